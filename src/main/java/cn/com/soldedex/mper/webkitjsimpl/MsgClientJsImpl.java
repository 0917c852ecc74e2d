/*
 * Exposes dialog and session functions to page script through @JavascriptInterface methods.
 * WebView calls these on a background thread, so most methods post a task with
 * activity.runOnUiThread, and those tasks read this object's fields. The constructor builds a
 * cancelable loading dialog, owned by window, whose content is a frame with an animated
 * background. LoadingHandler starts and stops that animation through the shared loadingAnimation
 * field.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.ui.pad.PeriodPicker;
import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

/**
 * WebView 中显示对话框的接口。包含显示进度条、普通提示性对话框方法。
 * 
 */
public class MsgClientJsImpl {

	WebView webView;
	private ProgressDialog progressDialog;
	Activity activity;
	/** The window the page's dialogs open on: the group of a nested page, else the page. */
	Activity window;
	AlertDialog.Builder alertBuilder;
	private String logTag = "MsgClientJsImpl";
	android.app.AlertDialog.Builder dialogBuilder;
	android.content.Context context;

	PeriodPicker dialogHelper;

	Dialog loadingDialog;
	FrameLayout loadingLayout;
	AnimationDrawable loadingAnimation;

	AlertDialog alertDialog = null;

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that constructs this
	 * object.
	 */
	Handler handler = new LoadingHandler(this);

	/**
	 * 构造函数。传入上下文及对话框构造器
	 * 
	 * @param mini
	 *            对话框构造器
	 * @param ctx
	 *            上下文
	 */
	public MsgClientJsImpl(android.app.AlertDialog.Builder mini,
			android.content.Context ctx, WebView webView, Activity activity) {
		dialogBuilder = mini;
		context = ctx;
		this.webView = webView;
		this.activity = activity;

		// A page that is not nested in a group shows the panel and dialogs on its own window.
		window = activity.getParent() != null ? activity.getParent() : activity;
		loadingLayout = new FrameLayout(window);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		loadingLayout.setLayoutParams(lp);
		loadingLayout.setBackgroundResource(R.anim.loading_animation);
		// Back can cancel the dialog, while taps outside it are ignored.
		loadingDialog = new Dialog(window, R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingLayout);
	}

	/**
	 * 页面中调用的显示对话框方法
	 * 
	 * @param msg
	 *            显示的信息
	 */
	@JavascriptInterface
	public void alertinfo(final String msg, final String jsCallback) {
		// msg and jsCallback go unchanged to AlertShowTask, which runs on the UI thread.
		Runnable run = new AlertShowTask(this, msg, jsCallback);

		activity.runOnUiThread(run);
	}

	@JavascriptInterface
	public void cleanLoginStatus() {
		// Runs on the calling thread instead of posting. It logs out the session, then starts the
		// main action with request code 0. context must be an Activity, or the cast throws and the
		// error is only printed.
		try {
			UserSession.getInstance().logout();
			Intent i = new Intent("cn.com.soldedex.mper.action.main");
			((Activity)context).startActivityForResult(i, 0);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@JavascriptInterface
	public void sessionTimeOut() {
		Runnable run = new SessionTimeoutTask(this);
		activity.runOnUiThread(run);
	}

	@JavascriptInterface
	public void closeWaitPanel() {
		Runnable run = new MsgDialogDismisser(this);
		activity.runOnUiThread(run);
	}

	/**
	 * 页面中显示提示信息的方法
	 * 
	 * @param json
	 *            页面传入的数据
	 */
	@JavascriptInterface
	public void setAlertInfo(String json) {
		// json.toString() throws on a null argument before any task is posted.
		Logger.logInfo(logTag, "setAlertInfo json:" + json.toString());
		Runnable run = new AlertInfoTask(this, json);

		activity.runOnUiThread(run);
	}

	@JavascriptInterface
	public void setAlertInfoUncancel(String json) {
		Logger.logInfo(logTag, "setAlertInfoUncancel json:" + json.toString());
		Runnable run = new AlertInfoNoCancelTask(this, json);
		activity.runOnUiThread(run);
	}

	@JavascriptInterface
	public void showSelectYearMonthPick(String json) {

		// "text" and "callback" are both required; if either is missing, JSONException is printed
		// and no picker is posted.
		try {
			JSONObject ret = new JSONObject(json);
			String start = ret.getString("text");
			String callback = ret.getString("callback");
			Logger.logInfo(logTag, "year and month select jsonstr:" + ret);
			Runnable run = new DatePickerTask(this, start, callback);

			activity.runOnUiThread(run);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void showToast(final String text) {
		cn.com.soldedex.mper.log.Logger.debug("WLTEST", "调用Toast");
		Runnable run = new ToastRunnable(this, text);
		activity.runOnUiThread(run);
	}

	/**
	 * 显示等待面板
	 */
	@JavascriptInterface
	public void showWaitPanel(String text) {
		Runnable run = new ShowMsgDialogRunnable(this);
		activity.runOnUiThread(run);

	}

	@JavascriptInterface
	public Dialog getloadingDialog() {
		// Returns the dialog built in the constructor, the same instance on every call.
		return loadingDialog;
	}

	@JavascriptInterface
	public void dismissAlertDialog() {
		// Dismisses the loading dialog on the calling thread, whereas closeWaitPanel posts its
		// work to the UI thread.
		loadingDialog.dismiss();
	}

	@JavascriptInterface
	public ProgressDialog getprogressBar() {
		return progressDialog;
	}

	@JavascriptInterface
	public void showExtendInfo(String json) {
		Logger.logInfo("showExtendInfo",json);
		// Logs the raw json, then DialogShowTask handles it on the UI thread.
		Runnable run = new DialogShowTask(this, json);

		activity.runOnUiThread(run);
	}
}
