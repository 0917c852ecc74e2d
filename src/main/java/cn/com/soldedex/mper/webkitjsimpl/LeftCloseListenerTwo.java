/*
 * Click handler for an unnamed left button that uses WebPanel.defaultBackLabel. It finishes the
 * owner's activity after a cast to NewBBarActivity, which throws for other activity types.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

import cn.com.soldedex.mper.activity.NewBBarActivity;

class LeftCloseListenerTwo implements View.OnClickListener {
    final TitleBarBuilder titleBarBuilder;

    LeftCloseListenerTwo(TitleBarBuilder titleBarBuilder) {
        this.titleBarBuilder = titleBarBuilder;
    }

    public void onClick(View v) {
        ((NewBBarActivity) titleBarBuilder.owner.activity).finish();
    }
}
