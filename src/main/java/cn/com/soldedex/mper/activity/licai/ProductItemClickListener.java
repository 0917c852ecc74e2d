/*
 * Opens the purchase screen for the tapped product in the enclosed-product list. It records an
 * analytics event, then copies the tapped product's fields by position from the activity's
 * dataManager into a Bundle under fixed keys, adding Flag "3". It starts one of two purchase
 * activities, chosen by the product's profit type. The clicked position must index the same list
 * the adapter shows, because each field is read with get(position).
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final EnclosedHandler handler;

	ProductItemClickListener(EnclosedHandler handler) {
		super();
		this.handler = handler;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The analytics event is tagged with the host context, while the Intent below is built
		// from the activity itself.
		TCAgent.onEvent(handler.activity.host,"FinancialOL_RecommendBuyPro");
		
		// 按钮的点击事件处理逻辑
		Bundle bundle = new Bundle();
		bundle.putString("ProductName", (handler.activity.dataManager.getProducts().get(arg2)).getOpenDate());
		// 期限
		bundle.putString("Period", (handler.activity.dataManager.getProducts().get(arg2)).getDevice());
		bundle.putString("PrftType", (handler.activity.dataManager.getProducts().get(arg2)).getName());
		bundle.putString("NewIncRate", (handler.activity.dataManager.getProducts().get(arg2)).getMarital());
		bundle.putString("SAV_MULT", (handler.activity.dataManager.getProducts().get(arg2)).getPostcode());
		// SAV_INTEREST uses the product's own rate from getOccupation and falls back to the
		// list-wide getSavInterest when that is null, the same choice the hot-product handler
		// makes.
		bundle.putString("SAV_INTEREST", (handler.activity.dataManager.getProducts()
				.get(arg2)).getOccupation() != null ? (handler.activity.dataManager
				.getProducts().get(arg2)).getOccupation() : handler.activity.dataManager
				.getSavInterest());
		// 风险提示
		bundle.putString("RiskTypeName", (handler.activity.dataManager.getProducts().get(arg2)).getDistrict());
		bundle.putString("VipFlagDesc", (handler.activity.dataManager.getProducts().get(arg2)).getBirthday());
		// 币种
		bundle.putString("CcyName", (handler.activity.dataManager.getProducts().get(arg2)).getImei());
		bundle.putString("ProductCode", (handler.activity.dataManager.getProducts().get(arg2)).getBankName());
		// 产品种类
		bundle.putString("ProfolioProductType", (handler.activity.dataManager.getProducts().get(arg2)).getAccountType());
		// 产品类型
		bundle.putString("Product_Flag", (handler.activity.dataManager.getProducts().get(arg2)).getIncome());
		// Flag is the fixed value "3" for every item opened from this list.
		bundle.putString("Flag", "3");
		bundle.putString("StartAmt", (handler.activity.dataManager.getProducts().get(arg2)).getStatus());
		bundle.putString("AddUpAmount", (handler.activity.dataManager.getProducts().get(arg2)).getCompany());
		bundle.putString("BeginDate", (handler.activity.dataManager.getProducts().get(arg2)).getProvince());
		bundle.putString("EndDate", (handler.activity.dataManager.getProducts().get(arg2)).getCity());
		bundle.putString("MaturityDate", (handler.activity.dataManager.getProducts().get(arg2)).getZip());
		bundle.putString("ValueDate", (handler.activity.dataManager.getProducts().get(arg2)).getStreet());
		bundle.putString("PrftTypeName", (handler.activity.dataManager.getProducts().get(arg2)).getCompanyPhone());
		// Starts as null and is assigned in one of the two branches below before it is used.
		Intent intent = null;
		// The value stored under "PrftType" picks the screen: "03" opens the plain purchase page,
		// anything else the principal-protected one. A null value here also opens the
		// principal-protected one.
		if("03".equalsIgnoreCase((handler.activity.dataManager.getProducts().get(arg2)).getName()))
		{
			intent = new Intent(handler.activity,
					BuyInfoEnclosed.class);
			
		}else
		{
			intent = new Intent(handler.activity,
					BuyInfoBaoBenEnclosed.class);
			
		}
		
		intent.putExtras(bundle);
		handler.activity.startActivity(intent);

	}
}
