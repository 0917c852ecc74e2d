/*
 * Runs the bank login screen: it reads routing extras from the launching intent, sends
 * login-related requests through one shared HTTP client and, after a successful login, fills the
 * user session and moves on to a destination chosen from those extras. initView loads the extras
 * and SharedPreferences, binds the views and sends stepHandler one of three step messages;
 * initData wires the listeners and startLogin starts LoginTask. handleLoginResponse stores session
 * data and then picks the gesture-lock setup dialog, the lock-reset screen or showDeviceDialog,
 * which leads on to navigateAfterLogin. UI work from other threads goes through handler,
 * runOnUiThread or host.runOnUiThread.
 */
package cn.com.soldedex.mper.activity.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import cn.com.soldedex.mper.activity.lock.NewLockResetActivity;
import cn.com.soldedex.mper.activity.lock.ToastTask;
import cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.data.GestureDao;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.huicaibao.view.HcbRadioView;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.model2.Record;
import cn.com.soldedex.mper.session.AlertInfo;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.crypto.DesCipher;
import cn.com.soldedex.mper.util.crypto.HashUtil;
import cn.com.soldedex.mper.util.crypto.RsaHelper;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.views.keyboard.SecureKeyboard;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

import com.zbar.lib.ScanCodeActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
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

public class LoginMBankActivityNew extends BaseActivity2 implements
		OnKeyListener {
	/**
	 * Created when the activity is constructed, so it posts to the looper of that thread; dialogs,
	 * messages and captcha tasks are posted through it.
	 */
	Handler handler = new Handler();
	ProgressBar loadingBar;
	LinearLayout imageCodeLayout;
	EditText usernameInput;
	EditText passwordInput;
	EditText captchaInput;
	LinearLayout loginLayout;
	private Button loginSubmitButton;
	private Button registerButton;
	TextView tipsText;
	FrameLayout loadingLayout;
	Dialog loadingDialog;
	AnimationDrawable loadingAnimation;
	ImageView captchaView;
	Bitmap captchaBitmap;
	ImageView usernameDeleteIcon;
	/**
	 * Created on the first postRequest and then handed to app10, so fetchLoginUrl and fetchHclUrl
	 * reuse the same client and its cookie store; saveCookies casts it to AbstractHttpClient.
	 */
	HttpClient httpClient = null;
	private Bundle argsBundle;
	private String hcbFundCode;
	private int pageTitle;
	String loginName;
	Record sessionData = null;
	private LinearLayout loginButtonBar;
	boolean forceRelogin = false;
	private String thirdPartyUrl;
	private String thirdPartyFlag;
	private String hcbCode;
	String secondaryAccount;
	String phoneNumber;
	AlertDialog.Builder alertBuilder;
	private TextView loginLinkText;
	/**
	 * Starts as "" and is replaced by the "url" extra; navigateAfterLogin treats "" as having no
	 * target page, and the fetch methods overwrite it with the absolute URL from the server reply.
	 */
	String loginUrl = "";
	private String otherPhone;
	private String thirdModule = "";
	String moduleName;
	/**
	 * These three popups are null when not shown; onBackPressed closes one per press and
	 * onTouchEvent closes all of them.
	 */
	SecureKeyboard keyboard;
	SecureKeyboard menuPopup;
	SecureKeyboard sideMenuPopup;
	String pendingValue = "";
	String isNewUser;
	String mobilePhone2 = "";
	/**
	 * Reused by every navigation branch and by the fetch methods, so each branch creates a fresh
	 * Intent before filling it.
	 */
	Intent nextIntent2 = null;
	private Bundle nextExtras = null;
	private String zcfzValue = null;
	String appVersion = "";
	String deviceId = "";
	/**
	 * Read by verifySignature for "success" and by the failure branch of handleLoginResponse for
	 * "MSG".
	 */
	JSONObject responseJson = null;
	String deviceInfo = "";
	boolean shouldReset = true;
	String extraTextT = null;
	String extraTextU = null;
	/**
	 * Preferences file holding the remembered phone under "USER_MOBILEPHOEN" and a per-user
	 * "<loginName>device" flag read by showDeviceDialog.
	 */
	SharedPreferences userPrefs2 = null;
	String phoneNum = "";
	private String cclValue = null;
	private String codeValue = null;
	private String payTreasure = null;
	HcbDataManager huiCaiBaoResult = null;
	/**
	 * Stores one boolean per login name; handleLoginResponse reads it to decide whether to offer
	 * gesture-password setup.
	 */
	private SharedPreferences lockPrefs = null;
	SharedPreferences.Editor lockPrefsEditor = null;
	private String productCode;
	private String productFlag;
	HcbRadioView huiCaiBaoView;
	String radioValue;
	private String secondMenu;
	private String backToLoginView;
	MobileBankApplication app10;
	/**
	 * Combined with deviceInfo as the DES key material in saveOtpSeed.
	 */
	String otpKey;
	/**
	 * Receives step 0, 1 or 2 from initView, depending on which phone number is available.
	 */
	Handler stepHandler = new LoginHandler(this);


	/**
	 * The same singleton that the code elsewhere reaches through UserSession.getInstance().
	 */
	UserSession sessionManager = UserSession.getInstance();

	/***
	 * 加密
	 * 
	 * @param passWord
	 */
	String encryptPassword(String passWord) {
		// Only a masked placeholder is logged here, not the password itself.
		Logger.warn("WLTEST", "passWord==******");
		// The password is hex-encoded with padding first, and that hex form is what RsaHelper
		// encrypts below, using this activity as context.
		String encrypted = RsaHelper.hexEncodePadded(passWord);
		encrypted = RsaHelper.rsaEncrypt(encrypted, LoginMBankActivityNew.this);

		return encrypted;
	}

	/**
	 * Decides after a login whether the device-confirmation dialog appears or the user goes
	 * straight on. The saved "<loginName>device" flag defaults to true for a name with no entry,
	 * and the response keys come through optString, which yields "" for missing keys. With
	 * "btnleft" empty the dialog is skipped; otherwise it is skipped only when the saved flag is
	 * false and "isshowDevice2" is "Y". Example: flag false and isshowDevice2 "N" gives
	 * showCheckLayout false, so ConfirmDialogRunnable is posted.
	 */
	final void showDeviceDialog(JSONObject json) {

		boolean loginCheckDevice = userPrefs2.getBoolean(loginName + "device",
				true);
		boolean showCheckLayout = true;
		String httpURL = "";
		String leftBtnName = "";
		String rightBtnName = "";
		String isShowDevice = json.optString("isshowDevice1");
		String isShowDevice2 = json.optString("isshowDevice2");
		String isShowDeviceMSG = json.optString("isshowDeviceMSG");

		leftBtnName = json.optString("btnleft");
		rightBtnName = json.optString("btnright");
		httpURL = json.optString("url");
		// loginCheckDevice was read before this write, so setting the flag back to true only
		// affects a later call, not the decision below.
		if (isShowDevice != null && isShowDevice.equals("Y")) {
			SharedPreferences.Editor autoLoginPref = userPrefs2.edit();
			autoLoginPref.putBoolean(loginName + "device", true);
			autoLoginPref.commit();

		}

		// CheckBox的显示标志
		if (isShowDevice2 != null && isShowDevice2.equals("Y")) {
			showCheckLayout = true;
		} else {
			showCheckLayout = false;
		}


		if (AppUtils.isEmpty(leftBtnName)
				|| (!loginCheckDevice && showCheckLayout)) {
			// Routed to the UI thread because navigateAfterLogin starts activities and finishes
			// this one.
			runOnUiThread(new NavigateAfterLoginRunnable(this));

		} else {
			// 显示设备提示对话框
			handler.post(new ConfirmDialogRunnable(this, isShowDeviceMSG,
							leftBtnName, rightBtnName, showCheckLayout,
							httpURL));

		}
	}

	/**
	 * Chooses the screen that follows a login, testing the extras saved in initView in a fixed
	 * order: zcfzValue, secondMenu, hcbCode, backToLoginView, then the loginUrl branches, then
	 * moduleName, and finally a plain finish. The scan-screen check for codeValue runs before that
	 * chain and is independent of it. Any exception is logged and swallowed, so a failed branch
	 * leaves the user on this screen.
	 */
	final void navigateAfterLogin() {

		try {
			if (!AppUtils.isEmpty(codeValue)) {
				// Started from the grandparent of host, so this screen must sit two activity
				// levels deep; if a parent is null the call throws and the catch below skips every
				// later branch.
				Intent intent = new Intent(host, ScanCodeActivity.class);
				host.getParent().getParent().startActivity(intent);
			}

			// The "".equalsIgnoreCase(x) form returns false for null instead of throwing, and the
			// null check that follows excludes null, so the branch runs only for a non-empty
			// value.
			if (!"".equalsIgnoreCase(zcfzValue) && zcfzValue != null) {
				nextIntent2 = new Intent();
				nextExtras = new Bundle();
				nextExtras.putString("radio", radioValue);
				nextExtras.putString("loginview", "loginview");
				nextIntent2.setClass(this, AssetliabilityActivity.class);
				app10.setPaused(true);
				nextIntent2.putExtras(nextExtras);
				startActivity(nextIntent2);

			} else if (!"".equalsIgnoreCase(secondMenu) && secondMenu != null) {
				Intent intent = new Intent(this, NewBBarActivity.class);
				intent.putExtra("radio", radioValue);
				intent.putExtra("url", loginUrl);
				// finish is called before the next screen starts, so back from that screen does
				// not return to the login form.
				finish();
				startActivity(intent);
			} else if (!"".equals(hcbCode) && hcbCode != null) {
				Intent intent2 = new Intent();
				intent2 = new Intent(this, HuiCaiBaoLoginActivity.class);
				nextExtras = new Bundle();
				intent2.putExtras(nextExtras);
				intent2.putExtra("radio", radioValue);
				intent2.putExtra("loginview", "loginview");


				startActivity(intent2);
			} else if ((null != backToLoginView)
					&& !("".equalsIgnoreCase(backToLoginView))) {// 如果是从网店回来的，登录成功之后进入到网店界面
				// The template's placeholders are filled in turn: @version with appVersion,
				// @loginstatus with "1" when the session is logged in and "0" otherwise, then the
				// bank id, table type and position values from AppConfig.
				String httpurl = UrlConfig.getBankUrl("WD_SEARCH_URL");
				String httpUrl1 = httpurl
						.replace("@version", appVersion)
						.replace("@loginstatus",
								UserSession.getInstance().isLoggedIn() ? "1" : "0")
						.replace("@bankId", AppConfig.bankId)
						.replace("@tableType", AppConfig.tableType)
						.replace("@posX", AppConfig.posX)
						.replace("@posY", AppConfig.posY);
				nextIntent2 = new Intent();
				nextExtras = new Bundle();
				// In this branch the "radio" extra carries backToLoginView instead of radioValue.
				nextExtras.putString("radio", backToLoginView);
				nextExtras.putString("loginview", "loginview");
				nextExtras.putString("wd", "wd");
				nextIntent2.putExtra("url", httpUrl1);
				nextIntent2.setClass(this, NewBBarActivity.class);
				app10.setPaused(true);
				nextIntent2.putExtras(nextExtras);
				startActivity(nextIntent2);
			} else {
				if (!"".equalsIgnoreCase(thirdPartyFlag)
						&& thirdPartyFlag != null) {
					// The third-party callback fires before the loginUrl routing below, and
					// whichever branch follows still runs.
					SysClientJsImpl.getInstance().doThirdPartyCallBack();
				}
				if (!"".equalsIgnoreCase(loginUrl) && loginUrl != null) {
					// This branch puts no "url" extra on the intent; only "radio" (through the
					// bundle) and "loginview" go to WebViewActivity.
					if (cclValue != null && !"".equalsIgnoreCase(cclValue)) {
						nextIntent2 = new Intent();
						nextExtras = new Bundle();
						nextExtras.putString("radio", radioValue);
						nextIntent2.putExtra("loginview", "loginview");
						nextIntent2.setClass(this, WebViewActivity.class);
						app10.setPaused(true);
						nextIntent2.putExtras(nextExtras);
						startActivity(nextIntent2);
					} else if (!"".equalsIgnoreCase(productCode)
							&& productCode != null) {
						// The loading animation is shown first, and the network request then runs
						// on its own thread rather than the UI thread.
						showLoadingAnimation();
						new Thread(new FetchHclUrlRunnable(this)).start();
					} else if (!"".equalsIgnoreCase(moduleName)
							&& moduleName != null) {

						nextIntent2 = new Intent();
						// getExtras is not null here, because moduleName can only be non-null when
						// initView read it from those extras.
						nextIntent2.putExtra("modle", getIntent().getExtras()
								.getString("modle"));
						nextIntent2.putExtra("url", loginUrl);
						nextIntent2.setClass(this, NewBBarActivity.class);
						app10.setPaused(true);
						startActivity(nextIntent2);
					} else if (!"".equalsIgnoreCase(hcbFundCode)
							&& hcbFundCode != null) {
						new Thread(new CancelTimerAndFetchLoginUrlRunnable(this)).start();

					} else {

						nextIntent2 = new Intent();
						nextIntent2.putExtra("url", loginUrl);
						nextIntent2.putExtra("radio", radioValue);
						nextIntent2.putExtra("loginview", "loginview");
						// Known URL templates, matched exactly after trimming, get their
						// placeholders filled; any other thirdPartyUrl is passed on unchanged.
						if (thirdPartyUrl != null) {
							if (thirdPartyUrl
									.trim()
									.equals("https://mobbos.99wuxian.com/iphone/mobile/?userId=@userId&isNewUser=@isNewUser")
									|| thirdPartyUrl
									.trim()
									.equals("https://mobabos.99wuxian.com/mobilefront/banksh/index.action?userId=@userId&isNewUser=@isNewUser")) {
								thirdPartyUrl = thirdPartyUrl.replace(
										"@userId", UserSession.getInstance().getUserSeq()).replace(
										"@isNewUser", isNewUser);
							} else if (thirdPartyUrl
									.trim()
									.equals("http://echat.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|@userName|||||Android||")) {
								// Stays "" if UTF-8 encoding fails. Otherwise the customer name is
								// URL-encoded because it goes inside a query parameter, so a space
								// becomes "+".
								String encodedName = "";
								try {
									encodedName = URLEncoder.encode(UserSession
											.getInstance().getCifName(), "UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								thirdPartyUrl = thirdPartyUrl.replace(
										"@userId", UserSession.getInstance().getUserSeq()).replace(
										"@userName", encodedName);

							}
							nextIntent2.putExtra("url", thirdPartyUrl);
							nextIntent2.putExtra("title", pageTitle);
							nextIntent2.setClass(this, ThirdpartyActivity.class);
							// This screen closes here, but the ThirdpartyActivity intent is
							// started only after the if-chain, at the shared startActivity below.
							finish();

						} else if (!"".equals(thirdModule) && thirdModule != null) {
							// For a third module, the loginUrl template gets the same @userId and
							// @isNewUser substitution as the third-party URLs above.
							loginUrl = loginUrl.replace("@userId",
									UserSession.getInstance().getUserSeq()).replace("@isNewUser",
									isNewUser);
							nextIntent2.putExtra("url", loginUrl);
							nextIntent2.putExtra("title", pageTitle);
							nextIntent2.putExtra("showTitle", showTitle);
							nextIntent2.setClass(this, ThirdpartyActivity.class);
							finish();

						} else {
							// With no third-party target, the login URL opens in NewBBarActivity.
							nextIntent2.setClass(this, NewBBarActivity.class);
						}
						app10.setPaused(true);
						startActivity(nextIntent2);

					}
				} else if (!"".equalsIgnoreCase(moduleName)
						&& moduleName != null) {// 判断有无二级菜单
					cn.com.soldedex.mper.util.Logger.logInfo(
							"LoginMBankActivityNew",
							"进入二级菜单界面"+getIntent().getExtras()
									.getString("modle"));
					nextIntent2 = new Intent();
					nextIntent2.putExtra("modle", getIntent().getExtras()
							.getString("modle"));
					nextIntent2.putExtra("radio", radioValue);
					nextIntent2.putExtra("loginview", "loginview");
					nextIntent2.setClass(this, NewModel.class);
					app10.setPaused(true);
					startActivity(nextIntent2);
				} else {

					// With nothing to route to, the login screen just closes and returns to
					// whatever screen launched it.
					app10.setPaused(true);
					finish();
				}
			}

		} catch (Exception e) {

			Log.e("WLTEST", "loginURL=" + e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Posts to loginUrl with the application's shared client, or a new one if none is set, and
	 * parses the reply with HcbDataManager. Status "1" swaps loginUrl for the absolute URL in the
	 * reply and opens NewBBarActivity; any other status closes this screen and shows
	 * ShowLoginDialogTask. A non-200 response is only logged. Network failures show a toast and
	 * close the screen. The call blocks, and its UI updates go through host.runOnUiThread.
	 */
	final void fetchLoginUrl() {

		HttpPost httpPost2 = new HttpPost(loginUrl);
		try {
			HttpResponse loginResponse2 = null;
			if (null != app10.getHttpClient())
				loginResponse2 = app10.getHttpClient().execute(httpPost2);
			else
				loginResponse2 = HttpClientFactory.getInstance().newClient()
						.execute(httpPost2);
			int httpStatus1 = loginResponse2.getStatusLine().getStatusCode();
			if (httpStatus1 == HttpStatus.SC_OK) {
				String loginResult2 = EntityUtils.toString(loginResponse2
						.getEntity(), "UTF-8");
				huiCaiBaoResult = HcbDataManager.parse(loginResult2);
				cn.com.soldedex.mper.util.Logger.logError("anl", "result====="
						+ loginResult2);
				if ("1".equalsIgnoreCase(huiCaiBaoResult.getStatus())) {
					dismissLoadingDialog();
					loginUrl = UrlConfig.getAbsoluteUrl(huiCaiBaoResult
							.getUrl());
					nextIntent2 = new Intent();
					nextIntent2.putExtra("url", loginUrl);
					nextIntent2.putExtra("radio", radioValue);
					nextIntent2.putExtra("loginview", "loginview");
					nextIntent2.setClass(this, NewBBarActivity.class);
					startActivity(nextIntent2);
				} else {
					dismissLoadingDialog();
					finish();

					host.runOnUiThread(new ShowLoginDialogTask(this));
				}

			} else {
				Logger.debug("TAG", "请求错误" + httpStatus1);
			}
		} catch (ClientProtocolException e) {
			host.runOnUiThread(new ToastTask(host, "请求失败请稍后再试..."));
			e.printStackTrace();
			finish();
		} catch (SocketTimeoutException e) {
			// Caught ahead of IOException, its superclass, so a timeout gets its own message;
			// ClientProtocolException above is also an IOException subclass.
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

	// 刷新重新登陆按钮
	private void refreshReloginButtons() {
		// 标记用户已登录
		UserSession.getInstance().setLoggedIn(true);
		// Called on the login thread, while the title bars belong to the UI thread.
		runOnUiThread(new Runnable() {
			// Runs on the UI thread because it changes title-bar views owned by other screens.
			@Override
			public void run() {
				// Each title bar is a static field that is null until its screen exists, so each
				// one is checked before its button is restyled.
				if (GengDuoActivity.titleBar != null) {
					GengDuoActivity.titleBar
							.setRightButtonStyle(R.drawable.top_bar_out_login,
									getResources().getString(R.string.relogin_btn_txt));
				}
				if (JinRongActivity.titleBar != null) {
					// 更新金融界面的重新登录按钮
					JinRongActivity.titleBar
							.setRightButtonStyle(R.drawable.top_bar_out_login,
									getResources().getString(R.string.relogin_btn_txt));
				}
				if (ShengHuoActivity.titleBar != null) {
					// 更新生活界面的重新登录按钮
					ShengHuoActivity.titleBar
							.setRightButtonStyle(R.drawable.top_bar_out_login,
									getResources().getString(R.string.relogin_btn_txt));
				}
				// MyLoveActivity keeps a static instance, and both that instance and its title bar
				// are checked before use.
				if (MyLoveActivity.instance != null	&& MyLoveActivity.instance.titleBar!= null) {
					// 更新我的最爱界面的重新登录按钮
					MyLoveActivity.instance.titleBar.setRightButtonStyle(
							R.drawable.top_bar_out_login,
							getResources()
									.getString(R.string.relogin_btn_txt));
				}
			}
		});
	}

	/**
	 * Copies the first cookie in the login client's cookie store into AppConfig.sessionCookie and
	 * logs its name and domain with the value masked. It needs httpClient to be set by postRequest
	 * first and to be an AbstractHttpClient. With an empty store, AppConfig.sessionCookie keeps
	 * whatever value it already had.
	 */
	final void saveCookies() {
		// 获取保存的cookie
		List<Cookie> loginCookies = ((AbstractHttpClient) httpClient)
				.getCookieStore().getCookies();
		if (!loginCookies.isEmpty()) {
			for (int i = 0; i < loginCookies.size(); i++) {
				AppConfig.sessionCookie = (Cookie) loginCookies.get(0);
				cn.com.soldedex.mper.util.Logger.logInfo("getName",
						AppConfig.sessionCookie.getName());
				cn.com.soldedex.mper.util.Logger.logInfo("getValue", "******");
			}
			String cookieStr = AppConfig.sessionCookie.getName() + "=******"
					+ "; domain="
					+ AppConfig.sessionCookie.getDomain();
			cn.com.soldedex.mper.util.Logger.logInfo("登录 cookie 值====", cookieStr);
			cn.com.soldedex.mper.util.Logger.logInfo("cookie", "登录 cookie 值====" + cookieStr);

		}
	}

	/**
	 * Goes through host.runOnUiThread, so it can be called from the worker thread in
	 * fetchLoginUrl.
	 */
	final void dismissLoadingDialog() {
		host.runOnUiThread(new DismissProgressTask(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.login_form_view_new;
	}

	/**
	 * 向指定接口发送请求，失败时提示错误信息并返回null
	 * 
	 * @param postString
	 * @param go
	 */
	public JSONObject postRequest(String postString, String go) {
		// Stays null only when a response is parsed and returned; each failure path sets a message
		// before reaching the check below.
		String errorMessage = null;
		try {
			// go is a key that UrlConfig.getBankUrl resolves to the endpoint URL; the body is sent
			// as a UTF-8 string entity.
			String reqURL = UrlConfig.getBankUrl(go);
			HttpPost httpPost = new HttpPost(reqURL);
			HttpEntity entity = new StringEntity(postString, "UTF-8");
			httpPost.setEntity(entity);
			HttpResponse httpResp = null;
			// The first request creates the client and stores it on app10, so later requests share
			// its cookies and session.
			if (null == httpClient) {
				httpClient = HttpClientFactory.getInstance().newClient();
				app10.setHttpClient(httpClient);
				cn.com.soldedex.mper.util.Logger.logInfo("Client", "Login的client对象  ："+httpClient.toString());
				httpResp = httpClient.execute(httpPost);
			} else {
				httpResp = httpClient.execute(httpPost);
			}
			int statusCode = httpResp.getStatusLine().getStatusCode();
			// Only a 200 response is parsed; a body that is not JSON throws, and the catch below
			// turns that into the system-exception message.
			if (statusCode == HttpStatus.SC_OK) {
				String exResult = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
				JSONObject lightJSONObject = new JSONObject(exResult);
				cn.com.soldedex.mper.util.Logger.logInfo("请求结果",
						lightJSONObject.toString());
				return lightJSONObject;
			}
			// A non-200 status gets the service-error message.
			errorMessage = getResources().getString(
					R.string.login_faill_services_erroecode);

		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = getResources().getString(
					R.string.system_exception_please_login_agin);
		}
		if (errorMessage != null) {
			showMessage(errorMessage, null);
		}
		// Callers must handle null, which means the user has already been shown an error dialog.
		return null;
	}

	/**
	 * Posts ShowMessageDialogTask to the main handler, so it can be called from a background
	 * thread.
	 */
	public void showMessage(final String message,
			DialogInterface.OnClickListener okListener) {

		handler.post(new ShowMessageDialogTask(this, message));
	}

	/**
	 * On STATUS "1" it fills the session from the response, refreshes the relogin buttons, copies
	 * every routing extra into a bundle and picks the next step from the gesture records; any
	 * other status shows the MSG text of responseJson. NoConfirmTransNum and Cif_Name are
	 * required: if either is missing, getInt or getString throws and the outer catch prints the
	 * error and ends the method with no navigation.
	 */
	public void handleLoginResponse(JSONObject json) {

		try {
			if ("1".equals(json.getString("STATUS"))) {
				// Clearing this flag makes the next initView hide the captcha row.
				AppConfig.needImageCode = false;
				UserSession.getInstance().setLoggedIn(true);
				app10.setPaused(false);

				sessionManager.setNoConfirmTransNum(json.getInt("NoConfirmTransNum"));
				sessionManager.setCifName(json.getString("Cif_Name"));

				try {
					// LastLoginTime is optional; when it is missing, a default string from
					// resources is shown instead.
					sessionManager.setLastLoginTime(json.getString("LastLoginTime"));
				} catch (Exception e) {
					sessionManager
							.setLastLoginTime(getResources().getString(R.string.LastLoginTime));
				}
				// 保存MCH监控时间戳
				if (json.has("_MCHTimestamp")) {
					sessionManager.setMchTimestamp(json.getString("_MCHTimestamp"));
				}

				if (json.has("LOCKED")
						&& json.getString("LOCKED").equals(
					"1")) {
					// When the account is locked, any gesture record for this login name is
					// replaced by one whose content is "2", the value read further down as a
					// required reset.
					SkipClickListener skipListener=new SkipClickListener();
					skipListener.setTitle(loginName);
					skipListener.setContent("2");
					if (GestureDao.getInstance()
							.exists(loginName)) {
						GestureDao.getInstance().deleteByPhone(loginName);
					}

					GestureDao.getInstance().insertLock(skipListener);

				}

				refreshReloginButtons();

				// The bundle carries the same extras initView read, so the lock screens can route
				// the user the same way navigateAfterLogin does.
				Bundle bundle = new Bundle();
				bundle.putString("zcfz", zcfzValue);
				bundle.putString("hcbFundCode", hcbFundCode);
				bundle.putString("hcbcc", hcbCode);
				bundle.putString("third_party", thirdPartyFlag);
				bundle.putString("thirdUrl", thirdPartyUrl);
				bundle.putString("third", thirdModule);
				bundle.putString("secondMenu", secondMenu);
				bundle.putString("url", loginUrl);
				bundle.putString("radio", radioValue);
				bundle.putString("phonenum", phoneNum);
				bundle.putString("ProductCode", productCode);
				bundle.putString("Product_Flag", productFlag);
				bundle.putString("modle", moduleName);
				bundle.putString("CCL", cclValue);
				bundle.putInt("title", pageTitle);
				bundle.putString("showTitle", showTitle);
				bundle.putString("PayTreasure", payTreasure);
				bundle.putString("Code", codeValue);

				SkipClickListener skipListener = null;
				skipListener = GestureDao.getInstance().queryByPhone(loginName);

				// 是否已有该用户的手势记录
				boolean status2 = false;
				// 是否弹出设置手势密码的提示
				boolean status3 = false;
				// status3 is true for a login name with no entry in lockPrefs and otherwise takes
				// the stored boolean.
				if ((lockPrefs.contains(loginName))) {
					if (lockPrefs.getBoolean(loginName, false)) {
						status3 = true;
					} else {
						status3 = false;
					}
				} else {
					status3 = true;
				}

				// 用于判断手势状态是要重置
				if (skipListener != null) {
					if (skipListener.getContent().equals("2")) {
						// 重置
						status2 = true;
						status3 = false;
					} else {
						status2 = true;
					}
				}

				// Examples: no record with status3 true gives the setup dialog; a "2" record gives
				// the reset screen; a record with another content and a lockPrefs value of false
				// also gives the reset screen; every other combination goes to showDeviceDialog.
				if (!status2 && status3) {

					// The setup dialog is built on the UI thread via host.
					host.runOnUiThread(new LockSetupDialog(this, json,
									bundle));
				} else if (status2 && !status3) {

					// 跳转到重置手势密码界面
					Intent intent = new Intent(this,
							NewLockResetActivity.class);
					intent.putExtras(bundle);
					intent.putExtra("phonenumber", phoneNumber);
					intent.putExtra("backToLoginView", backToLoginView);
					intent.putExtra("locked", "locked");
					// finish comes first, so the reset screen replaces the login screen in the
					// back stack.
					finish();
					startActivity(intent);
				} else {
					showDeviceDialog(json);

				}

			} else {
				showMessage(responseJson.getString("MSG"), null);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts ShowImageCoderTask to the main handler; initView calls it with true just before
	 * queuing the captcha fetch.
	 */
	public void setLoading(boolean isLoading) {

		handler.post(new ShowImageCoderTask(this, isLoading));
	}

	/**
	 * Hashes LoginId followed by LOGIN_SIGNLE_SEQ from jsonA with HashUtil.hash and compares the
	 * result with the "success" value of responseJson. For example, LoginId "u1" and sequence "42"
	 * must hash, as "u142", to exactly that value. Any missing key stops at the catch and leaves
	 * encrptyString at "".
	 */
	boolean verifySignature(JSONObject responseTxt, JSONObject jsonA) {
		boolean vailResult = false;
		String encrptyString = "";
		String success = "";
		try {
			String orgFInfor = jsonA.getString("LoginId");
			String sequence = jsonA.getString("LOGIN_SIGNLE_SEQ");
			success = responseJson.getString("success");
			Logger.warn("LoginMBankActivityNew", "LoginId=" + orgFInfor
					+ "LOGIN_SIGNLE_SEQ=" + sequence);
			encrptyString = HashUtil.hash(orgFInfor + sequence);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.warn("LoginMBankActivityNew", "encrptyString=" + encrptyString
				+ "success=" + success);

		// The empty check matters: if the lookups failed, both strings could still be "", and
		// plain equality would then report a match.
		vailResult = !"".equals(encrptyString) && encrptyString.equals(success);
		return vailResult;

	}

	/**
	 * Read from the "showTitle" extra and passed on to ThirdpartyActivity and to the lock-screen
	 * bundle.
	 */
	private String showTitle;

	/**
	 * Builds the loading dialog, hides the main bar, loads preferences and intent extras, sends
	 * the first step message and binds the form views. Extras are copied only when their key is
	 * present, so a missing "url" or "third" key keeps the field at "" and any other missing key
	 * keeps it null. Step 0 is sent when a "phonenum" extra is non-empty, step 1 when a saved
	 * phone exists and no "otherphone" extra was given, and step 2 otherwise.
	 */
	@Override
	protected void initView() {

		loadingLayout = new FrameLayout(host.getParent());
		loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingLayout
				.setBackgroundResource(R.anim.loading_animation);

		// 创建加载对话框并设置style
		loadingDialog = new Dialog(host.getParent(),
				R.style.loading_dialog);
		// The loading dialog can be dismissed with back but not by touching outside it.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);

		loadingDialog.setContentView(loadingLayout);

		// Hidden while this screen is open; onDestroy makes it visible again.
		NewMainActivity.mainBar.setVisibility(View.GONE);
		initTitleBar();
		userPrefs2 = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				MODE_PRIVATE);
		lockPrefs = getSharedPreferences("locklist", MODE_PRIVATE);
		lockPrefsEditor = lockPrefs.edit();

		// app10 must be set before postRequest, navigateAfterLogin or the fetch methods run, since
		// they all call it.
		app10 = (MobileBankApplication) getApplication();
		app10.setPaused(false);
		loadingBar = (ProgressBar) findViewById(R.id.log_wait);

		phoneNumber = getIntent().getStringExtra("phonenumber");
		backToLoginView = getIntent().getStringExtra("backToLoginView");

		argsBundle = getIntent().getExtras();
		if (argsBundle != null && argsBundle.containsKey("hcbFundCode")) {
			hcbFundCode = argsBundle.getString("hcbFundCode");
		}
		// 标题
		if (argsBundle != null && argsBundle.containsKey("title")) {
			pageTitle = argsBundle.getInt("title");
		}
		if (argsBundle != null && argsBundle.containsKey("showTitle")) {
			showTitle=argsBundle.getString("showTitle");
		}
		// 第三方页面的url加上userid 和username
		if (argsBundle != null && argsBundle.containsKey("thirdUrl")) {
			thirdPartyUrl = argsBundle.getString("thirdUrl");
		}
		if (argsBundle != null && argsBundle.containsKey("third_party")) {
			thirdPartyFlag = argsBundle.getString("third_party");
		}
		if (argsBundle != null && argsBundle.containsKey("otherphone")) {
			otherPhone = argsBundle.getString("otherphone");
		}
		if (argsBundle != null && argsBundle.containsKey("hcbcc")) {
			hcbCode = argsBundle.getString("hcbcc");
		}
		if (argsBundle != null && argsBundle.containsKey("CCL")) {
			cclValue = argsBundle.getString("CCL");
		}
		if (argsBundle != null && argsBundle.containsKey("PayTreasure")) {
			payTreasure = argsBundle.getString("PayTreasure");
		}

		if (argsBundle != null && argsBundle.containsKey("zcfz")) {
			zcfzValue = argsBundle.getString("zcfz");
		}

		if (argsBundle != null && argsBundle.containsKey("url")) {
			loginUrl = argsBundle.getString("url");
		}
		if (argsBundle != null && argsBundle.containsKey("third")) {
			thirdModule = argsBundle.getString("third");
		}
		if (argsBundle != null && argsBundle.containsKey("title")) {
			pageTitle = argsBundle.getInt("title");
		}

		if (argsBundle != null && argsBundle.containsKey("radio")) {
			radioValue = argsBundle.getString("radio");

		}
		if (argsBundle != null && argsBundle.containsKey("phonenum")) {
			phoneNum = argsBundle.getString("phonenum");
		}
		if (argsBundle != null && argsBundle.containsKey("ProductCode")) {
			productCode = argsBundle.getString("ProductCode");
		}
		if (argsBundle != null && argsBundle.containsKey("Product_Flag")) {
			productFlag = argsBundle.getString("Product_Flag");
		}
		if (argsBundle != null && argsBundle.containsKey("modle")) {
			moduleName = argsBundle.getString("modle");
		}
		if (argsBundle != null && argsBundle.containsKey("secondMenu")) {
			secondMenu = argsBundle.getString("secondMenu");
		}
		if (argsBundle != null && argsBundle.containsKey("Code")) {
			codeValue = argsBundle.getString("Code");
		}
		// deviceInfo is later joined to otpKey as the cipher key material in saveOtpSeed.
		deviceInfo = DeviceInfo.getDeviceInfo(this);
		appVersion = DeviceInfo.getVersionName(this);
		deviceId = DeviceInfo.getOsVersion();

		if (userPrefs2.contains("USER_MOBILEPHOEN")) {
			// When AppConfig.resetUserPrefs is set, every saved setting is cleared first, so the
			// read below falls back to "" and step 1 cannot be chosen.
			if (AppConfig.resetUserPrefs) {
				userPrefs2.edit().clear().commit();
			}
			mobilePhone2 = userPrefs2.getString("USER_MOBILEPHOEN", "");
		}

		if (!"".equals(phoneNum)) {
		stepHandler.sendEmptyMessage(0);
		} else {
			if (!"".equals(mobilePhone2)
					&& (otherPhone == null || "".equalsIgnoreCase(otherPhone))) {

			stepHandler.sendEmptyMessage(1);

			} else {
				stepHandler.sendEmptyMessage(2);
			}
		}

		tipsText = (TextView) findViewById(R.id.tips);
		// An alpha of 128 out of 255 makes the tips background about half transparent.
		tipsText.getBackground().setAlpha(128);
		loginLinkText = (TextView) findViewById(R.id.login_tv);
		loginLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		loginLinkText.getPaint().setAntiAlias(true);
		loginLinkText.setOnClickListener(new ResetPasswordClickListener(this));
		// 注册
		registerButton = (Button) findViewById(R.id.regist_btn);
		loginButtonBar = (LinearLayout) findViewById(R.id.log_b);
		loginButtonBar.getBackground().setAlpha(128);
		usernameInput = (EditText) findViewById(R.id.pwd_username_tv);
		// onKey below consumes every non-back key from this field, and likewise from the password
		// and captcha fields.
		usernameInput.setOnKeyListener(this);
		if (phoneNumber != null && "" != phoneNumber) {
			usernameInput.setText(phoneNumber);

		}

		usernameDeleteIcon = (ImageView) findViewById(R.id.username_delete_iv);
		usernameDeleteIcon.setOnClickListener(new ClearUsernameListener(this));
		passwordInput = (EditText) findViewById(R.id.pwd_pwd_tv);
		passwordInput.setOnKeyListener(this);
		loginSubmitButton = (Button) findViewById(R.id.login_btn_submit);
		imageCodeLayout = (LinearLayout) findViewById(R.id.image_code_linear);
		loginLayout = (LinearLayout) findViewById(R.id.loginLayout);
		// 初始化验证码图片加载界面
		if (AppConfig.needImageCode) {
			setLoading(true);
			handler.post(new FetchCoderTask(this));
		} else {
			imageCodeLayout.setVisibility(View.GONE);
		}

		captchaView = (ImageView) findViewById(R.id.imagecoderView);
		captchaInput = (EditText) findViewById(R.id.nomrl_coder_tv);
		captchaInput.setOnKeyListener(this);

		// 绑定键盘的输出事件
		passwordInput.setOnTouchListener(new PasswordFieldTouchListener(this));

		usernameInput.setOnTouchListener(new UsernameFieldTouchListener(this));

		usernameInput.addTextChangedListener(new UsernameTextWatcher(this));
	}

	/**
	 * Does nothing unless the response has an OtpSeed. Otherwise it saves one record through
	 * DeviceInfo.saveSafeCode: login id, cif sequence, otpKey and otpSeed each encrypted by a
	 * DesCipher built from otpKey plus deviceInfo, and a trailing "1", all joined with
	 * AppConfig.cipherSeparator. The plain key and seed are then also stored in UserSession. Any
	 * exception is printed and dropped.
	 */
	public void saveOtpSeed(JSONObject json2) {

		try {
			if (json2.has("OtpSeed")) {
				String otpSeed = json2.getString("OtpSeed");
				DeviceInfo.saveSafeCode(
						sessionManager.getLoginId() + AppConfig.cipherSeparator
								+ sessionManager.getCifSeq() + AppConfig.cipherSeparator
								+ (new DesCipher(otpKey + deviceInfo)).encrypt(otpKey)
								+ AppConfig.cipherSeparator
								+ (new DesCipher(otpKey + deviceInfo)).encrypt(otpSeed)
								+ AppConfig.cipherSeparator + "1", this);
				UserSession.getInstance().setOtpKey(otpKey);
				UserSession.getInstance().setOtpSeed(otpSeed);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Attaches listeners to views found in initView, so it must run after initView has bound them.
	 */
	@Override
	protected void initData() {

		registerButton.setOnClickListener(new OpenLinkClick(this));

		captchaInput.setOnTouchListener(new CoderFieldTouchListener(this));

		captchaInput.setOnFocusChangeListener(new CoderFocusListener(this));
		// 监听登录按钮
		loginSubmitButton.setOnClickListener(new LoginClickListener(this));
		// 监听验证码图片点击
		captchaView.setOnClickListener(new RefreshCoderClickListener(this));
	}

	/**
	 * The radio view is built with radioValue, which initView read from the extras.
	 */
	@Override
	protected void initListener() {

		huiCaiBaoView = new HcbRadioView(host, radioValue);

	}

	/**
	 * Adds a TitleBarView to the title container with an empty left button text and
	 * CloseClickListener as its left action.
	 */
	public void initTitleBar() {

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBarView = new TitleBarView(host);
		titleLayout.addView(titleBarView.prepareView(),//
				ViewGroup.LayoutParams.MATCH_PARENT,//
				ViewGroup.LayoutParams.WRAP_CONTENT);

		titleBarView.setLeftButtonText("", "");
		titleBarView.setLeftButtonAction(new CloseClickListener(this));
		titleBarView.setTitle(this.getResources().getString(
				R.string.firstlogin02));

	}

	/**
	 * Goes through host.runOnUiThread, so it can be called from navigateAfterLogin on any thread.
	 */
	public void showLoadingAnimation() {
		host.runOnUiThread(new ShowAnimationTask(this));
	}

	public void startLogin() {
		new LoginTask(this).start();
	}

	/**
	 * Closes only one open popup per press, checking keyboard, then sideMenuPopup, then menuPopup;
	 * the screen finishes only when none is open, and nulling each field lets the next press move
	 * on.
	 */
	@Override
	public void onBackPressed() {
		if(keyboard!=null){
			keyboard.hide();
			keyboard = null;
		}else if(sideMenuPopup!=null){
			sideMenuPopup.hide();
			sideMenuPopup = null;
		}
		else if(menuPopup!=null){
			menuPopup.hide();
			menuPopup = null;
		}else{
			finish();
		}
	}

	/**
	 * Recycles the captcha bitmap only if it is not already recycled, and restores the main bar
	 * hidden in initView.
	 */
	@Override
	protected void onDestroy() {
		if (NewMainActivity.badgeView != null) {
			NewMainActivity.badgeView.hide();
		}
		if (captchaBitmap != null) {
			if (!captchaBitmap.isRecycled()) {
				captchaBitmap.recycle();
			}
		}
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);
		super.onDestroy();
	}

	/**
	 * Returns true, consuming the event, for any non-back key on the username, password or captcha
	 * field; other views and the back key pass through unchanged.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 拦截输入框除返回键以外的按键
		boolean result = false;

		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			switch (v.getId()) {
			case R.id.pwd_username_tv:
				result = true;
				break;
			case R.id.pwd_pwd_tv:
				result = true;
				break;
			case R.id.nomrl_coder_tv:
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Marks the application paused whenever this screen leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		app10.setPaused(true);
	}

	/**
	 * Unlike back, a touch closes all open popups at once and still passes the event on to the
	 * superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(keyboard!=null){
			keyboard.hide();
			keyboard = null;
		}
		if(sideMenuPopup!=null){
			sideMenuPopup.hide();
			sideMenuPopup = null;
		}
		if(menuPopup!=null){
			menuPopup.hide();
			menuPopup = null;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Posts to loginUrl with the shared client, or a new one if none is set, and parses the body
	 * into an AlertInfo with ResponseParser. The loading animation is dismissed on the UI thread
	 * before routing. Status "1" opens NewBBarActivity with the absolute URL; otherwise the screen
	 * closes and AlertInfoDialogRunnable shows the alert. I/O failures show a toast and close the
	 * screen.
	 */
	protected void fetchHclUrl() {
			HttpPost httpPost2 = new HttpPost(loginUrl);
			try {

			HttpClient newClient = null;
			if (null != app10.getHttpClient())
				newClient = app10.getHttpClient();
			else
				newClient = HttpClientFactory.getInstance().newClient();
			HttpResponse loginResponse2 = newClient.execute(httpPost2);
				String loginResult2 = EntityUtils.toString(loginResponse2
						.getEntity(), "UTF-8");
			cn.com.soldedex.mper.util.Logger.logInfo("HCLCURL==",loginUrl);
			AlertInfo	alertInfo = (new ResponseParser()).parseDialog(loginResult2);
				runOnUiThread(new DismissLoadingRunnable(this));

				if ("1".equalsIgnoreCase(alertInfo.getStatus())) {
					loginUrl = UrlConfig.getAbsoluteUrl(alertInfo.getUrl());
					nextIntent2 = new Intent();
					nextIntent2.putExtra("url", loginUrl);
					nextIntent2.putExtra("loginview", "loginview");
					nextIntent2.putExtra("radio", radioValue);
					nextIntent2.setClass(this, NewBBarActivity.class);
					app10.setPaused(true);
					startActivity(nextIntent2);
				} else {
					finish();
					host.runOnUiThread(
					// 显示对话框
					new AlertInfoDialogRunnable(this, alertInfo));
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
}
