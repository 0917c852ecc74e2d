/*
 * Shows a screen for users who are not logged in: it looks up its views, fills a question note
 * with a clickable span, builds a title bar and opens a loading dialog. It also reads an optional
 * "radio" extra, then either starts a request thread for a configured URL or, with no network,
 * shows an alert. Replies come back through handler4, an UnLoginResultHandler bound to this
 * activity, and showLoading itself posts what=3 to that handler. The holdings button forwards
 * "radio" and "hcbcc" to checkLockAndLaunch when no session is logged in, and to
 * HuiCaiBaoLoginActivity otherwise. hideLoading and onDestroy both stop the animation and dismiss
 * the dialog, nulling each field so that repeated calls do nothing.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.HcbUnloginAdapter;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.huicaibao.model.FundSummary;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

import com.tendcloud.tenddata.TCAgent;

/**
 * 汇财宝未登录界面
 */
public class HuiCaiBaoUnLoginActivity extends BaseActivity2 implements OnClickListener {

	//我的持仓
	private Button wdccButton;
	//知识问答
	private TextView questionText;
	private LinearLayout topBar;
	//布局
	private LinearLayout questionLayout;
	RelativeLayout rootLayout;
	
	MobileBankApplication app6;
	
	ListView loginInfoList;
	HcbUnloginAdapter dataManager;
	FundSummary productModel = null;
	HcbDataManager sessionModel = null;
	/**
	 * Defaults to "2". It is replaced only when the intent carries a "radio" key, and it is passed
	 * on unchanged in the holdings button bundle.
	 */
	String radioType = "2";
	/** 等待动画 */
	FrameLayout loadingContainer;
	private Dialog loadingDialog;
	AnimationDrawable loadingAnimation;
	/**
	 * Receives messages from the request thread and the what=3 message posted by showLoading.
	 */
	Handler handler4 = new UnLoginResultHandler(this);
	
	/**
	 * 数据访问服务
	 */
	private void startLoading(String url){
		// Each call starts a new thread, which is handed this activity and the URL.
		new HuiCaiBaoRequestThread(this, url).start();
	}
	/**
	 * 设置加载动画
	 */
	private void showLoading() {
		// The frame and the dialog use host.getParent() as their context, not this activity, as
		// the alert in initListener also does.
		loadingContainer = new FrameLayout(host.getParent());
		loadingContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		loadingContainer.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(host.getParent(),R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingContainer);
		loadingDialog.show();
		// Posted right after the dialog is shown, so handler4 handles what=3 while the dialog is
		// visible.
		Message msg = new Message();
		msg.what = 3;
		handler4.sendMessage(msg);
	}
	private SpannableString setAnnounce() {
		OnClickListener clickSpan2 = new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		};
		// The four leading spaces shift every index by four, so the span over characters 29 to 40
		// of this string covers characters 25 to 36 of the resource text. A resource text shorter
		// than 36 characters makes setSpan throw an IndexOutOfBoundsException.
		SpannableString sp = new SpannableString("    " + getResources().getString(R.string.hcb_question_note));
		sp.setSpan(new ProblemLinkSpan(HuiCaiBaoUnLoginActivity.this, clickSpan2), 29, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.huicaibao_unloginactivity;
	}

	@Override
	protected void initView() {
		app6 = (MobileBankApplication) getApplication();
		loginInfoList = (ListView)findViewById(R.id.lvMyUnLoginInfo);
		wdccButton = (Button)findViewById(R.id.btnHcbWDCC);
		topBar = (LinearLayout) findViewById(R.id.llHcbTopBar);
		questionText = (TextView)findViewById(R.id.tvQuestion);
		questionLayout = (LinearLayout)findViewById(R.id.llQuestion);
		// The alpha scale is 0 to 255, so 90 makes the background about 35% opaque.
		questionLayout.getBackground().setAlpha(90);
		questionText.setText(setAnnounce());
		rootLayout = (RelativeLayout)findViewById(R.id.relayout);
		// Without LinkMovementMethod the TextView does not send taps to the span set in
		// setAnnounce.
		questionText.setMovementMethod(LinkMovementMethod.getInstance());
		initTitleBar();
		showLoading();
	}

	@Override
	protected void initData() {
		wdccButton.setOnClickListener(this);
	}

	@Override
	protected void initListener() {
		Bundle bundle = getIntent().getExtras();
		// The extra is read only when the bundle exists and contains the key, so a missing bundle
		// or key keeps the default "2".
		if(bundle!=null&&bundle.containsKey("radio")){
			radioType = bundle.getString("radio");
		}
		Logger.logError("anl", "HuiCaiBaoUnLoginActivity======="+radioType);
		productModel = new FundSummary();
		sessionModel = new HcbDataManager();
		String url = UrlConfig.getBankUrl("HuiCaiBao_URL");
		// Chooses between the background request and an alert. No request is started when the
		// network is down.
		if(isNetworkAvailable()){
			startLoading(url);
		}else{
			String messageInfo = getResources().getString(R.string.systemMSG);
			String message = getResources().getString(R.string.loadGoldQuotationFiled);
			String btnString = getResources().getString(R.string.setseedpwd_btn_submit);
			AlertDialog.Builder builder = new AlertDialog.Builder(host.getParent());
			// The positive button only dismisses the dialog and leaves this screen open.
			builder.setMessage(message).setTitle(messageInfo).setPositiveButton(btnString, new Dialog_Exit_Clicked());
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
	public void initTitleBar() {
		TitleBarView title = new TitleBarView(this.host);
		topBar.addView(title.prepareView(), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		title.setLeftButtonText("", this.getResources().getString(R.string.reback));
		title.setLeftButtonAction(new CloseClickListener());
		title.setTitle(getResources().getString(R.string.sys_financial_15));
	}
	/**
	 * Each field is nulled after use, so a second call, or the later cleanup in onDestroy, skips
	 * both steps.
	 */
	protected void hideLoading() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			loadingAnimation = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch(v.getId()){
		case R.id.btnHcbWDCC:
			bundle.putString("radio", radioType);
			bundle.putString("hcbcc", "hcbcc");
			// Only the not-logged-in path records the TCAgent event and goes through
			// checkLockAndLaunch. A logged-in session opens HuiCaiBaoLoginActivity directly with
			// the same bundle.
			if(!UserSession.getInstance().isLoggedIn()){
				TCAgent.onEvent(this, "HuiCaiBaoUnLogin");
				checkLockAndLaunch(this, bundle);
			}else{
				Intent intent = new Intent(HuiCaiBaoUnLoginActivity.this, HuiCaiBaoLoginActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	class Dialog_Exit_Clicked implements android.content.DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
	@Override
	protected void onDestroy() {
		// Repeats the hideLoading cleanup and drops both model references once the base class has
		// run its own onDestroy.
		super.onDestroy();
		if (loadingAnimation!= null) {
			loadingAnimation.stop();
			loadingAnimation = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if(productModel!=null){
			productModel = null;
		}
		if(sessionModel!=null){
			sessionModel = null;
		}
		System.gc();
	}
	class CloseClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Finishes host rather than this, so the screen that host refers to is the one closed.
			HuiCaiBaoUnLoginActivity.this.host.finish();
		}

	}
	
	@Override
	protected void onPause() {
		// TCAgent.onPause here and TCAgent.onResume below pair up around the activity's visible
		// period.
		TCAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		TCAgent.onResume(this);
		super.onResume();
	}
}
