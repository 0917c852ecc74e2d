/*
 * Shows the details of one wealth product received through Intent extras, and lets the user open
 * its quote PDF or go on to buy it. initData copies each extra into a String field, and
 * initListener writes those fields into the views that initView looked up, so it depends on both
 * having run first. Tapping the quote link shows a loading dialog and starts BuyInfoRequestThread.
 * downloadAndOpenQuote turns a JSON quote response into a saved PDF and opens it. The buy button
 * either hands a product URL to checkLockAndLaunch when no user is logged in, or starts
 * BuyInfoCheckThread under the same loading dialog.
 */
package cn.com.soldedex.mper.activity.licai;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.data.AssetPdfSaver;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:理财产品购买信息查看界面
 */

public class BuyInfoEnclosed extends BaseActivity2 implements View.OnClickListener{
	
	private TextView enclosedDetailName;// 产品名称
	private TextView enclosedDetailYjnhsyl;// 预计年化收益率
	
	private TextView enclosedDetailYjnhsylTv;// 预计年化收益率
	
	private TextView enclosedDetailFxjb;// 风险级别
	private TextView EnclosedFsdxTv2;
	private TextView enclosedCplxTv2;// 收益类型
	private TextView enclosedQgjeTv2;// 起始金额
	private TextView enclosedFsqsrTv2;// 发售起始日
	private TextView enclosedQxrTv2;// 起息日
	private TextView enclosedCpqxTv2;// 产品期限
	private TextView enclosedCpbzTv2;// 产品币种
	private TextView enclosedFxdjTv2;// 风险等级
	private TextView enclosedDzjeTv2;// 单只金额
	private TextView enclosedFsjzrTv2;// 发售结束日
	private TextView enclosedDxrTv2;// 兑息日
	private Button enclosedDetailShowBt;// 立即购买按钮

	FrameLayout loadingLayout;
	AnimationDrawable loadingAnimation;
	/**
	 * Created again on each showLoadingDialog call, then dismissed and set back to null by
	 * hideLoading.
	 */
	private Dialog loadingDialog;
	private TextView enclosedDetailBjd;//报价单
	
	/**
	 * Passed unchanged, together with productCode and flag, to BuyInfoRequestThread whenever a
	 * quote is requested.
	 */
	private String profolioProductType;
	String productCode;//产品代码
	String pendingData;
	String pendingUrl;
	/**
	 * Appended as the Product_Flag query parameter of the buy URL used when no user is logged in.
	 */
	String productFlag;//产品标识
	
	/** MobileBankApplication对象 */
	MobileBankApplication app;
	private String productName;
	private String newIncRate;
	private String flag;
	private String riskTypeName;
	private String vipFlagDesc;
	private String period;
	private String ccyName;
	private String startAmt;
	private String addUpAmount;
	private String beginDate;
	private String endDate;
	private String maturityDate;
	private String valueDate;
	private String prftTypeName;
	private String savInterest;
	
	@Override
	protected int getLayoutId() {
		return R.layout.buyinfolist_enclosed;
	}
	
	/** 获得控件实例 */
	@Override
	protected void initView() {
		app = (MobileBankApplication) getApplication();
		initTitleBar();
		enclosedDetailName = (TextView) findViewById(R.id.enclosed_detail_name);
		enclosedDetailYjnhsyl = (TextView) findViewById(R.id.enclosed_detail_yjnhsyl);
		
		enclosedDetailYjnhsylTv = (TextView) findViewById(R.id.enclosed_detail_yjnhsyl_tv);
		
		enclosedDetailBjd = (TextView) findViewById(R.id.enclosed_detail_bjd);
		// Underlines the quote link so it reads as tappable; its click listener is only attached
		// later in initListener.
		enclosedDetailBjd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		enclosedDetailFxjb = (TextView) findViewById(R.id.enclosed_detail_fxjb_01);
		enclosedDetailFxjbTv2 = (TextView) findViewById(R.id.enclosed_detail_fxjb);
		EnclosedFsdxTv2 = (TextView) findViewById(R.id.enclosed_fsdx_tv2);
		enclosedCplxTv2 = (TextView) findViewById(R.id.enclosed_cplx_tv2);
		enclosedQgjeTv2 = (TextView) findViewById(R.id.enclosed_qgje_tv2);
		enclosedFsqsrTv2 = (TextView) findViewById(R.id.enclosed_fsqsr_tv2);
		enclosedQxrTv2 = (TextView) findViewById(R.id.enclosed_qxr_tv2);
		enclosedCpqxTv2 = (TextView) findViewById(R.id.enclosed_cpqx_tv2);
		enclosedCpbzTv2 = (TextView) findViewById(R.id.enclosed_cpbz_tv2);
		enclosedFxdjTv2 = (TextView) findViewById(R.id.enclosed_fxdj_tv2);
		enclosedDzjeTv2 = (TextView) findViewById(R.id.enclosed_dzje_tv2);
		enclosedFsjzrTv2 = (TextView) findViewById(R.id.enclosed_fsjzr_tv2);
		enclosedDxrTv2 = (TextView) findViewById(R.id.enclosed_dxr_tv2);
		enclosedDetailShowBt = (Button) findViewById(R.id.enclosed_detail_show_bt);
		enclosedDetailShowBt.setOnClickListener(this);

	}
	
