/*
 * Share-button listener that builds a share link from a fixed template and opens ShareActivity
 * with that link in the extras.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.view.View;

import cn.com.soldedex.mper.zshare.ShareActivity;

class ShareClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    ShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // fillPlaceholders runs on the whole template first. The literal host prefix is then
        // replaced with the market URL, so the link starts with the market address and the
        // template supplies the query part.
        String shareUrl = activity
                .fillPlaceholders(
                        "http://www.baidu.com/entryType=1&channel=mobile&mobile=@mobile&timeStamp=@timeStamp")
                .replace("http://www.baidu.com/", activity.mobileBankApp.getMarketInfo().getMarketUrl());
        activity.shareIntent = new Intent();
        activity.shareIntent.putExtra("CCL", "CCL");
        activity.shareIntent.putExtra("shareUrl", shareUrl);
        activity.shareIntent.setClass(activity, ShareActivity.class);
        activity.startActivityDirect(activity.shareIntent, 1);
    }
}
