package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import com.tendcloud.tenddata.TCAgent;

/**
 * Records the data-fetch failure event and hides the loading dialog. The dialog closes on its own
 * through the button.
 */
class LoginFailClickListener implements DialogInterface.OnClickListener {
    final LoginResultHandler  owner;
    LoginFailClickListener(LoginResultHandler  paramHcbFirstHandler) {
        owner=paramHcbFirstHandler;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        TCAgent.onEvent(owner.activity, "慧财宝数据获取失败");
        owner.activity.hideLoading();
    }
}