	/** 获取传递的参数 */
	@Override
	protected void initData() {
		// A missing bundle or key leaves the matching field null, and initListener passes most of
		// these fields straight to setText. Key names must match the sender exactly, including the
		// differently styled SAV_INTEREST and Product_Flag.
		Bundle bundle =  this.getIntent().getExtras();
		if(bundle != null && bundle.containsKey("ProductName")){
			productName = bundle.getString("ProductName");
		}
		if(bundle != null && bundle.containsKey("Period")){
			period = bundle.getString("Period");
		}
		if(bundle != null && bundle.containsKey("PrftTypeName")){
			prftTypeName = bundle.getString("PrftTypeName");
		}
		if(bundle != null && bundle.containsKey("NewIncRate")){
			newIncRate = bundle.getString("NewIncRate");
		}
		if(bundle != null && bundle.containsKey("Flag")){
			flag = bundle.getString("Flag");
		}
		if(bundle != null && bundle.containsKey("RiskTypeName")){
			riskTypeName = bundle.getString("RiskTypeName");
		}
		if(bundle != null && bundle.containsKey("VipFlagDesc")){
			vipFlagDesc = bundle.getString("VipFlagDesc");
		}
		if(bundle != null && bundle.containsKey("CcyName")){
			ccyName = bundle.getString("CcyName");
		}
		if(bundle != null && bundle.containsKey("ProductCode")){
			productCode = bundle.getString("ProductCode");
		}
		if(bundle != null && bundle.containsKey("ProfolioProductType")){
			profolioProductType = bundle.getString("ProfolioProductType");
		}
		if(bundle != null && bundle.containsKey("StartAmt")){
			startAmt = bundle.getString("StartAmt");
		}
		if(bundle != null && bundle.containsKey("SAV_INTEREST")){
			savInterest = bundle.getString("SAV_INTEREST");
		}
		if(bundle != null && bundle.containsKey("Product_Flag")){
			productFlag = bundle.getString("Product_Flag");
		}
		if(bundle != null && bundle.containsKey("AddUpAmount")){
			addUpAmount = bundle.getString("AddUpAmount");
		}
		if(bundle != null && bundle.containsKey("BeginDate")){
			beginDate = bundle.getString("BeginDate");
		}
		if(bundle != null && bundle.containsKey("EndDate")){
			endDate = bundle.getString("EndDate");
		}
		if(bundle != null && bundle.containsKey("MaturityDate")){
			maturityDate = bundle.getString("MaturityDate");
		}
		if(bundle != null && bundle.containsKey("ValueDate")){
			valueDate = bundle.getString("ValueDate");
		}
	}
	
