/*
 * Shows a fund summary screen with the total, the amount added, yesterday's earnings, the unit
 * value and the seven-day rate, and routes the user from it to purchase, redemption, payment or
 * the detail list. Startup reads the "radio", "loginview" and "fromweb" extras, shows a loading
 * dialog and starts a LoginRequestThread when the network is up; with no network it shows an alert
 * instead. Clicks open NewBBarActivity with a configured URL, open HuiCaiBaoDetailActivity with
 * the fund code, or start a LoginRedirectThread with the purchase URL. onResume removes entries
 * from a group activity's stack according to the radio type and the extras. Touches hide the
 * bottom menu on press and show it again on release.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.huicaibao.model.FundSummary;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.huicaibao.view.HcbRadioView;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

import com.tendcloud.tenddata.TCAgent;

public class HuiCaiBaoLoginActivity extends BaseActivity2 implements
		View.OnClickListener, View.OnTouchListener {

	/** 页面展示 */
	TextView addMoneyText; // 加入成本
	private TextView buyText; // 购买
	private TextView shuHuiText; // 赎回

	/** app管理组件 */
	MobileBankApplication app5;

	/** loadingFrame组件 **/
	FrameLayout loadingFrame;

	/** 加载动画 */
	private Dialog loadingDialog;

	/** 加载进度条 */
	AnimationDrawable loadingAnimation;

	/** ScrollView:所有的布局容器 **/
	private ScrollView scrollView;

	/** LinearLayout:toolbar布局文件 **/
	private LinearLayout bottomMenuLayout, topMenuLayout, thirdView,
			secondView, topBarLayout, payTreasureLayout, fourView;

	/** TextView: 总金额 */
	TextView sumMoneyText;
	/** TextView: 昨日收益 */

	TextView yesterdayMoneyText;
	/** TextView: 单位净值 */

	TextView unitRateText;
	/** TextView: 七日年化利率 */

	TextView sevenDayRateText;

	/** 收益单位的状态 **/
	HcbRadioView radioView;
	// 基金
	FundSummary fundInfo = null;
	// 基金算法处理
	HcbDataManager dataManager = null;

	TitleBarView titleBar2 = null;

	/** 传入的loginview参数 **/
	private String fundCode = "";

	/** 传入的fromweb参数 **/
	private String fromWeb = "";

	/** radio状态值 **/
	String radioType = "2";

	boolean initialized = false;

	/**
	 * Receives message 3 each time showLoading runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new LoginResultHandler(HuiCaiBaoLoginActivity.this);

	/**
	 * 描述：设置第一个累计总额的字体大小
	 * 
	 * @param textSize
	 */
	void setSumTextSize(int textSize) {
		// Larger values select smaller text sizes. For example, 12 gives 20, 8 falls into the ">
		// 7" branch and gives 55, 6 or 7 gives 75, and 3 or less gives 105.
		if (textSize > 11) {
			sumMoneyText.setTextSize(20);
		} else if (textSize > 10) {
			sumMoneyText.setTextSize(40);
		} else if (textSize > 9) {
			sumMoneyText.setTextSize(45);
		} else if (textSize > 7) {
			sumMoneyText.setTextSize(55);
		} else if (textSize > 5) {
			sumMoneyText.setTextSize(75);
		} else if (textSize > 4) {
			sumMoneyText.setTextSize(85);
		} else if (textSize > 3) {
			sumMoneyText.setTextSize(95);
		} else {
			sumMoneyText.setTextSize(105);
		}
	}
	/**
	 * 描述：请求电子银行购买
	 * 
	 * @param param
	 */
	private void fetchUrl(String param) {
		LoginRedirectThread thread = new LoginRedirectThread(this, param);
		thread.start();
	}

	/**
	 * 描述：调整昨日收益的字体大小
	 * 
	 * @param textSize
	 */
	final void setYesterdayTextSize(int textSize) {
		// Same pattern with fewer steps: 11 or more gives 18, 6 to 10 gives 30, 5 gives 35, 4
		// gives 45, and 3 or less gives 55.
		if (textSize > 10) {
			yesterdayMoneyText.setTextSize(18);
		} else if (textSize > 5) {
			yesterdayMoneyText.setTextSize(30);
		} else if (textSize > 4) {
			yesterdayMoneyText.setTextSize(35);
		} else if (textSize > 3) {
			yesterdayMoneyText.setTextSize(45);
		} else {
			yesterdayMoneyText.setTextSize(55);
		}
	}

	/**
	 * 描述：获取radio中选中的值
	 * 
	 * @return
	 */
	private String getRadioValue() {
		// Maps the three known radio buttons to "1"-"3"; any other checked id, including none
		// checked, maps to "4".
		String radioValue = "";
		int tabCheckId = getTabGroup().getCheckedRadioButtonId();
		if (tabCheckId == R.id.rdoMainOne) {
			radioValue = "1";
		} else if (tabCheckId == R.id.rdoMainTwo) {
			radioValue = "2";
		} else if (tabCheckId == R.id.rdoMainThree) {
			radioValue = "3";
		} else {
			radioValue = "4";
		}
		return radioValue;
	}
	/**
	 * 描述：请求报价
	 */
	private void loadQuotation() {
		// 即时报价请求流程
		LoginRequestThread thread = new LoginRequestThread(this);
		thread.start();
	}

	/**
	 * 显示loading动画
	 */
	private void showLoading() {
		// Each call builds a new frame and dialog and overwrites loadingDialog, so hideLoading and
		// onDestroy reach only the most recently created dialog.
		loadingFrame = new FrameLayout(this.host.getParent());
		loadingFrame.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingFrame.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(this.host.getParent(),
				R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingFrame);
		loadingDialog.show();

		Message msg = new Message();
		msg.what = 3;
		uiHandler.sendMessage(msg);
	}

	@Override
	protected int getLayoutId() {

		return R.layout.huicaibao_loginactivity;
	}

	@Override
	protected void initView() {
		app5 = (MobileBankApplication) getApplication();
		// Makes the shared main bar visible again whenever this screen's views are set up.
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);
		/** LinearLayout 缴费 */
		payTreasureLayout = (LinearLayout) this.findViewById(R.id.tvPayTreasure);
		topBarLayout = (LinearLayout) this.findViewById(R.id.llHcbTopBar);
		bottomMenuLayout = (LinearLayout) this.findViewById(R.id.llBottomMenu);
		topMenuLayout = (LinearLayout) this.findViewById(R.id.llTopMenu);
		scrollView = (ScrollView) this.findViewById(R.id.svAllView);
		buyText = (TextView) this.findViewById(R.id.tvBuy);
		shuHuiText = (TextView) this.findViewById(R.id.tvShuHui);
		sumMoneyText = (TextView) this.findViewById(R.id.tvSumMoney);
		addMoneyText = (TextView) this.findViewById(R.id.tvAddMoney);
		unitRateText = (TextView) this.findViewById(R.id.tvUnitRate);
		sevenDayRateText = (TextView) this.findViewById(R.id.tvSevenRate);
		yesterdayMoneyText = (TextView) this.findViewById(R.id.tvYestodayMoney);
		secondView = (LinearLayout) this.findViewById(R.id.llSecondView);
		thirdView = (LinearLayout) this.findViewById(R.id.llThirdView);
		fourView = (LinearLayout) this.findViewById(R.id.llFourView);
		// 设置标题title
		initTitleBar();
	}

	@Override
	protected void initData() {
		payTreasureLayout.setOnClickListener(this);
		topMenuLayout.setOnClickListener(this);
		buyText.setOnClickListener(this);
		shuHuiText.setOnClickListener(this);
		secondView.setOnClickListener(this);
		thirdView.setOnClickListener(this);
		topMenuLayout.setOnTouchListener(this);
		secondView.setOnTouchListener(this);
		thirdView.setOnTouchListener(this);
		fourView.setOnClickListener(this);
		scrollView.setOnTouchListener(this);
	}

	@Override
	protected void initListener() {
		// 获取intent返回的参数
		Intent it = getIntent();
		Bundle hcbbundle = it.getExtras();
		// A missing bundle or key keeps the default radio type "2".
		if (hcbbundle != null) {
			if (hcbbundle.containsKey("radio")) {
				radioType = hcbbundle.getString("radio");
			}
		}
		// 获取intent返回的参数
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The fund code comes from the "loginview" key. onResume treats a non-empty value as
			// the first resume after launch.
			if (bundle.containsKey("loginview")) {
				fundCode = bundle.getString("loginview");
			}
			if (bundle.containsKey("fromweb")) {
				fromWeb = bundle.getString("fromweb");
			}
		}
		// The loading dialog is shown before the summary model exists. onClick relies on fundInfo
		// being non-null, which the assignment on the next line ensures.
		showLoading();
		fundInfo = new FundSummary();
		dataManager = new HcbDataManager();
		radioView = new HcbRadioView(host, radioType);
		if (this.isNetworkAvailable()) {
			this.loadQuotation();
		} else {
			// 显示错误信息
			String alertTitle = getResources().getString(R.string.systemMSG);
			String alertInfo = getResources().getString(
					R.string.loadGoldQuotationFiled);
			String btnText = getResources().getString(
					R.string.setseedpwd_btn_submit);
			// The alert cannot be dismissed by touching outside it; its only button goes to
			// LoginFinishClickListener. The loading dialog is hidden at once because no request
			// was started.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this.host.getParent())
					.setMessage(alertInfo).setTitle(alertTitle)
					.setPositiveButton(btnText, new LoginFinishClickListener(this));
			AlertDialog alert = dialog.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();
			this.hideLoading();
		}
	}

	/**
	 * 设置标题栏
	 */
	public void initTitleBar() {
		// 标题
		this.titleBar2 = new TitleBarView(this.host);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for the title bar.
		this.topBarLayout.addView(titleBar2.prepareView(), -1, -2);
		titleBar2.setLeftButtonText("", getResources().getString(R.string.reback));
		titleBar2.setTitle(getResources().getString(R.string.hcb_cc_title));
		titleBar2.setLeftButtonAction(new LoginCloseClickListener(this));
	}

	/**
	 * 描述：隐藏资源加载动画
	 */
	protected void hideLoading() {
		// 取消loading动画
		if (loadingAnimation != null) {
			// Unlike onDestroy, this keeps both references, so a later stop or dismiss on the same
			// objects is still possible.
			loadingAnimation.stop();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 重写按钮点击事件监听
	 ** */
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		String fundCodeValue = "";
		// A null or empty fund code in the summary leaves fundCodeValue as "". That empty value is
		// then substituted into the purchase and redemption URLs or passed to the detail screen.
		if (fundInfo.getFundCode() != null
				&& !"".equals(fundInfo.getFundCode())) {
			fundCodeValue = fundInfo.getFundCode();
		}
		switch (viewId) {
		case R.id.tvPayTreasure:
			TCAgent.onEvent(this, "HuiCaiBaoLogin");
			Bundle bundlepay = new Bundle();
			bundlepay.putString("url", UrlConfig.getBankUrl("Pay_Treasure_URL"));
			bundlepay.putString("radio", radioType);
			Intent itpay = new Intent(HuiCaiBaoLoginActivity.this, NewBBarActivity.class);
			itpay.putExtras(bundlepay);
			this.startActivity(itpay);
			break;
		// All four summary rows lead to the same detail screen, carrying the fund code under the
		// "fundCode" key that HuiCaiBaoDetailActivity reads.
		case R.id.llTopMenu:
		case R.id.llSecondView:
		case R.id.llThirdView:
		case R.id.llFourView:
			TCAgent.onEvent(this, "HuiCaiBao_Detail");
			Bundle bundle = new Bundle();
			Intent it = new Intent();
			it.setClass(this, HuiCaiBaoDetailActivity.class);
			bundle.putString("fundCode", fundCodeValue);
			it.putExtras(bundle);
			startActivity(it);
			break;

		case R.id.tvBuy:
			// The purchase path shows loading first because it goes through a background thread;
			// the redemption path below opens its page directly.
			this.showLoading();
			String buyurl = (UrlConfig.getBankUrl("HuiCaiBao_BUY_URL"))
					.replace("@fundCode", fundCodeValue);
			fetchUrl(buyurl);
			break;
		case R.id.tvShuHui:
			Bundle bundle4 = new Bundle();
			Intent it4 = new Intent();
			// Passes the URL and radio type in the bundle, plus a separate "fromhcb" string extra.
			String shuurl = (UrlConfig.getBankUrl("HuiCaiBaoSH_URL"))
					.replace("@fundCode", fundCodeValue);
			bundle4.putString("radio", radioType);
			bundle4.putString("url", shuurl);
			it4.setClass(this, NewBBarActivity.class);
			it4.putExtra("fromhcb", "fromhcb");
			it4.putExtras(bundle4);
			startActivity(it4);
			break;
		default:
			break;
		}
	}
	/**
	 * 页面结束时的处理
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			loadingAnimation = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (fundInfo != null) {
			fundInfo = null;
		}
		if (dataManager != null) {
			dataManager = null;
		}
		System.gc();
	}

	@Override
	protected void onPause() {
		TCAgent.onPause(HuiCaiBaoLoginActivity.this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		TCAgent.onResume(HuiCaiBaoLoginActivity.this);
		super.onResume();
		Logger.logInfo("anl", "radio===" + radioType);
		// Runs when fundCode is empty: either no "loginview" extra was given, or this is a later
		// resume, because fundCode is cleared at the end. The stack trimming here happens only
		// when fromWeb was "fromweb" and is then switched off by clearing fromWeb.
		if (fundCode == null || "".equalsIgnoreCase(fundCode)) {
			// This value is only logged.
			String radio = String.valueOf(R.id.rdoMainOne);
			Logger.logInfo("WLRADIO", radio);
			if (fromWeb.equals("fromweb")) {
				// The radio type is re-read from the checked tab. Only types "1" and "2" remove
				// the top two entries of their group's stack.
				radioType = getRadioValue();
				if (radioType.equals("1")) {
					OneGroupActivity.instance.activityStack.remove(OneGroupActivity.instance.activityStack.size() - 1);
					OneGroupActivity.instance.activityStack.remove(OneGroupActivity.instance.activityStack.size() - 1);
				} else if (radioType.equals("2")) {
					TwoGroupActivity.instance.activityStack.remove(TwoGroupActivity.instance.activityStack.size() - 1);
					TwoGroupActivity.instance.activityStack.remove(TwoGroupActivity.instance.activityStack.size() - 1);
				}
				Logger.logInfo("anl", "111111111111" + radioType);
			}
			fromWeb = "";
		} else {
			// The first resume after launch with a fund code removes two stack entries for radio
			// types "1" and "2", and one entry for "3" and "4".
			if (radioType.equals("2")) {
				Logger.logInfo("anl",
						"0000000000000000000000000000000000000000000000000000");
				TwoGroupActivity.instance.activityStack
						.remove(TwoGroupActivity.instance.activityStack.size() - 1);
				TwoGroupActivity.instance.activityStack
						.remove(TwoGroupActivity.instance.activityStack.size() - 1);
			} else if (radioType.equals("1")) {
				OneGroupActivity.instance.activityStack
						.remove(OneGroupActivity.instance.activityStack.size() - 1);
				OneGroupActivity.instance.activityStack
						.remove(OneGroupActivity.instance.activityStack.size() - 1);
			} else if (radioType.equals("3")) {
				ThreeGroupActivity.instance.activityStack
						.remove(ThreeGroupActivity.instance.activityStack.size() - 1);
			} else if (radioType.equals("4")) {
				FourGroupActivity.instance.activityStack
						.remove(FourGroupActivity.instance.activityStack.size() - 1);
			}
		}
		// Cleared so that later resumes always take the empty-fundCode branch.
		fundCode = "";
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A press slides the bottom menu down and hides it; a release slides it back up and shows
		// it. Returning false lets the touched view still handle clicks and scrolling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下事件
			Animation bottom_down = AnimationUtils.loadAnimation(this,R.anim.bottom_down);
			bottomMenuLayout.startAnimation(bottom_down);
			bottomMenuLayout.setVisibility(View.GONE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Animation botton_up = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
			bottomMenuLayout.startAnimation(botton_up);
			bottomMenuLayout.setVisibility(View.VISIBLE);
		}
		return false;
	}
}
