package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * Closes the login screen without touching the loading dialog.
 */
class LoginCloseClickListener implements View.OnClickListener {
   final HuiCaiBaoLoginActivity activity;
  LoginCloseClickListener(HuiCaiBaoLoginActivity loginActivity) {
      activity = loginActivity;
    }

    @Override
    public void onClick(View paramView) {
      activity.finish();
    }
}
