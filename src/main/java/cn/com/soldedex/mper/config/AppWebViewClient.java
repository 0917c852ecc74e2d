/*
 * Steers a WebView's page loading: each navigation is loaded back into the same view after the
 * saved session cookie is copied into the WebView cookie store, and each finished page has its
 * init() script run. On a load error it leaves the failed page and ends the login state across
 * screens. It then shows a dialog whose button, a LogoutClickListener, logs out and finishes the
 * activity.
 */
package cn.com.soldedex.mper.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.webkitjsimpl.MsgClientJsImpl;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;

import org.apache.http.cookie.Cookie;

import java.util.Locale;

public class AppWebViewClient extends WebViewClient {
	private AlertDialog.Builder dialogBuilder;

	private Context context;
	MsgClientJsImpl jsBridge;
	/**
	 * Leaves context, jsBridge and dialogBuilder null, and the error and navigation callbacks
	 * below read them, so those callbacks need the two-argument constructor.
	 */
	public AppWebViewClient() {
	}

	public AppWebViewClient(Activity context,MsgClientJsImpl jsBridge) {
		
		this.context = context;
		
		this.jsBridge = jsBridge;
		// The dialog is built on the parent activity of a nested page, else on the page itself.
		dialogBuilder = new AlertDialog.Builder(context.getParent() != null ? context.getParent() : context);
		this.dialogBuilder.setTitle(context.getResources().getString(
				R.string.systemMSG));
		this.dialogBuilder.setPositiveButton(context.getResources().getString(
				R.string.setseedpwd_btn_submit), new LogoutClickListener(
				this, context));

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.logInfo("webviewClient", "onPageStarted=" + url);
		super.onPageFinished(view, url);
		// Calls the page's global init() after every load, so pages shown in this view are
		// expected to define it.
		view.loadUrl("javascript:init();");
		view.requestFocus();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
		Logger.logInfo("webviewClient", "onPageStarted=" + url);
		
	}

	// 加载错误处理
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		String message = null;
		// The codes are the WebViewClient error constants: -2 host lookup, -5 proxy
		// authentication, -6 connect, -4 authentication, -8 timeout and -12 bad URL. Any other
		// code gets the generic message.
		switch (errorCode) {
		case -2:
			message = context.getResources().getString(R.string.conection_services_faill);
			break;
		case -5:
			message = context.getResources().getString(R.string.conection_services_faill);
			break;
		case -6:
			message = context.getResources().getString(R.string.conection_services_faill);
			break;
		case -4:
			message = context.getResources().getString(R.string.user_check_faill);
			break;
		case -8:
			message = context.getResources().getString(R.string.connection_internate_time_out);
			break;
		case -12:
			message = context.getResources().getString(R.string.url_style_wrong);
			break;
		default:
			message = context.getResources().getString(R.string.unknow_probleam);
			break;
		}
		// Goes back when there is history; otherwise a static error page replaces the failed one.
		if (view.canGoBack()) {
			view.goBack();
		} else {
			view.loadDataWithBaseURL("about:blank", "<html><head></head><body>"
					+ context.getResources().getString(R.string.internate_problem)
					+ "</body></html>", "text/html", "utf-8",
					null);
		}
		try {
			// Any error code drops the login state and turns the other screens' title-bar buttons
			// back into login buttons. Each static reference is null-checked because its screen
			// may not have set it.
			UserSession.getInstance().setLoggedIn(false);
			if (GengDuoActivity.titleBar != null)

				GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, context.getResources()
						.getString(R.string.Login));
			if (JinRongActivity.titleBar != null)
				JinRongActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, context.getResources()
						.getString(R.string.Login));
			if (ShengHuoActivity.titleBar != null)
				ShengHuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, context.getResources()
						.getString(R.string.Login));
			if (MyLoveActivity.instance != null) {
				if (MyLoveActivity.instance.titleBar != null)
					MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, context.getResources()
							.getString(R.string.Login));
			}
			// The shared builder takes the new message, and create() makes a new dialog for each
			// error. An exception anywhere in this block is printed and swallowed.
			dialogBuilder.setMessage(message);
			dialogBuilder.create().show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Cookie sessionCookie = AppConfig.sessionCookie;
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		if (sessionCookie != null) {
			// For example, name sid, value 7 and domain .b.c give sid=7; domain=.b.c.
			String cookieString = sessionCookie.getName() + "="
					+ sessionCookie.getValue() + "; domain="
					+ sessionCookie.getDomain();
			if (matchesCookieDomain(url, sessionCookie.getDomain())) {
				cookieManager.setCookie(url, cookieString);
			}
			// The cookie is always set for the bank base URL, even when the target host is outside
			// the cookie's domain.
			cookieManager.setCookie(AppConfig.bankBaseUrl, cookieString);
			CookieSyncManager.getInstance().sync();
		}
		view.requestFocus();
		// Returning true tells the WebView the app handled the navigation, and the loadUrl call
		// does the actual load in this same view, after the cookie is in place.
		view.loadUrl(url);
		return true;
	}

	/**
	 * Matches the URL's host against a cookie domain, ignoring case and one leading dot. Domain
	 * .b.c matches host b.c by equality and host a.b.c by the suffix .b.c, but not host ab.c,
	 * because the suffix keeps the dot. A null URL, a null or empty domain, or a URL with no host,
	 * such as a javascript: URL, gives false.
	 */
	private static boolean matchesCookieDomain(String url, String domain) {
		if (url == null || domain == null || domain.length() == 0) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		String d = domain.toLowerCase(Locale.US);
		if (d.startsWith(".")) {
			d = d.substring(1);
		}
		return host.equals(d) || host.endsWith("." + d);
	}

}
