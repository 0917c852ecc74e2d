/*
 * Shows a gesture-pattern unlock screen for the phone number saved from the last login and runs a
 * LoginRequestTask on the thread pool. On a success status it fills UserSession, switches the
 * other screens' title-bar buttons, and routes to a next screen chosen from the launching intent's
 * extras. initView builds the loading dialog and gesture view and copies the extras into fields.
 * initData loads the saved phone number and wires the two links. The helper tasks and handlers
 * call back into the package-visible fields and methods, while network methods run off the UI
 * thread and hand UI work back through uiHandler or runOnUiThread. The main bar stays hidden from
 * initView until onDestroy.
 */
package cn.com.soldedex.mper.activity.lock;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.AssetliabilityActivity;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.HuiCaiBaoLoginActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.NewModel;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.activity.ThirdpartyActivity;
import cn.com.soldedex.mper.activity.WebViewActivity;
import cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.data.GestureDao;
import cn.com.soldedex.mper.data.ThreadPoolManager;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.huicaibao.view.HcbRadioView;
import cn.com.soldedex.mper.session.AlertInfo;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.crypto.DesCipher;
import cn.com.soldedex.mper.util.crypto.HashUtil;
import cn.com.soldedex.mper.util.crypto.RsaHelper;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

import com.zbar.lib.ScanCodeActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手势密码锁登录界面
 */

@SuppressLint("HandlerLeak")
public class LockActivity extends BaseActivity2 {

	TextView mobilePhoneText;
	private TextView otherPhoneText;
	private TextView forgetPwdText;

	private LinearLayout keyboardContainer;
	private GestureLockView passwordKeyboard;
	Animation shakeAnimation;
	TextView errorMsgText;
	Intent nextIntent = null;
	private Bundle nextExtras = null;
	Dialog loadingDialog;
	FrameLayout loadingLayout;
	AnimationDrawable loadingAnimation;
	private TitleBarView titleBar;
	AlertDialog.Builder dialogBuilder;

	boolean isLoading = false;
	boolean isBusy = false;
	SharedPreferences prefs;

	String mobilePhone;
	String sessionKey;
	String isNewUser;
	String failureMessage = null;
	String failureTitle = null;

	String targetUrl;
	String hcbFundCode;
	String hcbCc;
	String zcfzFlag;
	String modle;
	String ccl;
	String thirdParty;
	private String backToLoginView;
	String radio;
	String third;
	String thirdUrl;
	GestureDao sessionRequestManager;

	String phoneNum;
	String code;

	String productCode;
	String productFlag;

	int title;

	String showTitle;

	MobileBankApplication app;

	/**
	 * Receives message 1 from initData whenever the saved phone number is not the empty string.
	 */
	Handler phoneCheckHandler = new LockMessageHandler(this);
	String backupPhone;

	Bundle extras;

	String deviceId;
	String appVersion;
	String deviceModel;
	/**
	 * Created on the first postRequest call and shared with the application; saveSessionCookie
	 * casts it, so it must only be called after a postRequest has created this client.
	 */
	private HttpClient httpClient = null;

	/**
	 * Created during construction, which happens on the main thread, so runnables posted here run
	 * on the UI thread; showMessage and the dialog paths use it from worker threads.
	 */
	Handler uiHandler = new Handler();
	Handler mainHandler = new Handler();

	int retryCount = 0;
	String lastError = "";
	String lastMsg = "";

	/**
	 * Read by the failure branch of onLoginResponse and by verifySignature, so it must hold the
	 * login response before either runs; postRequest declares its own local of this name and only
	 * returns its result.
	 */
	JSONObject loginResult = null;
	boolean hasCheckedLogin = false;

	SkipClickListener lockRequest;

	/**
	 * sendLockRequest posts message 1 here once the lock record has been handed to requestManager.
	 */
	Handler statusHandler = new LoginRedirectHandler(this);

	HcbDataManager hcbResult = null;

	String displayedPhone;
	GestureDao requestManager;

	HcbRadioView hcbView;
	UserSession userSession;

