/*
 * Click listener that closes its CommonWebviewActivity by calling finish, whichever view was
 * clicked.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
    final CommonWebviewActivity host;

    CloseClickListener3(CommonWebviewActivity commonWebviewActivity) {
        this.host = commonWebviewActivity;
    }

    // 关闭按钮事件
    @Override
    public void onClick(View v) {
        host.finish();

    }
}
