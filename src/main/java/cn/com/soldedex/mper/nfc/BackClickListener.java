/*
 * Back button of IcNfcActivity's title bar. It calls icCheckCancel on the shared SysClientJsImpl
 * instance, then finishes the activity.
 */
package cn.com.soldedex.mper.nfc;

import android.view.View;

import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

class BackClickListener implements android.view.View.OnClickListener {

    final IcNfcActivity activity;

    BackClickListener(IcNfcActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    	SysClientJsImpl.getInstance().icCheckCancel();
        activity.finish();
    }
}