	/**
	 * Caches the UserSession singleton; onLoginResponse and saveOtpSeed write to this instance.
	 */
	public LockActivity() {
		userSession = UserSession.getInstance();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lock;
	}

	@Override
	protected void initView() {
		// The loading dialog uses host's parent activity as its context, so getParent() must be
		// non-null when this screen opens.
		loadingLayout = new FrameLayout(host.getParent());
		loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingLayout.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
		// Back can dismiss the loading dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingLayout);

		// Hidden here and shown again in onDestroy; the two must stay paired.
		NewMainActivity.mainBar.setVisibility(View.GONE);
		app = (MobileBankApplication) getApplication();
		// The UI-thread posts in dismissLoading, showLockDialog and the fetch methods go through
		// host, which points to this activity from here on.
		host = this;
		sessionRequestManager = GestureDao.getInstance();

		initTitleBar();

		mobilePhoneText = (TextView) this.findViewById(R.id.txtMobilePhone);
		otherPhoneText = (TextView) this.findViewById(R.id.txtOtherPhone);
		forgetPwdText = (TextView) this.findViewById(R.id.txtForgetPwd);
		errorMsgText = (TextView) this.findViewById(R.id.txtErrorMsg);

		passwordKeyboard = new GestureLockView(this);
		// 抖动动画
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

		keyboardContainer = (LinearLayout) LockActivity.this.findViewById(R.id.nine_con);
		// The container is sized to the gesture view's own layout height before the view is added,
		// so the nine-point grid is not clipped or stretched.
		ViewGroup.LayoutParams params = keyboardContainer.getLayoutParams();
		params.height = passwordKeyboard.getLayoutHeight();
		keyboardContainer.setLayoutParams(params);
		keyboardContainer.addView(passwordKeyboard);

		// 输入密码完成回调事件
		passwordKeyboard.setOnCompleteListener(new TokenCallback(this));

		backToLoginView = getIntent().getStringExtra("backToLoginView");

		// Each key is checked on its own; a missing key leaves its field null, and title stays 0.
		extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("hcbFundCode")) {
			hcbFundCode = extras.getString("hcbFundCode");
		}

		if (extras != null && extras.containsKey("Code")) {
			code = extras.getString("Code");
		}

		if (extras != null && extras.containsKey("thirdUrl")) {
			thirdUrl = extras.getString("thirdUrl");
		}

		if (extras != null && extras.containsKey("third")) {
			third = extras.getString("third");
		}
		if (extras != null && extras.containsKey("title")) {
			title = extras.getInt("title");
		}
		if (extras != null && extras.containsKey("showTitle")) {
			showTitle = extras.getString("showTitle");
		}

		if (extras != null && extras.containsKey("hcbcc")) {
			hcbCc = extras.getString("hcbcc");
		}

		if (extras != null && extras.containsKey("zcfz")) {

			zcfzFlag = extras.getString("zcfz");
		}

		if (extras != null && extras.containsKey("url")) {

			targetUrl = extras.getString("url");
		}

		if (extras != null && extras.containsKey("radio")) {

			radio = extras.getString("radio");
		}

		if (extras != null && extras.containsKey("phonenum")) {

			phoneNum = extras.getString("phonenum");
		}

		if (extras != null && extras.containsKey("ProductCode")) {

			productCode = extras.getString("ProductCode");
		}

		if (extras != null && extras.containsKey("third_party")) {
			thirdParty = extras.getString("third_party");
		}

		if (extras != null && extras.containsKey("Product_Flag")) {
			productFlag = extras.getString("Product_Flag");
		}

		if (extras != null && extras.containsKey("modle")) {
			modle = extras.getString("modle");
		}

		if (extras != null && extras.containsKey("CCL")) {
			ccl = extras.getString("CCL");
		}

