/*
 * Decides where the app goes after the gesture lock is reset, reading the activity's fields and
 * starting the next screen. A non-empty code first opens the scanner through the host's
 * grandparent activity. Then the first non-empty of assetType, hcbCode, backToLoginView, url and
 * module picks the target, and the activity just finishes when all are empty. The url route splits
 * further on cclCode, thirdParty, productCode, fundCode, thirdUrl and third. Product and fund
 * codes hand off to worker threads, exceptions are only logged, and loading is hidden at the end.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.AssetliabilityActivity;
import cn.com.soldedex.mper.activity.HuiCaiBaoLoginActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewModel;
import cn.com.soldedex.mper.activity.ThirdpartyActivity;
import cn.com.soldedex.mper.activity.WebViewActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

import com.zbar.lib.ScanCodeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LockResetNavigator implements Runnable {
	
	final NewLockResetActivity activity;

	@Override
	public void run() {
		Intent scanIntent;
		try {
			Intent intent;
			String searchUrl;
			// The scanner launch is separate from the branches below, so a code opens it in
			// addition to the chosen target.
			if (!AppUtils.isEmpty(activity.code)) {
				scanIntent = new Intent(activity.host, ScanCodeActivity.class);
				activity.host.getParent().getParent().startActivity(scanIntent);
			}
			// Each empty check compares with "" before testing null; "".equalsIgnoreCase(null)
			// returns false, so a null value still reaches the null test.
			if ("".equalsIgnoreCase(activity.assetType)
					|| activity.assetType == null) {
				if ("".equals(activity.hcbCode) || activity.hcbCode == null) {
					if (activity.backToLoginView == null
							|| "".equalsIgnoreCase(activity.backToLoginView)) {
						if (activity.url == null
								|| "".equalsIgnoreCase(activity.url)) {
							if ("".equalsIgnoreCase(activity.module)
									|| activity.module == null) {
								// Nothing to open, so the activity just closes.
								activity.finish();
							} else {
								// Reads "modle" from the launching intent's extras and passes it
								// unchanged to NewModel.
								Logger.logInfo("LoginMBankActivityNew",
										"进入二级菜单界面"
												+ activity.getIntent().getExtras()
														.getString("modle"));
								activity.nextIntent = new Intent();
								activity.nextIntent.putExtra("modle", activity
										.getIntent().getExtras()
										.getString("modle"));
								activity.nextIntent.putExtra("radio", activity.radio);
								activity.nextIntent
										.putExtra("loginview", "loginview");
								activity.nextIntent
										.setClass(activity, NewModel.class);
								activity.startActivity(activity.nextIntent);
							}
						} else {
							if (activity.cclCode == null
									|| "".equalsIgnoreCase(activity.cclCode)) {

								// The third-party callback finishes the activity but does not
								// return, so the checks below still run.
								if (!"".equalsIgnoreCase(activity.thirdParty)
										&& activity.thirdParty != null) {
									SysClientJsImpl jsonImpl = SysClientJsImpl
											.getInstance();
									jsonImpl.doThirdPartyCallBack();
									activity.finish();
								}
								// productCode wins over fundCode. Either one starts a worker
								// thread and skips the intent built in the else branch.
								if (!"".equalsIgnoreCase(activity.productCode)&&activity.productCode!=null) {
									activity.showLoading();
									new Thread(new LoadDataRunnable(this)).start();
								}else if(!"".equalsIgnoreCase(activity.fundCode)&&activity.fundCode!=null){
									Logger.logInfo("liuy", activity.fundCode);
									new Thread(new FinishResetRunnable(this)).start();
								}else{
									
								// Default route: url, radio, loginview and the int title from
								// extras; the branches below may replace url and choose the target
								// class.
								activity.nextIntent = new Intent();
								activity.nextIntent.putExtra("url", activity.url);
								activity.nextIntent.putExtra("radio", activity.radio);
								activity.nextIntent.putExtra("loginview", "loginview");
								activity.nextIntent.putExtra("title",
										activity.extras.getInt("title"));
								// With thirdUrl present, the url extra is overwritten with
								// thirdUrl and ThirdpartyActivity is chosen.
								if (activity.thirdUrl != null) {
									if (activity.thirdUrl
											.trim()
											.equals("https://mobbos.99wuxian.com/iphone/mobile/?userId=@userId&isNewUser=@isNewUser")
											|| activity.thirdUrl
													.trim()
													.equals("https://mobabos.99wuxian.com/mobilefront/banksh/index.action?userId=@userId&isNewUser=@isNewUser")) {
										// For the first two fixed templates, @userId becomes the
										// session user sequence and @isNewUser the session
										// new-user flag.
										activity.thirdUrl = activity.thirdUrl
												.replace(
														"@userId",
														UserSession
																.getInstance()
																.getUserSeq())
												.replace(
														"@isNewUser",
														UserSession
																.getInstance()
																.getIsNewUser());

									} else if (activity.thirdUrl
											.trim()
											.equals("http://echat.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|@userName|||||Android||")) {
										// For the third template, the customer name is URL-encoded
										// as UTF-8 and stays empty if encoding fails.
										String nameInUrl = "";
										try {
											nameInUrl = URLEncoder
													.encode(UserSession
															.getInstance()
															.getCifName(),
															"UTF-8");
										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}
										activity.thirdUrl = activity.thirdUrl
												.replace(
														"@userId",
														UserSession
																.getInstance()
																.getUserSeq())
												.replace("@userName",
														nameInUrl);
									}
									activity.nextIntent.putExtra("url",
											activity.thirdUrl);
									activity.nextIntent.setClass(activity,
											ThirdpartyActivity.class);
									// The activity finishes before the startActivity call at the
									// end of this branch.
									activity.finish();
								} else {
									if (!"".equals(activity.third)
											&& activity.third != null) {
										// Same placeholder substitution as for thirdUrl, applied
										// to url, with showTitle added.
										activity.url = activity.url
												.replace(
														"@userId",
														UserSession
																.getInstance()
																.getUserSeq())
												.replace(
														"@isNewUser",
														UserSession
																.getInstance()
																.getIsNewUser());
										activity.nextIntent.putExtra("url",
												activity.url);
										activity.nextIntent.putExtra("showTitle",
												activity.showTitle);
										activity.nextIntent.setClass(activity,
												ThirdpartyActivity.class);
										activity.finish();
									} else {
										// With neither third-party value set, the page opens in
										// NewBBarActivity.
										activity.nextIntent.setClass(activity,
												NewBBarActivity.class);
									}
								}
								activity.startActivity(activity.nextIntent);
								}
							} else {

								// A cclCode opens WebViewActivity with only radio and loginview in
								// its extras.
								activity.nextIntent = new Intent();
								activity.savedExtras = new Bundle();
								activity.savedExtras.putString("radio",
										activity.radio);
								activity.savedExtras.putString("loginview",
										"loginview");
								activity.nextIntent.setClass(activity,
										WebViewActivity.class);
								// A cclCode marks the app paused before WebViewActivity
								// opens.
								activity.app.setPaused(true);
								activity.nextIntent
										.putExtras(activity.savedExtras);
								activity.startActivity(activity.nextIntent);
							}
						}

					} else {
						// Fills the search template: @version gets deviceId and @loginstatus gets
						// "1" when logged in, "0" otherwise. Bank, table type and position come
						// from AppConfig.
						searchUrl = UrlConfig.getBankUrl("WD_SEARCH_URL");
						searchUrl = searchUrl.replace("@version",
								activity.deviceId);

						if (UserSession.getInstance().isLoggedIn()) {
							searchUrl = searchUrl.replace("@loginstatus", "1");
						} else {
							searchUrl = searchUrl.replace("@loginstatus", "0");
						}
						searchUrl = searchUrl.replace("@bankId",
								AppConfig.bankId);
						searchUrl = searchUrl.replace("@tableType",
								AppConfig.tableType);
						searchUrl = searchUrl.replace("@posX",
								AppConfig.posX);
						searchUrl = searchUrl.replace("@posY",
								AppConfig.posY);
						activity.nextIntent = new Intent();
						activity.savedExtras = new Bundle();
						// Here radio carries backToLoginView rather than activity.radio, and "wd"
						// marks the search entry.
						activity.savedExtras.putString("radio",
								activity.backToLoginView);
						activity.savedExtras.putString("loginview",
								"loginview");
						activity.savedExtras.putString("wd", "wd");
						activity.nextIntent.putExtra("url", searchUrl);
						activity.nextIntent.setClass(activity,
								NewBBarActivity.class);
						activity.nextIntent
								.putExtras(activity.savedExtras);
						activity.startActivity(activity.nextIntent);
					}

				} else {
					intent = new Intent();
					// The first Intent is replaced at once; the target gets an empty bundle plus
					// radio and loginview.
					intent = new Intent(activity, HuiCaiBaoLoginActivity.class);
					activity.savedExtras = new Bundle();
					intent.putExtras(activity.savedExtras);
					intent.putExtra("radio", activity.radio);
					intent.putExtra("loginview", "loginview");
					activity.startActivity(intent);
				}

			} else {
				intent = new Intent(activity, AssetliabilityActivity.class);
				intent.putExtra("radio", activity.radio);
				intent.putExtra("loginview", "loginview");
				activity.startActivity(intent);
			}

		} catch (final Exception e) {
			// Errors are only logged; no screen opens and the user gets no message.
			Logger.logInfo("TAG", e.toString());
			Logger.logInfo("TAG", "设置手势密码有错误");
		}

		finally {
			// Runs after every branch and after any exception.
			activity.hideLoading();
		}

	}

	LockResetNavigator(final NewLockResetActivity activity) {
		this.activity = activity;
	}

	
}
