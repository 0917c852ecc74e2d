/*
 * Click handler for an unnamed left button when both WebPanel labels are empty. It finishes the
 * owner's activity after a cast to NewBBarActivity, which throws for other types.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

import cn.com.soldedex.mper.activity.NewBBarActivity;

class LeftCloseListenerThree implements View.OnClickListener {
    final TitleBarBuilder titleBarBuilder;

    LeftCloseListenerThree(TitleBarBuilder titleBarBuilder) {
        this.titleBarBuilder = titleBarBuilder;
    }

    public void onClick(View v) {
        ((NewBBarActivity) titleBarBuilder.owner.activity).finish();
    }
}
