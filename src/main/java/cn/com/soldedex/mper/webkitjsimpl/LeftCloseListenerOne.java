/*
 * Click handler for an unnamed left button when WebPanel.lastMessage is non-empty. It finishes the
 * owner's activity after a cast to NewBBarActivity, which throws for other activity types.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

import cn.com.soldedex.mper.activity.NewBBarActivity;

class LeftCloseListenerOne implements View.OnClickListener {
    final TitleBarBuilder titleBarBuilder;

    LeftCloseListenerOne(TitleBarBuilder titleBarBuilder) {
        this.titleBarBuilder = titleBarBuilder;
    }

    public void onClick(View v) {
        ((NewBBarActivity) titleBarBuilder.owner.activity).finish();
    }
}
