/*
 * Shows one featured product and acts on the first entry of productList: buying it, querying
 * positions, cancelling orders and opening its detail screen. initListener shows the loading
 * dialog and starts HotProductInfoThread with "hot". productList is not assigned in this class, so
 * the buy and detail actions do nothing until another class sets it. The buy, position and cancel
 * actions send a user who is not logged in through checkLockAndLaunch with a bundle holding the
 * target URL, and otherwise proceed directly. The detail action copies the first product's fields
 * into a bundle and picks one of three screens from its getIncome and getName values.
 */
package cn.com.soldedex.mper.activity.licai;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewHuiCaiLiCaiActivity;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.ProductDataManager;
import cn.com.soldedex.mper.session.UserSession;

import com.tendcloud.tenddata.TCAgent;

public class HotActivity extends BaseActivity2 implements View.OnClickListener {

	private Button hclcBuyBt,hclcChicangBt,hclcChedanBt;
	private TextView btnproductDetail;
	TextView hclcVipLevel;			// VIP 等级
	TextView hclcHotName;				//  产品名称
	TextView hclcLeftName;
	TextView hclcZRText1;
	TextView hclcZRText2;
	TextView hclcZRText3;
	FrameLayout loadingLayout;
	/** LOADING动画 */
	AnimationDrawable mLoadingAnimationDrawable;
	Dialog mLoadingDialog;
	
	/**
	 * Stays null until it is set from outside this class; the buy and detail branches of onClick
	 * check it before reading index 0.
	 */
	ProductDataManager productList = null;		
	MobileBankApplication app;
	/**
	 * Only read as the SAV_INTEREST extra for the detail screen; this class never assigns it, so
	 * it is null unless set elsewhere.
	 */
	String savInterest = null ;
	String productType;
	/**
	 * Built in the field initializer, so it exists before initListener starts any request thread.
	 */
	Handler handler = new HotHandler(this);
    
	 /**
     * 产品请求线程
     */
    private void loadProducts(String s) {
    	// Each call starts a separate thread, and s is passed through unchanged ("hot" from
    	// initListener).
    	new HotProductInfoThread(HotActivity.this,s).start();
    }
	
