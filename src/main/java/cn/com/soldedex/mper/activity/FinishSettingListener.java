/*
 * Click handler that calls finish() on its SettingActivity, so the view it is attached to closes
 * the settings screen.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 关闭设置界面
 */
class FinishSettingListener implements View.OnClickListener {
    final SettingActivity owner;

    FinishSettingListener(SettingActivity owner) {
        super();
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.finish();
    }
}