	/** 为控件设置相关属性 */
	@Override
	protected void initListener() {
		enclosedDetailName.setText(productName);
		// The empty-string test comes first but cannot throw on null, because
		// "".equalsIgnoreCase(null) is false. After that, newIncRate must be a decimal string:
		// "0.00" parses to 0.0 and hides both rate views, while "4.5" is shown as "4.5%".
		if(!"".equalsIgnoreCase(newIncRate) && newIncRate!=null){
			if (Double.parseDouble(newIncRate) == 0.0) {
				// 收益率为0时隐藏收益率
				enclosedDetailYjnhsylTv.setVisibility(View.GONE);
				enclosedDetailYjnhsyl.setVisibility(View.GONE);
			} else {
				enclosedDetailYjnhsylTv.setText(newIncRate+"%");
			}
		}
		// Splits the risk name across two views. Its first character goes into the badge styled
		// with tv_shape3 and the rest goes beside it, so a name "ABC" shows "A" and "BC";
		// enclosedFxdjTv2 below still receives the whole name.
		if(!"".equalsIgnoreCase(riskTypeName) && riskTypeName!=null){
			enclosedDetailFxjb.setText(riskTypeName.subSequence(0, 1));
			enclosedDetailFxjb.setBackgroundResource(R.drawable.tv_shape3);
			enclosedDetailFxjbTv2.setText(riskTypeName.subSequence(1, riskTypeName.length()));
		}
		EnclosedFsdxTv2.setText(vipFlagDesc);
		enclosedCplxTv2.setText(prftTypeName);
		enclosedCpbzTv2.setText(ccyName);
		enclosedDxrTv2.setText(maturityDate);
		enclosedFxdjTv2.setText(riskTypeName);
		enclosedQgjeTv2.setText(startAmt);
		enclosedDzjeTv2.setText(addUpAmount);
		enclosedFsqsrTv2.setText(beginDate);
		enclosedFsjzrTv2.setText(endDate);
		enclosedQxrTv2.setText(valueDate);
		enclosedCpqxTv2.setText(period);
		enclosedDetailBjd.setOnClickListener(this);
		
		// The sales-target text becomes a second quote link only when it is exactly 详见报价单.
		// Otherwise it has no click listener, and onClick never sees its id.
		if("详见报价单".equals(vipFlagDesc)){
			EnclosedFsdxTv2.setOnClickListener(this);
			EnclosedFsdxTv2.getPaint()
			.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}
		
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar() {
		// Builds a TitleBarView on the host context, adds it to login_title_layout at full width
		// and wrapped height, and makes its left button close this screen.
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBarView = new TitleBarView(host);
		View title = titleBarView.prepareView();
		linearLayout.addView(title, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleBarView.setLeftButtonText("", getResources().getString(R.string.reback));
		titleBarView.setLeftButtonAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBarView.setTitle(getResources().getString(R.string.sys_financial_16));
		
	}

	/** 清除登录状态并将各页面顶部按钮恢复为登录 */
	final void logoutAndResetLoginButtons() {
		// Ends the session first, then switches the right button of each tab's static title bar
		// back to the login style. Each reference is checked for null, and MyLoveActivity also
		// needs a live instance, so screens without a title bar are skipped.
		UserSession.getInstance().logout();
		if (GengDuoActivity.titleBar != null){
			GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
		if(JinRongActivity.titleBar != null){
			JinRongActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
		if(ShengHuoActivity.titleBar != null){
			ShengHuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
		if (MyLoveActivity.instance != null && MyLoveActivity.instance.titleBar != null) {
			MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources()
					.getString(R.string.loginSubmit));
		}		
	}
	protected void hideLoading() {
		// Requires a dialog made by showLoadingDialog, because loadingDialog is dismissed without
		// a null check and then cleared; the animation is stopped only if one was set.
		if (loadingAnimation != null) { // 关闭dialog同时，关闭动画
			loadingAnimation.stop();
			loadingAnimation = null;
		}
		loadingDialog.dismiss();
		loadingDialog = null;
	}
	/**
	 * Created when the activity object is constructed, so it already exists when showLoadingDialog
	 * sends it the message with what = 3.
	 */
	Handler handler = new BuyInfoHandler2(this);
	/**
	 * Holds the risk name minus its first character and sits next to the single-character badge in
	 * enclosedDetailFxjb.
	 */
	private TextView enclosedDetailFxjbTv2;
	
	/** 点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// The quote link and, when enabled, the sales-target text run the same steps: show the
		// loading dialog, then start the request thread with productCode, profolioProductType and
		// flag.
		case R.id.enclosed_detail_bjd: // 报价单
			// 打开对话框
			showLoadingDialog();
			startQuoteDownload(productCode, profolioProductType,flag);
			break;
		case R.id.enclosed_detail_show_bt:
			TCAgent.onEvent(this, "FinancialOL_RecommendBuyNow");
			// Base service URL without a query string; the logged-in branch passes it unchanged to
			// BuyInfoCheckThread.
			String url = AppConfig.buildServiceUrl("HCLC_PRODUCT_ITEM_INFO_URL");
			if (!UserSession.getInstance().isLoggedIn()) {
				// Without a login, the bundle carries the full product URL, for example base +
				// "?ProductCode=P01&Product_Flag=1", plus ProductCode, and is handed to
				// checkLockAndLaunch.
				Bundle b = new Bundle();
				b.putString("url", AppConfig.buildServiceUrl("HCLC_PRODUCT_ITEM_INFO_URL")+"?ProductCode="+productCode+"&Product_Flag="+productFlag);
				b.putString("ProductCode", productCode);
				checkLockAndLaunch(this, b);
			}else {
				// 打开刷新对话框
				showLoadingDialog();
				BuyInfoCheckThread checkThread = new BuyInfoCheckThread(this, url);
				checkThread.start();
			}
			break;
		case R.id.enclosed_fsdx_tv2: // 报价单
			// 打开对话框
			showLoadingDialog();
			startQuoteDownload(productCode, profolioProductType,flag);
			break;
		}
	}
	/**
	 * Handles the quote-download response. The body is JSON in which "QuoteUploadName" is an
	 * optional file name (default "soldedex.pdf") and "QuoteDate" holds the encoded PDF content.
	 */
	void downloadAndOpenQuote(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String fileName = "soldedex.pdf";
			if (jsonObject.has("QuoteUploadName") && !jsonObject.getString("QuoteUploadName").equals("")) {
				fileName = jsonObject.getString("QuoteUploadName");
			}
			String fileData = "";
			if (jsonObject.has("QuoteDate")) {
				fileData = jsonObject.getString("QuoteDate");
			}
			Logger.logInfo("WLTEST", "fileName="+fileName +"fileData="+fileData);
			// result stays 0 when QuoteDate is missing or empty, so the save is skipped and the
			// final else branch reports a failed download. Otherwise result is whatever
			// savePdfFromEncoded returns for the soldedex/doc folder.
			int result = 0;
			if (!fileData.equals("")) {
				AssetPdfSaver asset = new AssetPdfSaver(host);
				result = asset.savePdfFromEncoded(fileData,
						"soldedex/doc", fileName);
			}			
			
			// The path to open is savedDirPath, read after the save, plus "/" and the file name,
			// for example dir + "/soldedex.pdf".
			String dir = AssetPdfSaver.savedDirPath;
			if (result == 1) {
				AssetPdfSaver pdf = new AssetPdfSaver(host);
				Intent tIntent = pdf.createViewPdfIntent(dir + "/" + fileName);
				try {
					// Launched from the grandparent activity, so this screen must sit two levels
					// below it. If starting the viewer throws, an alert asks the user to install a
					// PDF reader and this screen finishes.
					host.getParent().getParent().startActivity(tIntent);
				}catch(Exception e) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							host.getParent());
					builder.setMessage("由于您尚未安装PDF阅读软件，建议您先到应用市场下载并安装！");
					builder.setTitle("系统提示");
					builder.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
								}
							});
					builder.show();
					finish();
				}
			} else if (result == 2) {
				// A result of 2 leads to a prompt to insert a storage card. Any value other than 1
				// or 2 falls to the last alert, which names the file as failed.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						host.getParent());
				builder.setMessage("请插入存储卡后再下载!");
				builder.setTitle("系统提示");
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						host.getParent());
				builder.setMessage(fileName + "下载失败!");
				builder.setTitle("系统提示");
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.show();
			}
		} catch (JSONException e) {
			// A malformed response only prints the stack trace; the user sees no alert.
			e.printStackTrace();
		}
	}
	private void startQuoteDownload(String productCode,
			String ProfolioProductType,String flag) {
		// Runs the request on a new thread, so this method returns as soon as the thread has
		// started.
		BuyInfoRequestThread thread = new BuyInfoRequestThread(
				this, productCode, ProfolioProductType,flag);
		thread.start();
	}
	private void showLoadingDialog() {
		// Uses host.getParent() as the context, so this screen needs a parent activity. The dialog
		// closes with the back key but not by touching outside it; each call replaces the field,
		// and the handler then receives a message with what = 3.
		loadingLayout = new FrameLayout(host.getParent());
		loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingLayout.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingLayout);
		loadingDialog.show();
		Message m = new Message();
		m.what = 3;
		handler.sendMessage(m);

	}
}
