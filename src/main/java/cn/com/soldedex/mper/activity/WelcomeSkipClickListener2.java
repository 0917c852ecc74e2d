/*
 * Dialog button listener that opens BusinessActivity with no "url" extra and finishes
 * WelcomeActivity2. The business listener differs in that it passes the SYS_LINK_12_URL address.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.soldedex.mper.activity.newbusiness.BusinessActivity;

class WelcomeSkipClickListener2 implements DialogInterface.OnClickListener {
    final WelcomeActivity2 activity;

    WelcomeSkipClickListener2(WelcomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent2 = new Intent();
        intent2.setClass(activity, BusinessActivity.class);
        activity.startActivityForResult(intent2, 1001);
        activity.finish();
    }
}
