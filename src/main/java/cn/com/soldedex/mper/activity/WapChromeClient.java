/*
 * Chrome client for WapActivity that shows window.alert as a native dialog, enlarges the app cache
 * quota when it is reached and copies page titles to the activity.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * 处理Javascript的对话框、网站标题以及缓存配额
 */
class WapChromeClient extends WebChromeClient {
    final WapActivity activity;

    WapChromeClient(WapActivity activity) {
        this.activity = activity;
    }

    // 覆盖默认的window.alert展示界面
    @Override
    public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
        // The dialog is built on the activity's grandparent, so WapActivity must be nested two
        // levels inside parent activities or getParent returns null.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParent().getParent());
        builder.setTitle("aaa");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, result));

        // Not cancelable, so OK is the only way out; OK confirms the JsResult. Returning true
        // tells the WebView the alert has been handled.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }


    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
            WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the required size, e.g. a page needing 5 MB gets a 10 MB quota.
        quotaUpdater.updateQuota(requiredStorage * 2);
    }

    // 接收标题信息
    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
        super.onReceivedTitle(view, title);
    }


}
