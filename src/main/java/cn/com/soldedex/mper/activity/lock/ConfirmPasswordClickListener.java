/*
 * Checks the password typed into the lock dialog when its confirm button is pressed. On success it
 * hands the encoded value and its length to the shared JavaScript bridge, then closes the dialog.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

class ConfirmPasswordClickListener implements View.OnClickListener {
    final LockDialogActivity activity;

    ConfirmPasswordClickListener(LockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty input gets its own message, separate from the too-short message below;
        // both cases keep the dialog open.
        if (activity.inputText == null || activity.inputText.equalsIgnoreCase("")) {
            activity.message = activity.getResources().getString(R.string.login_form_pwd_length2);
            activity.showMessageDialog();
            return;
        }

        // A length of 1 to 5 shows the length message, and 6 or more goes on to submit.
        if (activity.inputText.length() < 6) {
            activity.message = activity.getResources().getString(R.string.login_form_pwd_length);
            activity.showMessageDialog();
        } else {
            try {
                activity.pendingText = activity.encodeText(activity.inputText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The length comes from the raw input, so an 8-character entry sends 8 whatever the
            // encoded form looks like.
            activity.pinLength = activity.inputText.length();
            SysClientJsImpl.getInstance().toConfirmLock(activity.pendingText, activity.pinLength);
            activity.finish();
        }
    }
}
