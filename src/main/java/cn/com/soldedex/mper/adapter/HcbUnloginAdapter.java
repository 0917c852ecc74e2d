/*
 * Lists funds for a logged-out user from a FundSummary, one FundItem per row, with the summary's
 * bank savings rate repeated on each row. Empty values fall back to zero strings. Three
 * descriptive texts are split into their first character and the rest so they can be shown
 * separately. The adapter also holds state its helpers share: HcbBuyClickListener sets fundCode
 * and reads radio, requestUrl starts HcbQueryThread, which fills queryResult, and
 * HcbUnloginHandler reads queryResult to show a dialog.
 */
package cn.com.soldedex.mper.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.huicaibao.model.FundItem;
import cn.com.soldedex.mper.huicaibao.model.FundSummary;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;

import java.util.ArrayList;

public class HcbUnloginAdapter extends AbstractListAdapter {

	private LayoutInflater inflater;
	String fundCode = "";
	String radio = "2";
	/**
	 * The handler binds to the constructing thread's looper. HcbQueryThread posts to it, so the
	 * dialog is built on that thread rather than the worker.
	 */
	Handler handler = new HcbUnloginHandler(this);
	private FundSummary fundSummary;
	/**
	 * The worker thread writes this before posting its message, and the handler reads it
	 * afterwards.
	 */
	HcbDataManager queryResult;
	MobileBankApplication app;
	Activity activity2;

	public HcbUnloginAdapter(Activity activity, FundSummary fundSummary, MobileBankApplication app, String radio) {
		// The inflater comes from the grandparent activity, so the given activity must be nested
		// two levels deep.
		this.inflater = LayoutInflater.from(activity.getParent().getParent());
		this.fundSummary = fundSummary;
		this.app = app;
		this.radio = radio;
		this.activity2 = activity;
		// getFundList() must return an ArrayList for this cast to succeed. The cast does not copy,
		// so the adapter shares the summary's list.
		items = (ArrayList) fundSummary.getFundList();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HcbUnloginViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.huicaibao_unlogin_listview_item, null);
			holder = new HcbUnloginViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tvHcbTitle);
			holder.incomeText = (TextView) convertView.findViewById(R.id.tvHcbShouYiValue);
			holder.sevenDayRateText = (TextView) convertView.findViewById(R.id.tvHcbQiRiValue);
			holder.bankRateText = (TextView) convertView.findViewById(R.id.tvHcbYiHangValue);
			holder.multipleText = (TextView) convertView.findViewById(R.id.tvHcbBeiValue);
			holder.riskPrefixText = (TextView) convertView.findViewById(R.id.tvZero);
			holder.riskText = (TextView) convertView.findViewById(R.id.tvFengXian);
			holder.installmentPrefixText = (TextView) convertView.findViewById(R.id.tvOne);
			holder.installmentText = (TextView) convertView.findViewById(R.id.tvFenQiGou);
			holder.redeemPrefixText = (TextView) convertView.findViewById(R.id.tvSui);
			holder.redeemText = (TextView) convertView.findViewById(R.id.tvMaiSuiShu);
			holder.topLeftTitleText = (TextView) convertView.findViewById(R.id.tvHcbTopLeftTitle);
			holder.buyButton = (Button) convertView.findViewById(R.id.btnBuy);
			convertView.setTag(holder);
		} else {
			holder = (HcbUnloginViewHolder) convertView.getTag();
		}
		FundItem unilogin = (FundItem) items.get(position);
		// 产品名称
		if ("".equals(unilogin.getName()) == false) {
			holder.titleText.setText(unilogin.getName());
		} else {
			holder.titleText.setText("");
		}

		// 万元收益
		if ("".equals(unilogin.getIncome()) == false) {
			holder.incomeText.setText(unilogin.getIncome());
		} else {
			// An empty income shows "0.0000"; the rate fields below fall back to "0.0000%" and the
			// multiple to "0.00".
			holder.incomeText.setText("0.0000");
		}
		// 7日年化
		if ("".equals(unilogin.getSevenDayRate()) == false) {
			// Example: "2.3450" is shown as "2.3450%".
			holder.sevenDayRateText.setText(unilogin.getSevenDayRate() + "%");
		} else {
			holder.sevenDayRateText.setText("0.0000%");
		}

		// 已合作银行活期年利率

		if ("".equals(fundSummary.getSavInterest()) == false) {
			holder.bankRateText.setText(fundSummary.getSavInterest() + "%");
		} else {
			holder.bankRateText.setText("0.0000%");

		}

		if ("".equals(unilogin.getMultiple()) == false) {
			holder.multipleText.setText(unilogin.getMultiple());
		} else {
			holder.multipleText.setText("0.00");
		}

		// 风险程度
		String unilogin4 = unilogin.getRiskText();
		// Example: "ABC" splits into "A" and "BC". An empty text gives "" for both because min(1,
		// 0) is 0. The text must be non-null.
		holder.riskPrefixText.setText(unilogin4.substring(0, Math.min(1, unilogin4.length()))); // 风险程度前一个数
		holder.riskText.setText(unilogin4.substring(Math.min(1, unilogin4.length()), unilogin4.length())); // 风险程度后几个字

		// 首字单独显示，其余文字另行显示
		String unilogin5 = unilogin.getInstallmentText();
		// The same first-character split is applied to the installment text.
		holder.installmentPrefixText.setText(unilogin5.substring(0, Math.min(1, unilogin5.length())));
		holder.installmentText.setText(unilogin5.substring(Math.min(1, unilogin5.length()), unilogin5.length()));

		String unilogin6 = unilogin.getRedeemText();
		// The same first-character split is applied to the redeem text.
		holder.redeemPrefixText.setText(unilogin6.substring(0, Math.min(1, unilogin6.length())));
		holder.redeemText.setText(unilogin6.substring(Math.min(1, unilogin6.length()), unilogin6.length()));

		holder.topLeftTitleText.setText(unilogin.getTopLeftTitle());

		// A new listener is set on each bind, so a recycled row always buys the fund it now shows.
		holder.buyButton.setOnClickListener(new HcbBuyClickListener(this, unilogin));
		return convertView;
	}

	/**
	 * Every call starts a separate thread, so repeated taps each send their own request.
	 */
	void requestUrl(String url) {
		new HcbQueryThread(this, url).start();
	}
}
