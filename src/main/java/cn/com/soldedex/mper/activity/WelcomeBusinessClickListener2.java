/*
 * Dialog button listener that opens BusinessActivity on the address configured under
 * SYS_LINK_12_URL and then closes the WelcomeActivity2 screen.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.newbusiness.BusinessActivity;
import cn.com.soldedex.mper.config.UrlConfig;

class WelcomeBusinessClickListener2 implements DialogInterface.OnClickListener {
    final WelcomeActivity2 activity;

    WelcomeBusinessClickListener2(WelcomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent2 = new Intent();
        Bundle bundle1 = new Bundle();
        // The address travels in the intent extras under the key "url", which BusinessActivity
        // reads.
        String ad_big = UrlConfig
                .getBankUrl("SYS_LINK_12_URL");
        bundle1.putString("url", ad_big);
        intent2.putExtras(bundle1);
        intent2.setClass(activity, BusinessActivity.class);
        // The screen finishes right after the launch, so Back does not return to it.
        activity.startActivityForResult(intent2, 1001);
        activity.finish();
    }
}