		// deviceId later forms part of the DES key in saveOtpSeed.
		deviceId = DeviceInfo.getDeviceInfo(this);
		appVersion = DeviceInfo.getVersionName(this);
		deviceModel = DeviceInfo.getOsVersion();
	}

	private void initTitleBar() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(host);
		layout.addView(titleBar.prepareView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setTitle("请输入手势密码");
		titleBar.setLeftButtonStyle(R.drawable.top_bar_back_selector, "");

		titleBar.setLeftButtonAction(new FinishClickListener(this));
	}

	@Override
	protected void initData() {
		// 获取上次登录的手机号码

		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		// If the key is absent, mobilePhone stays null; null is not equal to "", so message 1 is
		// still sent below.
		if (prefs.contains("USER_MOBILEPHOEN")) {
			mobilePhone = prefs.getString("USER_MOBILEPHOEN", "");

		}

		if (!"".equals(mobilePhone)) {
			phoneCheckHandler.sendEmptyMessage(1);

		}

		forgetPwdText.setOnClickListener(new RetryClickListener(this));

		otherPhoneText.setOnClickListener(new LoginClickListener(this));
	}

	@Override
	protected void initListener() {

		// radio comes from initView's extras, so initView must run before this.
		hcbView = new HcbRadioView(host, radio);

		requestManager = GestureDao.getInstance();
	}

	// 获取手机号码
	public void startGestureLogin() {
		// The label holds a masked number; for a saved 12345678901 the mask is 123****8901, and
		// only an exact match swaps in the full saved number, otherwise the label text is used as
		// typed. Numbers that are not 11 digits give an empty mask.
		displayedPhone = mobilePhoneText.getText().toString();
		// 与界面上显示的脱敏号码一致时使用完整号码
		String maskedPhone = mobilePhone != null && mobilePhone.length() == 11
				? mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(mobilePhone.length() - 4, mobilePhone.length())
				: "";

		if (displayedPhone.equals(maskedPhone)) {
			displayedPhone = mobilePhone;
		}
		// The loading dialog is posted to the UI thread before the request starts, so it is
		// visible while the request runs.
		showLockDialog();
		ThreadPoolManager.execute(new LoginRequestTask(this));
	}

	/**
	 * Hex-encodes the text with padding, then RSA-encrypts that hex string using this context.
	 */
	String encryptText(String text) {
		String s = RsaHelper.hexEncodePadded(text);
		return RsaHelper.rsaEncrypt(s, this);
	}

	/**
	 * Only the message reaches LoginMessageDialogTask, which uiHandler runs on the UI thread, so
	 * this can be called from the login thread.
	 */
	public void showMessage(String message, DialogInterface.OnClickListener listener) {
		uiHandler.post(new LoginMessageDialogTask(this, message));
	}

	// 登录后保存数据
	public void onLoginResponse(JSONObject json) {

		try {
			// STATUS "1" is success; getInt and getString throw when a key is missing, and the
			// outer catch then ends the method before markLoggedOut and the notice dialog.
			if ("1".equals(json.getString("STATUS"))) {
				AppConfig.needImageCode = false;
				UserSession.getInstance().setLoggedIn(true);
				userSession.setNoConfirmTransNum(json.getInt("NoConfirmTransNum"));
				userSession.setCifName(json.getString("Cif_Name"));

				try {
					// A missing or unreadable LastLoginTime falls back to the text in string
					// resources instead of aborting the login.
					userSession.setLastLoginTime(json.getString("LastLoginTime"));
				} catch (Exception exception) {
					userSession.setLastLoginTime(getResources().getString(R.string.LastLoginTime));
				}
				if (json.has("_MCHTimestamp")) {
					userSession.setMchTimestamp(json.getString("_MCHTimestamp"));
				}

				markLoggedOut();

				showNoticeDialog(json);
			} else {
				// This branch reads the loginResult field, not the json argument; status "034"
				// gets its own dialog task, and every other code shows MSG through showMessage.
				String code = loginResult.getString("STATUS");
				if ("034".equals(code)) {
					String msg = loginResult.getString("MSG");
					uiHandler.post(new ShowDialogTask(this, msg));
				} else {
					showMessage(loginResult.getString("MSG"), null);
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Hashes json2's LoginId joined with LOGIN_SIGNLE_SEQ and compares it with loginResult's
	 * "success" value. If any lookup throws, the hash stays empty and the length check returns
	 * false, so a failed parse never counts as a match.
	 */
	boolean verifySignature(JSONObject json, JSONObject json2) {
		String encrptyString = "";
		String success = "";
		try {
			String loginId = json2.getString("LoginId");
			String sign_seq = json2.getString("LOGIN_SIGNLE_SEQ");
			success = loginResult.getString("success");
			cn.com.soldedex.mper.log.Logger.warn(LockActivity.class.getSimpleName(), "LoginId=" + loginId + "LOGIN_SIGNLE_SEQ=" + sign_seq);
			encrptyString = HashUtil.hash(loginId + sign_seq);
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		cn.com.soldedex.mper.log.Logger.warn(LockActivity.class.getSimpleName(), "encrptyString=" + encrptyString + "success=" + success);

		return encrptyString.length() > 0 && encrptyString.equals(success);
	}

	/**
	 * Sets the logged-in flag, then on the UI thread gives each tab's title bar the relogin-style
	 * right button; each bar is null-checked because its screen may not have been created yet.
	 */
	private void markLoggedOut() {
		UserSession.getInstance().setLoggedIn(true);
		// Called on the login thread, while the title bars belong to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (GengDuoActivity.titleBar != null) {
					GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getString(R.string.relogin_btn_txt));
				}

				if (JinRongActivity.titleBar != null) {
					JinRongActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getString(R.string.relogin_btn_txt));
				}

				if (ShengHuoActivity.titleBar != null) {
					ShengHuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getString(R.string.relogin_btn_txt));
				}

				if (MyLoveActivity.instance != null) {
					if (MyLoveActivity.instance.titleBar != null) {
						MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getString(R.string.relogin_btn_txt));
					}
				}
			}
		});
	}

	private void showNoticeDialog(final JSONObject json) {
		// Defaults to true when nothing has been stored for this phone number yet.
		boolean deviceShown = prefs.getBoolean(mobilePhone + "device", true);

		// optString yields "" for a missing key, so an absent btnleft counts as empty below.
		String btnleft = json.optString("btnleft");
		String btnright = json.optString("btnright");
		String url = json.optString("url");
		String isshowDevice1 = json.optString("isshowDevice1");
		String isshowDevice2 = json.optString("isshowDevice2");
		String isshowDeviceMSG = json.optString("isshowDeviceMSG");

		// 记录下显示状态
		if (isshowDevice1 != null && isshowDevice1.equals("Y")) {
			// An isshowDevice1 of "Y" records the shown state as true for this phone number, which
			// stops the isshowDevice2 rule below from suppressing the dialog.
			prefs.edit().putBoolean(mobilePhone + "device", true).commit();
		}

		boolean showDevice2 = false;
		if (isshowDevice2 != null && isshowDevice2.equals("Y")) {
			showDevice2 = true;
		}

		// Example: btnleft "OK", a stored false and isshowDevice2 "Y" skip the dialog and run
		// LockSetupTask; btnleft "OK" with nothing stored gives true, so ErrorDialogTask is
		// posted.
		if (AppUtils.isEmpty(btnleft) || (!deviceShown && showDevice2)) {
			// btnleft为空，或 isshowDevice2 为Y 且未记录过显示状态时，不显示提示框
			LockActivity.this.runOnUiThread(new LockSetupTask(this));
		} else {
			uiHandler.post(new ErrorDialogTask(this, isshowDeviceMSG, btnleft, btnright, showDevice2, url));
		}
	}

	/**
	 * Posts the body as UTF-8 to the bank URL registered under urlKey and returns the parsed JSON,
	 * or null on a non-200 status or on any exception; in both failure cases a message is shown
	 * from the finally block.
	 */
	public JSONObject postRequest(String body, String urlKey) {
		String failureMsg = null;
		JSONObject loginResult = null;

		try {
			String requestUrl = UrlConfig.getBankUrl(urlKey);
			HttpPost httpPost = new HttpPost(requestUrl);
			httpPost.setEntity(new StringEntity(body, "UTF-8"));
			HttpResponse httpResponse = null;
			// The first call creates the client and stores it in the application, so
			// fetchRedirectUrl and fetchLoginRedirect later reuse the same client and its cookies.
			if (httpClient == null) {
				httpClient = HttpClientFactory.getInstance().newClient();
				app.setHttpClient(httpClient);
				httpResponse = httpClient.execute(httpPost);
			} else {
				httpResponse = httpClient.execute(httpPost);
			}

			int statu = httpResponse.getStatusLine().getStatusCode();
			if (statu == 200) {
				String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				loginResult = new JSONObject(result);
				Logger.logInfo("请求结果", loginResult.toString());
			} else {
				// A non-200 status leaves the result null and sets the server-error text, which
				// the finally block shows.
				failureMsg = getResources().getString(R.string.login_faill_services_erroecode);
			}

		} catch (Exception e) {
			e.printStackTrace();
			failureMsg = getResources().getString(R.string.system_exception_please_login_agin);
		} finally {
			if (failureMsg != null) {
				showMessage(failureMsg, null);
			}

		}
		return loginResult;
	}

	/**
	 * Copies the session cookie from the shared client's cookie store into
	 * AppConfig.sessionCookie; an empty store leaves it unchanged.
	 */
	protected void saveSessionCookie() {

		AbstractHttpClient client = (AbstractHttpClient) httpClient;
		List<Cookie> cookies = client.getCookieStore().getCookies();

		if (!cookies.isEmpty()) {
			for (int i = 0; i < cookies.size(); i++) {

				// Every pass stores cookies.get(0), so the saved cookie is the first one in the
				// store whatever the count.
				AppConfig.sessionCookie = cookies.get(0);
				Logger.logInfo("getName", AppConfig.sessionCookie.getName());

			}

			String newcookie = AppConfig.sessionCookie.getName() + "; " + "domain=" + AppConfig.sessionCookie.getDomain();
			Logger.logInfo("登录 cookie 值====", newcookie);

			Logger.logInfo("cookie", "登录 cookie 值====" + newcookie);

		}
	}

	/**
	 * requestManager is assigned in initListener, so this must run after it; the record carries
	 * the saved phone number as title and "2" as content before statusHandler is told to continue.
	 */
	final void sendLockRequest() {
		lockRequest = new SkipClickListener();
		lockRequest.setTitle(mobilePhone);
		lockRequest.setContent("2");
		requestManager.updateLock(lockRequest);
		statusHandler.sendEmptyMessage(1);
	}

	/**
	 * Performs blocking network I/O, so it must run off the UI thread; it prefers the
	 * application's shared client so the login session carries over.
	 */
	final void fetchRedirectUrl() {
		HttpPost httpPost = new HttpPost(targetUrl);
		try {
			HttpResponse httpResponse = null;
			if (app.getHttpClient() != null) {
				httpResponse = app.getHttpClient().execute(httpPost);
			} else {
				httpResponse = HttpClientFactory.getInstance().newClient().execute(httpPost);
			}

			int resultCode = httpResponse.getStatusLine().getStatusCode();

			if (resultCode == HttpStatus.SC_OK) {
				String content = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				HcbDataManager result = HcbDataManager.parse(content);
				hcbResult = result;
				Logger.logError("anl", "result=====" + content);

				if ("1".equalsIgnoreCase(result.getStatus())) {

					dismissLoading();
					// The returned URL loses its first character before being made absolute, so
					// "/a/b" becomes "a/b" first.
					targetUrl = UrlConfig.getAbsoluteUrl(result.getUrl().substring(1));
					nextIntent = new Intent();

					nextIntent.putExtra("url", targetUrl);
					nextIntent.putExtra("radio", radio);
					nextIntent.putExtra("loginview", "loginview");
					nextIntent.setClass(this, NewBBarActivity.class);

					startActivity(nextIntent);

				} else {
					// On a non-"1" status the loading dialog is hidden, the lock screen is closed,
					// and LockPromptTask runs on the UI thread.
					dismissLoading();
					finish();
					host.runOnUiThread(new LockPromptTask(this));
				}

			} else {
				// A non-200 status is only logged; this branch neither hides the loading dialog
				// nor navigates.
				cn.com.soldedex.mper.log.Logger.debug("TAG", "请求错误" + resultCode);
			}

		} catch (ClientProtocolException e) {
			// Every failure shows a toast on the UI thread and closes the lock screen; only the
			// catch-all adds the exception text to the toast.
			host.runOnUiThread(new ToastTask(host, "请求失败请稍后再试..."));
			e.printStackTrace();
			finish();
		} catch (SocketTimeoutException e) {
			host.runOnUiThread(new ToastTask(host, "请求超时请稍后再试..."));
			e.printStackTrace();
			finish();
		} catch (IOException e) {
			host.runOnUiThread(new ToastTask(host, "请求失败请稍后再试..."));
			e.printStackTrace();
			finish();
		} catch (Exception e) {
			host.runOnUiThread(new ToastTask(host, "请求失败请稍后再试..." + e.toString()));
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Posts the hide task to the UI thread, so worker threads can call it.
	 */
	final void dismissLoading() {
		host.runOnUiThread(new HideLoadingTask2(this));
	}

	/**
	 * Chooses the next screen after login, with checks in this order: zcfz, hcbcc,
	 * backToLoginView, then url with CCL, ProductCode and hcbFundCode, and finally modle. Any
	 * exception is printed and swallowed, leaving the lock screen open.
	 */
	final void jumpToNextPage() {
		try {
			// A Code extra also starts the scanner from the grandparent activity; this does not
			// return, so the routing below still runs.
			if (!AppUtils.isEmpty(code)) {
				Intent ScanCodeIntent = new Intent(host, ScanCodeActivity.class);

				host.getParent().getParent().startActivity(ScanCodeIntent);

			}
			if ("".equalsIgnoreCase(zcfzFlag) || zcfzFlag == null) {
				if ("".equals(hcbCc) || hcbCc == null) {
					if (backToLoginView != null && !"".equalsIgnoreCase(backToLoginView)) {
						// The WD search template's placeholders are filled with the app version, 1
						// or 0 for login state, and the AppConfig bank, table type and position
						// values.
						String url = UrlConfig.getBankUrl("WD_SEARCH_URL").replace("@version", appVersion)
								.replace("@loginstatus", (UserSession.getInstance().isLoggedIn()) ? "1" : "0").replace("@bankId", AppConfig.bankId)
								.replace("@tableType", AppConfig.tableType).replace("@posX", AppConfig.posX).replace("@posY", AppConfig.posY);
						nextIntent = new Intent();
						nextExtras = new Bundle();
						nextExtras.putString("radio", backToLoginView);
						nextExtras.putString("loginview", "loginview");
						nextExtras.putString("wd", "wd");
						nextIntent.putExtra("url", url);
						nextIntent.setClass(this, NewBBarActivity.class);
						nextIntent.putExtras(nextExtras);
						startActivity(nextIntent);
					} else {

						// A non-empty third_party extra triggers the JS bridge callback before the
						// URL-based routing.
						if (!"".equalsIgnoreCase(thirdParty) && thirdParty != null) {
							SysClientJsImpl.getInstance().doThirdPartyCallBack();
						}

						if (!"".equalsIgnoreCase(targetUrl) && targetUrl != null) {

							if (ccl == null || "".equalsIgnoreCase(ccl)) {
								if ("".equalsIgnoreCase(productCode) || productCode == null) {
									if ("".equalsIgnoreCase(hcbFundCode) || hcbFundCode == null) {
										nextIntent = new Intent();
										nextIntent.putExtra("url", targetUrl);
										nextIntent.putExtra("radio", radio);
										nextIntent.putExtra("loginview", "loginview");
										// getInt returns 0 when the title extra is absent.
										nextIntent.putExtra("title", extras.getInt("title"));

										if (thirdUrl != null) {

											// Only the listed templates get placeholders replaced;
											// any other thirdUrl is passed on unchanged to
											// ThirdpartyActivity.
											if (thirdUrl.trim().equals("https://mobbos.99wuxian.com/iphone/mobile/?userId=@userId&isNewUser=@isNewUser")
													|| thirdUrl.trim().equals("https://mobabos.99wuxian.com/mobilefront/banksh/index.action?userId=@userId&isNewUser=@isNewUser")) {
												thirdUrl = thirdUrl.replace("@userId", UserSession.getInstance().getUserSeq()).replace("@isNewUser", isNewUser);

											} else if (thirdUrl.trim()
													.equals("http://echat.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|@userName|||||Android||")) {
												UserSession userSession = UserSession.getInstance();

												String i = "";
												try {
													// The customer name is URL-encoded as UTF-8; if
													// encoding fails, @userName is replaced with an
													// empty string.
													i = URLEncoder.encode(userSession.getCifName(), "UTF-8");
												} catch (UnsupportedEncodingException e) {
													e.printStackTrace();
												}
												thirdUrl = thirdUrl.replace("@userId", UserSession.getInstance().getUserSeq()).replace("@userName", i);
											}
											nextIntent.putExtra("url", thirdUrl);
											nextIntent.setClass(this, ThirdpartyActivity.class);
											// finish() only schedules closing, so the
											// startActivity below still runs and the lock screen
											// leaves the back stack.
											finish();
										} else {
											if (!"".equals(third) && third != null) {
												targetUrl = targetUrl.replace("@userId", UserSession.getInstance().getUserSeq()).replace("@isNewUser",
														UserSession.getInstance().getIsNewUser());
												nextIntent.putExtra("title", title);
												nextIntent.putExtra("url", targetUrl);
												nextIntent.putExtra("showTitle", showTitle);
												nextIntent.setClass(this, ThirdpartyActivity.class);
												finish();
											} else {
												nextIntent.setClass(this, NewBBarActivity.class);
											}
										}
										app.setPaused(true);
										startActivity(nextIntent);
									} else {
										Logger.logInfo("dev", hcbFundCode);
										// The hcbFundCode path hands off to LockRefreshTask on a
										// new thread instead of starting an activity here.
										new Thread(new LockRefreshTask(this)).start();
									}

								} else {
									// The ProductCode path shows the loading dialog before
									// ReloadLockTask starts, since the network wait happens on
									// that thread.
									showLockDialog();
									new Thread(new ReloadLockTask(this)).start();

								}

							} else {
								nextIntent = new Intent();
								nextExtras = new Bundle();
								nextExtras.putString("radio", radio);
								nextExtras.putString("loginview", "loginview");
								nextIntent.setClass(this, WebViewActivity.class);
								app.setPaused(true);
								nextIntent.putExtras(nextExtras);
								startActivity(nextIntent);
							}

						} else {
							// With no URL, a modle extra opens the second-level menu; without one
							// the lock screen just closes.
							if (!"".equalsIgnoreCase(modle) && modle != null) {
								Logger.logInfo("LoginMBankActivityNew", "进入二级菜单界面" + getIntent().getExtras().getString("modle"));
								nextIntent = new Intent();
								nextIntent.putExtra("modle", getIntent().getExtras().getString("modle"));
								nextIntent.putExtra("radio", radio);
								nextIntent.putExtra("loginview", "loginview");
								nextIntent.setClass(this, NewModel.class);
								app.setPaused(true);
								startActivity(nextIntent);
							} else {
								finish();
							}
						}
					}
				} else {
					new Intent();
					// The empty bundle is added first, so only radio and loginview reach
					// HuiCaiBaoLoginActivity as extras.
					Intent intent1 = new Intent(this, HuiCaiBaoLoginActivity.class);
					nextExtras = new Bundle();
					intent1.putExtras(nextExtras);
					intent1.putExtra("radio", radio);
					intent1.putExtra("loginview", "loginview");
					startActivity(intent1);
				}

			} else {

				// A non-empty zcfz extra wins over every other target except the scanner started
				// above.
				Intent intent = new Intent(this, AssetliabilityActivity.class);
				intent.putExtra("radio", radio);
				intent.putExtra("loginview", "loginview");

				startActivity(intent);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the show task to the UI thread, so the login and reload threads can call it.
	 */
	public void showLockDialog() {
		host.runOnUiThread(new ShowLoadingTask2(this));
	}

	/**
	 * Like fetchRedirectUrl, but the status code is not checked, the body goes through
	 * ResponseParser.parseDialog, and the returned URL is used whole.
	 */
	protected void fetchLoginRedirect() {
		HttpPost httpPost = new HttpPost(targetUrl);
		try {
			HttpResponse httpResponse = null;
			if (app.getHttpClient() != null) {
				httpResponse = app.getHttpClient().execute(httpPost);
			} else {
				httpResponse = HttpClientFactory.getInstance().newClient().execute(httpPost);
			}

			String content = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

			Logger.logInfo("HCLCURL==", targetUrl);

			ResponseParser loginParser = new ResponseParser();

			AlertInfo result = loginParser.parseDialog(content);

			// LockRefreshTask2 is posted before the status check, so it runs for both success and
			// failure.
			runOnUiThread(new LockRefreshTask2(this));
			if ("1".equalsIgnoreCase(result.getStatus())) {
				targetUrl = UrlConfig.getAbsoluteUrl(result.getUrl());
				nextIntent = new Intent();
				nextIntent.putExtra("url", targetUrl);
				nextIntent.putExtra("loginview", "loginview");
				nextIntent.putExtra("radio", radio);
				nextIntent.setClass(this, NewBBarActivity.class);
				app.setPaused(true);
				startActivity(nextIntent);
			} else {
				// On failure the lock screen closes and NoticeDialogTask shows the parsed
				// AlertInfo on the UI thread.
				finish();
				host.runOnUiThread(new NoticeDialogTask(this, result));
			}

		} catch (ClientProtocolException e) {
			host.runOnUiThread(new ToastTask(host, "请求失败请稍后再试..."));
			e.printStackTrace();
			finish();
		} catch (SocketTimeoutException e) {
			host.runOnUiThread(new ToastTask(host, "请求超时请稍后再试..."));
			e.printStackTrace();
			finish();
		} catch (IOException e) {
			host.runOnUiThread(new ToastTask(host, "请求失败请稍后再试..."));
			e.printStackTrace();
			finish();
		}

	}

	/**
	 * Restores the main bar hidden in initView before the base class tears the screen down.
	 */
	@Override
	protected void onDestroy() {
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);
		super.onDestroy();
	}

	/**
	 * Only runs when the response contains OtpSeed; otherwise nothing is saved.
	 */
	public void saveOtpSeed(JSONObject json) {
		try {
			if (json.has("OtpSeed")) {
				String OtpSeed = json.getString("OtpSeed");
				// The record is login id, customer seq, the DES-encrypted sessionKey, the
				// DES-encrypted seed and "1", joined by AppConfig.cipherSeparator; the DES key is
				// sessionKey followed by deviceId, so both must be set before this call.
				StringBuilder sb = new StringBuilder();
				sb.append(userSession.getLoginId());
				sb.append(AppConfig.cipherSeparator);
				sb.append(userSession.getCifSeq());
				sb.append(AppConfig.cipherSeparator);
				sb.append((new DesCipher(sessionKey + deviceId)).encrypt(sessionKey));
				sb.append(AppConfig.cipherSeparator);
				sb.append((new DesCipher(sessionKey + deviceId)).encrypt(OtpSeed));
				sb.append(AppConfig.cipherSeparator);
				sb.append("1");
				String s3 = sb.toString();

				// After saving, the plain key and seed are also kept in UserSession for the
				// current session.
				DeviceInfo.saveSafeCode(s3, this);
				UserSession.getInstance().setOtpKey(sessionKey);
				UserSession.getInstance().setOtpSeed(OtpSeed);
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		} catch (Exception e3) {
			e3.printStackTrace();
		}
	}
}
