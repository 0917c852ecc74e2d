/*
 * Shows one investment product's details (yield, demand rate, currency, amounts, risk level,
 * recommendations) from values passed in the launching intent's extras, and lets the user buy it
 * or open its quote sheet. initView binds the views and title bar, initData copies the extras into
 * string fields, and initListener writes the non-empty ones into the views and wires clicks, so
 * initData and initView must both run before initListener. A buy click either hands a login URL to
 * checkLockAndLaunch or, for a logged-in session, shows the loading dialog and starts a
 * LoginStatusThread; a click on the target text starts an FdfInfoThread. openQuotePdf turns a JSON
 * quote into a saved PDF and opens it or explains the failure in a dialog. showLoading and
 * hideLoading share the loadingDialog and loadingAnimation fields around that background work.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

import java.io.File;

public class BuyInfoActivity extends BaseActivity2 implements OnClickListener {
	Handler messageHandler = new BuyInfoHandler(this);
	Handler handler = new Handler();
	private TextView productNameView;
	private TextView yieldRateView;
	private TextView demandRateView;
	private TextView multView;
	private TextView targetView;
	private TextView currencyView;
	private TextView startAmtView;
	private TextView addupAmtView;
	private TextView riskLevelView;
	private TextView recommend1DetailView,recommend2DetailView,recommend3DetailView;
	private TextView recommend1BadgeView,recommend2BadgeView,recommend3BadgeView;
	private Button buyButton;
	/**
	 * productCode and productFlag must both be non-empty before the buy button does anything;
	 * productCode is also what the quote lookup is started with.
	 */
	String productCode, productFlag, quoteUrl;
	private String vipFlagDesc, productName;
	String quoteTitle;
	AnimationDrawable loadingAnimation;
	FrameLayout loadingLayout;
	Dialog loadingDialog;
	MobileBankApplication app;
	/**
	 * Raw extras from the intent, kept as strings and shown unchanged, except that the two rate
	 * fields get a "%" suffix when displayed.
	 */
	private String newIncRate, savMult,savInterest, ccyName,  startAmt, addupAmt, riskTypeName,recommended1,recommended2,recommended3;

	/**
	 * 查询产品资料
	 * 
	 * @param productCode
	 */
	private void loadProductDetail(String productCode) {
		// A new thread is started on each call and nothing here waits for it, so the loading
		// dialog opened by the caller stays up until hideLoading runs or the user cancels it with
		// back.
		new FdfInfoThread(this, productCode).start();
	}

	/**
	 * 解析报价单数据，保存为PDF并打开
	 * 
	 * @param quoteStr
	 */
	final void openQuotePdf(final String quoteStr) {
		try {
			// A JSON parse failure falls to the catch at the end, which only prints the stack
			// trace, so no dialog appears for malformed input.
			JSONObject quoteObj = new JSONObject(quoteStr);
			String quoteName = "";
			String quoteValue = "";
			if (quoteObj.has("QuoteUploadName")
					&& !quoteObj.getString("QuoteUploadName").equals("")) {
				quoteName = toPdfFileName(quoteObj.getString("QuoteUploadName"));
			} else {
				quoteName = "soldedex.pdf";
			}

			if (quoteObj.has("QuoteDate")) {
				quoteValue = quoteObj.getString("QuoteDate");
			}

			Logger.logInfo("WLTEST", "fileName=" + quoteName + "fileData="
					+ quoteValue);
			// savePdfResult stays 0 when QuoteDate is absent or empty, because no save is tried; 0
			// then reaches the final else, so {"QuoteUploadName":"a.pdf"} with no QuoteDate shows
			// "a.pdf下载失败!".
			int savePdfResult = 0;

			if (!quoteValue.equals("")) {
				savePdfResult = new AssetPdfSaver(host).savePdfFromEncoded(
						quoteValue, "soldedex/doc", quoteName);
			}
			// Read after the save because the folder path is a static field of AssetPdfSaver; the
			// viewer intent joins it with the same quoteName the file was saved under.
			final String savedDirPath = AssetPdfSaver.savedDirPath;
			if (savePdfResult == 1) {
				Intent intent = new AssetPdfSaver(host)
						.createViewPdfIntent(savedDirPath + "/" + quoteName);
				try {
					// Launched through host's parent's parent; any exception here, for example
					// when no app can view a PDF, is treated as a missing reader and shown as the
					// install hint.
					host.getParent().getParent().startActivity(intent);

				} catch (Exception ex) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							host.getParent());
					builder.setMessage("由于您尚未安装PDF阅读软件，建议您先到应用市场下载并安装！");
					builder.setTitle("系统提示");
					builder.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.show();
					// This activity is finished right after the hint is shown; the dialog itself
					// is built on host's parent, not on this activity.
					this.finish();
				}

			} else if (savePdfResult == 2) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						host.getParent());
				builder.setMessage("请插入存储卡后再下载!");
				builder.setTitle("系统提示");
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				builder.show();

			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						host.getParent());
				builder.setMessage(quoteName + "下载失败!");
				builder.setTitle("系统提示");
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps only the last path segment of the server-supplied name, so the PDF always lands
	 * directly in the save folder; for example "docs/2/quote.pdf" becomes "quote.pdf". Empty, "."
	 * and ".." fall back to "soldedex.pdf".
	 */
	private static String toPdfFileName(String name) {
		String fileName = new File(name).getName();
		if (fileName.length() == 0 || ".".equals(fileName)
				|| "..".equals(fileName)) {
			return "soldedex.pdf";
		}
		return fileName;
	}

	/**
	 * Package-private and final: clears the user session, then returns each reachable title bar's
	 * right button to the login style and text.
	 */
	final void logoutAndResetLoginButtons() {
		UserSession.getInstance().logout();
		// Each static title bar is null-checked, so screens whose bar field is unset are skipped;
		// MyLoveActivity needs both its instance and its bar checked.
		if (GengDuoActivity.titleBar != null)
			GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,
					host.getResources().getString(R.string.loginSubmit));
		if (JinRongActivity.titleBar != null)
			JinRongActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,
					host.getResources().getString(R.string.loginSubmit));
		if (ShengHuoActivity.titleBar != null)
			ShengHuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,
					host.getResources().getString(R.string.loginSubmit));
		if (MyLoveActivity.instance != null
				&& MyLoveActivity.instance.titleBar != null)
			MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host
					.getResources().getString(R.string.loginSubmit));
	}

	/**
	 * 动画提示
	 */
	private void showLoading() {
		// Both the frame and the dialog use host's parent as their context.
		loadingLayout = new FrameLayout(host.getParent());
		loadingLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		loadingLayout.setBackgroundResource(R.anim.loading_animation);

		loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
		// Back can cancel the dialog, but touches outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingLayout);
		loadingDialog.show();
		// The animation starts only when none is held. hideLoading clears the field so the
		// next call starts it again.
		if (loadingAnimation == null) {
			// The frame's background comes from the loading_animation resource and is cast to
			// AnimationDrawable so it can be started.
			loadingAnimation = (AnimationDrawable) loadingLayout
					.getBackground();
			if (!loadingAnimation.isRunning()) {
				loadingAnimation.start();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.buyinfolist;
	}

	@Override
	protected void initView() {
		app = (MobileBankApplication) this.getApplication();
		initTitleBar();
		productNameView = (TextView) findViewById(R.id.hclc_hot_detail_tv1);
		yieldRateView = (TextView) findViewById(R.id.hclc_detail_show_yjnhsyl_tv2);
		demandRateView = (TextView) findViewById(R.id.hclc_detail_show_hqlx_tv2);
		multView = (TextView) findViewById(R.id.hclc_detail_show_bs_tv);
		targetView = (TextView) findViewById(R.id.hclc_hot_fsdx_tv2);
		currencyView = (TextView) findViewById(R.id.hclc_hot_cpbz_tv2);
		startAmtView = (TextView) findViewById(R.id.hclc_hot_qgje_tv2);
		addupAmtView = (TextView) findViewById(R.id.hclc_hot_dzje_tv2);
		riskLevelView = (TextView) findViewById(R.id.hclc_hot_fxdj_tv2);
		recommend1DetailView=(TextView)findViewById(R.id.hclc_detail_show_recommended1);
		recommend2DetailView=(TextView)findViewById(R.id.hclc_detail_show_recommended2);
		recommend3DetailView=(TextView)findViewById(R.id.hclc_detail_show_recommended3);
		recommend1BadgeView=(TextView)findViewById(R.id.hclc_detail_show_recommended1_left);
		recommend2BadgeView=(TextView) findViewById(R.id.hclc_detail_show_recommended2_left);
		recommend3BadgeView=(TextView)findViewById(R.id.hclc_detail_show_recommended3_left);
		buyButton = (Button) findViewById(R.id.hclc_detail_show_bt);

	}

	@Override
	protected void initData() {

		// Each extra is copied only when its key is present, so a missing key leaves the field
		// null and initListener then skips that view.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("ProductCode")) {
			productCode = bundle.getString("ProductCode");
		}
		if (bundle != null && bundle.containsKey("VipFlagDesc")) {
			vipFlagDesc = bundle.getString("VipFlagDesc");
		}
		if (bundle != null && bundle.containsKey("ProductName")) {
			productName = bundle.getString("ProductName");
		}
		if (bundle != null && bundle.containsKey("Product_Flag")) {
			productFlag = bundle.getString("Product_Flag");
		}

		if (bundle != null && bundle.containsKey("NewIncRate")) {
			newIncRate = bundle.getString("NewIncRate");
		}
		if (bundle != null && bundle.containsKey("SAV_MULT")) {
			savMult = bundle.getString("SAV_MULT");
		}
		if (bundle != null && bundle.containsKey("SAV_INTEREST")) {
			savInterest = bundle.getString("SAV_INTEREST");
		}
		if (bundle != null && bundle.containsKey("CcyName")) {
			ccyName = bundle.getString("CcyName");
		}
		if (bundle != null && bundle.containsKey("StartAmt")) {
			startAmt = bundle.getString("StartAmt");
		}
		if (bundle != null && bundle.containsKey("AddupAmt")) {
			addupAmt = bundle.getString("AddupAmt");
		}
		if (bundle != null && bundle.containsKey("RiskTypeName")) {
			riskTypeName = bundle.getString("RiskTypeName");
		}
		if (bundle != null && bundle.containsKey("Recommended1")) {
			recommended1 = bundle.getString("Recommended1");
		}
		if (bundle != null && bundle.containsKey("Recommended2")) {
			recommended2 = bundle.getString("Recommended2");
		}
		if (bundle != null && bundle.containsKey("Recommended3")) {
			recommended3 = bundle.getString("Recommended3");
		}
		
		

	}

	@Override
	protected void initListener() {
		// "".equalsIgnoreCase(x) is false for null, so the null check after it is still reached;
		// both empty and null values leave the view's layout text in place.
		if (!"".equalsIgnoreCase(productName) && productName != null) {
			productNameView.setText(productName);
		}
		if (!"".equalsIgnoreCase(newIncRate) && newIncRate != null) {
			yieldRateView.setText(newIncRate + "%");
		}
		if (!"".equalsIgnoreCase(savInterest) && savInterest != null) {
			demandRateView.setText(savInterest + "%");
		}
		if (!"".equalsIgnoreCase(savMult) && savMult != null) {
			multView.setText(savMult);
		}
		if (!"".equalsIgnoreCase(vipFlagDesc) && vipFlagDesc != null) {
			targetView.setText(vipFlagDesc);
		}
		if (!"".equalsIgnoreCase(ccyName) && ccyName != null) {
			currencyView.setText(ccyName);
		}
		if (!"".equalsIgnoreCase(startAmt) && startAmt != null) {
			startAmtView.setText(startAmt);
		}
		if (!"".equalsIgnoreCase(addupAmt) && addupAmt != null) {
			addupAmtView.setText(addupAmt);
		}
		
		if (!"".equalsIgnoreCase(riskTypeName) &&riskTypeName!= null) {
			riskLevelView.setText(riskTypeName);
		}
		// Each recommendation string is split into its first character, shown as a colored badge,
		// and the rest, shown as detail; for example "AXYZ" gives badge "A" and detail "XYZ", and
		// a one-character string gives an empty detail.
		if (!"".equalsIgnoreCase(recommended1) &&recommended1!=null){
			// Only the first recommendation row can be hidden, when the product name contains the
			// marker text tested here; rows two and three keep their layout visibility.
			if (productName!=null&&productName.contains("福利派")){
				recommend1BadgeView.setVisibility(View.GONE);
				recommend1DetailView.setVisibility(View.GONE);
			}else{
				recommend1BadgeView.setVisibility(View.VISIBLE);
				recommend1DetailView.setVisibility(View.VISIBLE);
				recommend1BadgeView.setText((CharSequence)recommended1.subSequence(0, 1));
				recommend1BadgeView.setBackgroundResource(R.drawable.tv_shape3);
				recommend1DetailView.setText((CharSequence)recommended1.subSequence(1, recommended1.length()));
			}
		}
		if (!"".equalsIgnoreCase(recommended2) &&recommended2!=null){
			recommend2DetailView.setText((CharSequence)recommended2.subSequence(1, recommended2.length()));
			recommend2BadgeView.setBackgroundResource(R.drawable.tv_shape2);
			recommend2BadgeView.setText((CharSequence)recommended2.subSequence(0, 1));
		}
		if (!"".equalsIgnoreCase(recommended3) &&recommended3!=null){
			recommend3BadgeView.setBackgroundResource(R.drawable.tv_shape);
			recommend3BadgeView.setText((CharSequence)recommended3.subSequence(0, 1));
			recommend3DetailView.setText((CharSequence)recommended3.subSequence(1, recommended3.length()));
		}
		buyButton.setOnClickListener(this);
		// The target line becomes an underlined, clickable link only when vipFlagDesc equals the
		// quote-sheet text; a click on it runs the quote lookup in onClick.
		if ("详见报价单".equals(vipFlagDesc)) {
			targetView.setOnClickListener(this);
			targetView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}

	}

	public void initTitleBar() {
		// The title bar view is built in code and added into login_title_layout at full width; its
		// back button just finishes this activity.
		LinearLayout title = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleView = new TitleBarView(host);
		title.addView(titleView.prepareView(), LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		titleView.setLeftButtonText("", getResources().getString(R.string.reback));
		titleView.setLeftButtonAction(new OnClickListener() {

			public void onClick(View view) {
				finish();

			}
		});
		titleView.setTitle(getResources().getString(
				R.string.sys_financial_16));
	}


	/**
	 * Stops and clears the animation so the next showLoading starts a fresh one; the dialog field
	 * is also nulled, so each call needs a showLoading before it.
	 */
	protected void hideLoading() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			loadingAnimation = null;
		}
		loadingDialog.dismiss();
		loadingDialog = null;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Quote link: opens the loading dialog first, then starts the product lookup for
		// productCode.
		case R.id.hclc_hot_fsdx_tv2:
			showLoading();
			loadProductDetail(productCode);
			break;
		case R.id.hclc_detail_show_bt:// 立即加入
			// TalkingData统计
			TCAgent.onEvent(this, "FinancialOL_MoreBuyNow");

			// If either value is null or empty, the click ends here with only the analytics event
			// sent.
			if (productCode != null && productFlag != null
					&& !"".equalsIgnoreCase(productCode)
					&& !"".equalsIgnoreCase(productFlag)) {
				if (!UserSession.getInstance().isLoggedIn()) {

					Bundle bundle = new Bundle();
					// For example, code P01 and flag 1 give the HCLC_LOGIN_URL service address
					// followed by "?ProductCode=P01&Product_Flag=1"; the values are appended as
					// they stand.
					String urlStr = AppConfig.buildServiceUrl("HCLC_LOGIN_URL")
							+ "?ProductCode="
							+ productCode
							+ "&Product_Flag="
							+ productFlag;
					bundle.putString("url", urlStr);
					bundle.putString("ProductCode", productCode);
					checkLockAndLaunch(this, bundle);
				} else {
					// A logged-in user instead gets the loading dialog while LoginStatusThread
					// runs.
					showLoading();
					new LoginStatusThread(this).start();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		Logger.logInfo("TAG", "BuyInfoActivity执行onDestroy方法");
		super.onDestroy();
	}

}
