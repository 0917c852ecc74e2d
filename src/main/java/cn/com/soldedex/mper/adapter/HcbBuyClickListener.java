/*
 * Handles the buy button on a fund row. It records an analytics event, stores the fund code on the
 * adapter and substitutes it into the configured buy URL. A logged-out user is then routed through
 * checkLockAndLaunch with the URL, fund code and radio. A logged-in user's request goes to the
 * adapter, which queries the URL on a background thread.
 */
package cn.com.soldedex.mper.adapter;

import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.huicaibao.model.FundItem;
import cn.com.soldedex.mper.util.Logger;

import com.tendcloud.tenddata.TCAgent;

class HcbBuyClickListener implements View.OnClickListener {
	final HcbUnloginAdapter owner;

	private final FundItem product;

	HcbBuyClickListener(HcbUnloginAdapter adapter, FundItem product) {
		this.owner = adapter;
		this.product = product;

	}

	@Override
	public void onClick(View v) {
		TCAgent.onEvent(owner.activity2, "慧财宝未登录状态下", "点击购买跳转到登录 页面");
		// fundCode is shared on the adapter, so the most recent click decides it.
		owner.fundCode = product.getFundCode();
		Logger.logError("anl", "fundCode=" + owner.fundCode);
		// String.replace swaps every "@fundCode" occurrence. Example: code "000001" turns
		// ".../buy?f=@fundCode" into ".../buy?f=000001".
		String strUrl = UrlConfig.getBankUrl("HuiCaiBao_BUY_URL").replace("@fundCode", owner.fundCode);

		Bundle bundle = new Bundle();
		if (!UserSession.getInstance().isLoggedIn()) {
			bundle.putString("url", strUrl);
			bundle.putString("hcbFundCode", owner.fundCode);
			bundle.putString("radio", owner.radio);
			BaseActivity2.getInstance().checkLockAndLaunch(owner.activity2, bundle);
		} else {
			owner.requestUrl(strUrl);
		}

	}

}
