/*
 * Hosts a caller-supplied WebView inside an inflated layout with a title bar, wires JavaScript
 * bridges and a web client to it, and loads URLs with or without the app's session cookie.
 * createView must run before loadUrl, setLeftButton, setTitleName or hideTitleBar, because it
 * creates the title bar, message client, cookie manager and cookie sync instance those methods
 * use. The static fields are shared by all instances.
 */
package cn.com.soldedex.mper.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.config.AppWebViewClient;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.webkitjsimpl.MsgClientJsImpl;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

import org.apache.http.cookie.Cookie;

public class WebPanel extends View {
	public static String lastUrl = "";
	/** Label of a page's back button, set by the screen that hosts the panels. */
	public static String lastMessage = "";
	/** Label used when lastMessage is empty, set by the menu that opens the page; null hides the button. */
	public static String defaultBackLabel = "";
	private Activity activity;
	private Context context = null;
	private WebView webView;
	private View contentView;
	private TitleBarView titleBar;
	private LinearLayout titleBarLayout;
	public SysClientJsImpl sysClient;
	private MsgClientJsImpl msgClient;
	private boolean interactive = true;
	private String titleName;
	private CookieManager cookieManager;
	private Cookie sessionCookie;

	public WebPanel(Context context, Activity act, WebView wv) {
		super(context);
		System.gc();
		this.context = context;
		// Null means createView leaves the title empty until setTitleName is called.
		this.titleName = null;
		this.activity = act;
		this.webView = wv;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
	}

	public View createView() {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		this.contentView = inflater.inflate(R.layout.mobilebank_webkit_layout,
				null);
		LinearLayout layout = (LinearLayout) contentView
				.findViewById(R.id.webView_layout);
		// Clears existing children so the layout holds only the supplied WebView; that WebView
		// must not already have a parent, or addView throws.
		layout.removeAllViews();
		layout.addView(this.webView);
		this.titleBarLayout = (LinearLayout) this.contentView
				.findViewById(R.id.title_bar_layout);

		// The returned array holds the system client at index 0 and the message client at index 1,
		// matching the casts below.
		Object[] ifaces = AppUtils.bindJsInterfaces(this.webView,
				new AlertDialog.Builder(activity), this.activity, null,
				this.titleBarLayout, this.activity);
		this.sysClient = (SysClientJsImpl) ifaces[0];
		this.msgClient = (MsgClientJsImpl) ifaces[1];

		AppWebViewClient wvc = new AppWebViewClient(this.activity,
				this.msgClient);
		this.webView.setWebViewClient(wvc);
		// Fixed HTTP auth credentials are registered only when the configured proxy host equals
		// this one address.
		if (AppConfig.proxyHost.equals("10.0.0.200")) {
			this.webView.setHttpAuthUsernamePassword(AppConfig.proxyHost, "",
					"ctwap@mycdma.cn", "vnet.mobi");
		}

		this.sessionCookie = AppConfig.sessionCookie;
		// createInstance must run before loadUrl calls CookieSyncManager.getInstance(), which
		// throws if no instance exists.
		CookieSyncManager sm = CookieSyncManager.createInstance(this.context);
		this.cookieManager = CookieManager.getInstance();

		this.webView.setScrollBarStyle(0);
		this.webView.setBackgroundColor(getResources().getColor(
				R.color.touming));

		// setLayerType exists from API 11, so older devices skip it; the software layer turns off
		// hardware acceleration for this view only.
		if (Build.VERSION.SDK_INT > 10) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			Logger.warn("WebKitView", "关闭硬件加速");
		}

		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		// Form data and passwords are not stored, and LOAD_NO_CACHE makes each load bypass the
		// cache.
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setJavaScriptEnabled(true);
		settings.setNeedInitialFocus(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		this.webView.requestFocusFromTouch();
		this.webView.setFocusable(true);
		this.titleBar = new TitleBarView(this.context);

		this.titleBarLayout.addView(titleBar.prepareView(), ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		if (this.titleName != null)
			this.titleBar.setTitle(this.titleName);
		// Null texts make both title bar buttons invisible until setLeftButton sets the left one.
		this.titleBar.setLeftButtonText(null, null);
		this.titleBar.setRightButtonText(null, null);
		return this.contentView;
	}

	public void setLeftButton(String text, OnClickListener lis) {
		// A null text hides the button and an empty one shows the default back text, as
		// TitleBarView.setLeftButtonText decides; the listener goes on both the button and its
		// surrounding layout.
		this.titleBar.setLeftButtonText("back_btn_bg", text);

		this.titleBar.setLeftButtonAction(lis);
	}

	public void loadUrl(String url, String msg) {
		// With both a cookie and a url, the session cookie is set for AppConfig.bankBaseUrl. Otherwise
		// every cookie is cleared, so the page loads without a session.
		if (this.sessionCookie != null && url != null) {
			// For cookie name S, value V and domain d this builds "S=V; domain=d"; sync then
			// writes it to the store the WebView reads.
			String cookieString = this.sessionCookie.getName() + "="
					+ this.sessionCookie.getValue() + "; domain="
					+ this.sessionCookie.getDomain();
			this.cookieManager.setCookie(AppConfig.bankBaseUrl, cookieString);
			CookieSyncManager.getInstance().sync();

			// only the domain is logged, never the session value
			Logger.warn("cookieString ", "cookie set for domain "
					+ this.sessionCookie.getDomain());
		} else {
			this.cookieManager.removeAllCookie();
			this.cookieManager.removeSessionCookie();
			CookieSyncManager.getInstance().sync();

			Logger.warn("cookieString ", "cookieManager is null");
		}

		this.webView.loadUrl(url);
		this.webView.requestFocusFromTouch();

		// The wait panel is shown after the load starts; msgClient comes from createView.
		this.msgClient.showWaitPanel(this.getResources().getString(
				R.string.loading_wait));

	}

	public void setTitleName(String title) {
		this.titleName = title;
		this.titleBar.setTitle(this.titleName);
	}

	public void hideTitleBar() {
		this.titleBarLayout.setVisibility(View.GONE);
	}

	public void dismissDialog() {
		try {
			if (this.msgClient != null) {
				this.msgClient.dismissAlertDialog();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * False before createView has bound the JS clients.
	 */
	public boolean isLeftButtonShown() {
		return this.sysClient == null ? false : this.sysClient
				.isLeftButtonVisible();
	}

	/**
	 * The click is sent only when the left button is shown, and the result is whatever the system
	 * client returns.
	 */
	public boolean clickLeftButton() {
		return this.isLeftButtonShown() ? this.sysClient.clickLeftButton()
				: false;
	}

	/**
	 * Steps back in the page history; false when there is no earlier page.
	 */
	public boolean goBack() {
		if (this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}
		return false;
	}

	public WebView getWebkit() {
		return this.webView;
	}
}