	private void showLoading() {
		// runOnUiThread lets this be called from any thread, including request threads.
		host.runOnUiThread(new ShowLoadingRunnable(HotActivity.this));
	}
	
	
	/**
	 * Ends the session, then sets the right button of each static title bar that is non-null back
	 * to the login style and text; bars that are still null are skipped.
	 */
	final void logoutAndResetLoginButtons() {		
		UserSession.getInstance().logout();
		if (GengDuoActivity.titleBar != null) {
			GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
		if (JinRongActivity.titleBar != null) {
			JinRongActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}

		if (ShengHuoActivity.titleBar != null) {
			ShengHuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
		
		if (MyLoveActivity.instance != null && MyLoveActivity.instance.titleBar != null) {
			MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
	}
	
	 @Override
	protected int getLayoutId() {
		return R.layout.new_hclc_hot;
	}


	@Override
	protected void initView() {
		hclcVipLevel = (TextView)findViewById(R.id.hclc_vip_level);
		hclcBuyBt = (Button)findViewById(R.id.hclc_buy_bt);
		hclcHotName = (TextView)findViewById(R.id.hclc_hot_name);
		hclcLeftName = (TextView)findViewById(R.id.left1);
		hclcZRText1 = (TextView)findViewById(R.id.hclc_zr_tv1);
		hclcZRText2 = (TextView)findViewById(R.id.hclc_zr_tv2);
		hclcZRText3 = (TextView)findViewById(R.id.hclc_zr_tv3);
		btnproductDetail = (TextView)findViewById(R.id.btn_hclc_pro_detail);
		// Underline and anti-aliasing make the detail TextView look like a link.
		btnproductDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
	    btnproductDetail.getPaint().setAntiAlias(true);//抗锯齿
		hclcChicangBt= (Button)findViewById(R.id.hclc_chicang_bt);
		hclcChedanBt= (Button)findViewById(R.id.hclc_chedan_bt);
	}


	@Override
	protected void initData() {
		// All four views route to onClick, which tells them apart by view id.
		hclcBuyBt.setOnClickListener(this);
		hclcChicangBt.setOnClickListener(this);
		hclcChedanBt.setOnClickListener(this);
		btnproductDetail.setOnClickListener(this);
	}

	@Override
	protected void initListener() {
		app = (MobileBankApplication) getApplication();
		// The loading dialog is requested before the request thread starts.
		showLoading();
		loadProducts("hot");
	}
	
	/**
	 * Stops and drops the animation if one is running, then dismisses the dialog; mLoadingDialog
	 * must be non-null here, and both fields end up null.
	 */
	protected void hideLoading() {
		if (mLoadingAnimationDrawable != null) {
			mLoadingAnimationDrawable.stop();
			mLoadingAnimationDrawable = null;
		}
		mLoadingDialog.dismiss();
		mLoadingDialog = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hclc_buy_bt:
			TCAgent.onEvent(HotActivity.this, "FinancialOL_YiSpiritBuy");
			// Everything in this branch reads product index 0; nothing happens until productList is
			// set and holds at least one product. Buying goes ahead only when both code and
			// flag are non-null and non-empty.
			if (productList != null && productList.getProducts() != null && !productList.getProducts().isEmpty()
					&& productList.getProducts().get(0) != null
					&& productList.getProducts().get(0).getBankName() != null&&productList.getProducts().get(0).getIncome() != null
					&&!"".equalsIgnoreCase(productList.getProducts().get(0).getBankName())
					&&!"".equalsIgnoreCase(productList.getProducts().get(0).getIncome())) {
				// A user who is not logged in gets a bundle routed through checkLockAndLaunch,
				// while a logged-in user goes straight to ProductLoginThread behind the loading
				// dialog.
				if (!UserSession.getInstance().isLoggedIn()) {
					Bundle bundle = new Bundle();
					// Example: bank name P01 and income OPEN give the login URL followed by
					// ?ProductCode=P01&Product_Flag=OPEN.
					bundle.putString("url",
							AppConfig.buildServiceUrl("HCLC_LOGIN_URL")
									+ "?ProductCode="
									+ productList.getProducts().get(0).getBankName()
									+ "&Product_Flag="
									+ productList.getProducts().get(0).getIncome());
					bundle.putString("ProductCode", productList.getProducts().get(0).getBankName());	
					// The radio choice is added only when it is non-null and non-empty.
					if (NewHuiCaiLiCaiActivity.radioType != null && !"".equalsIgnoreCase(NewHuiCaiLiCaiActivity.radioType))
						bundle.putString("radio", NewHuiCaiLiCaiActivity.radioType);
					checkLockAndLaunch(this, bundle);
				}else{
					showLoading();
					new ProductLoginThread(this).start();
				}					
			}
			break;
		//持仓
		case R.id.hclc_chicang_bt:
			TCAgent.onEvent(HotActivity.this, "FinancialOL_PositionQry");
			// Position query: the bundle carries the HCLC_HOT_CHICANG URL plus the radio choice
			// when one is set.
			Bundle		bundle = new Bundle();
			String url = AppConfig.buildServiceUrl("HCLC_HOT_CHICANG");
			if (NewHuiCaiLiCaiActivity.radioType != null && !"".equalsIgnoreCase(NewHuiCaiLiCaiActivity.radioType))
				bundle.putString("radio", NewHuiCaiLiCaiActivity.radioType);
			bundle.putString("url", url);
			// Only the logged-in path clears radioType, after launching NewBBarActivity; the other
			// path leaves it set.
			if (!UserSession.getInstance().isLoggedIn()) {
				checkLockAndLaunch(HotActivity.this, bundle);
			}else{
				Intent intent = new Intent(this,NewBBarActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				NewHuiCaiLiCaiActivity.radioType = null;
			}
			break;
		//撤单
		case R.id.hclc_chedan_bt:
			TCAgent.onEvent(HotActivity.this, "FinancialOL_DrawalsInto");
			// Cancel order follows the same flow as the position query, using the HCLC_HOT_CHEDAN
			// URL.
			Bundle		b = new Bundle();
			String url2 = AppConfig.buildServiceUrl("HCLC_HOT_CHEDAN");
			if (NewHuiCaiLiCaiActivity.radioType != null && !"".equalsIgnoreCase(NewHuiCaiLiCaiActivity.radioType))
				b.putString("radio", NewHuiCaiLiCaiActivity.radioType);
			b.putString("url", url2);
			if (!UserSession.getInstance().isLoggedIn()) {
				checkLockAndLaunch(HotActivity.this, b);
			}else{
				Intent intent = new Intent(this,NewBBarActivity.class);
				intent.putExtras(b);
				startActivity(intent);
				NewHuiCaiLiCaiActivity.radioType = null;
			}		
			break;
		case R.id.btn_hclc_pro_detail:
			TCAgent.onEvent(HotActivity.this, "FinancialOL_YiSpirit");
			// When productList is null, or its list is null, empty or starts with null, the click
			// only records the analytics event.
			if (productList != null) {
				Intent intentDetail;
				Bundle bundle4product = new Bundle();
				// The product list must be non-null and non-empty, and its first entry non-null.
				if (productList.getProducts() != null && !productList.getProducts().isEmpty() && productList.getProducts().get(0) != null) {
					// Each extra takes the value of the first product's getter shown beside it;
					// the key names, not the getter names, are what the started screen receives.
					bundle4product.putString("ProductName", productList.getProducts().get(0).getOpenDate());
					bundle4product.putString("PrftTypeName", productList.getProducts().get(0).getCompanyPhone());
					bundle4product.putString("Recommended1",productList.getProducts().get(0).getEmail());
					bundle4product.putString("Recommended2", productList.getProducts().get(0).getNationality());
					bundle4product.putString("Recommended3", productList.getProducts().get(0).getGender());
					bundle4product.putString("VipFlag", productList.getProducts().get(0).getNonce());
					bundle4product.putString("SAV_INTEREST", savInterest);
					bundle4product.putString("SAV_MULT", productList.getProducts().get(0).getPostcode());
					bundle4product.putString("NewIncRate", productList.getProducts().get(0).getMarital());
					bundle4product.putString("RiskTypeName", productList.getProducts().get(0).getDistrict());
					bundle4product.putString("VipFlagDesc", productList.getProducts().get(0).getBirthday());
					bundle4product.putString("CcyName",productList.getProducts().get(0).getImei());
					bundle4product.putString("ProductCode", productList.getProducts().get(0).getBankName());
					bundle4product.putString("ProfolioProductType", productList.getProducts().get(0).getAccountType());
					bundle4product.putString("Product_Flag", productList.getProducts().get(0).getIncome());
					// Flag is always the constant 3 for this screen.
					bundle4product.putString("Flag", "3");
					bundle4product.putString("StartAmt", productList.getProducts().get(0).getStatus());
					bundle4product.putString("AddUpAmount", productList.getProducts().get(0).getCompany());
					// AddUpAmount and AddupAmt both carry getCompany().
					bundle4product.putString("AddupAmt", productList.getProducts().get(0).getCompany());
					bundle4product.putString("BeginDate", productList.getProducts().get(0).getProvince());
					bundle4product.putString("EndDate", productList.getProducts().get(0).getCity());
					bundle4product.putString("MaturityDate", productList.getProducts().get(0).getZip());
					bundle4product.putString("ValueDate", productList.getProducts().get(0).getStreet());
					bundle4product.putString("Period", productList.getProducts().get(0).getDevice());
					// Screen choice: income CLOSE (in any case) with name 03 opens
					// BuyInfoEnclosed, CLOSE with any other name opens BuyInfoBaoBenEnclosed, and
					// any other income, null included, opens BuyInfoActivity. For example, income
					// close and name 04 give BuyInfoBaoBenEnclosed.
					if("CLOSE".equalsIgnoreCase(productList.getProducts().get(0).getIncome())){
						if ("03".equalsIgnoreCase(productList.getProducts().get(0).getName())) {
							intentDetail = new Intent(this,BuyInfoEnclosed.class);
							
						}else{
							intentDetail = new Intent(this,BuyInfoBaoBenEnclosed.class);
						}
						
					}else{
						intentDetail = new Intent(this,BuyInfoActivity.class);
					}

					intentDetail.putExtras(bundle4product);
					startActivity(intentDetail);
				}
			}
			break;
		default:
			break;
		}
		
	}	
}
