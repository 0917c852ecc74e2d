/*
 * Close-button handler that hides and clears the keyboard, the side menu popup and the menu popup,
 * each only when it is non-null, then finishes the activity.
 */
package cn.com.soldedex.mper.activity.account;

import android.view.View;

/**
 * 点击关闭按钮
 */
class CloseClickListener implements View.OnClickListener {
   final LoginMBankActivityNew activity;

   CloseClickListener(LoginMBankActivityNew activity) {
    this.activity = activity;
   }

   /* (non-Javadoc)
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public void onClick(View v) {
     if (activity.keyboard != null) {
       activity.keyboard.hide();
       // Nulling each field after hiding it makes a repeated close click skip it.
       activity.keyboard = null;
     }
     if (activity.sideMenuPopup != null) {
       activity.sideMenuPopup.hide();
       activity.sideMenuPopup = null;
     }
     if (activity.menuPopup != null) {
       activity.menuPopup.hide();
       activity.menuPopup = null;
     }
     activity.finish();
   }
  }
