package cn.com.soldedex.mper.activity.lock;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;

class PasswordTextWatcher implements TextWatcher {
    final LockDialogActivity activity;

    PasswordTextWatcher(LockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // cachedText follows the field after every edit, and the confirm button reads it.
        activity.inputText = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.logInfo("psw", String.valueOf(start));
        int length = activity.pwdEdit.getText().toString().length();

        // One dot per typed character: with 3 characters, dots 0–2 are filled and the rest are
        // drawn white.
        for (int i = 0; i < activity.dotViews.length; i++) {
            if (i < length) {
                activity.dotViews[i].setImageResource(R.drawable.blank_dot);
            } else {
                activity.dotViews[i].setImageResource(android.R.color.white);
            }
        }
        // Reaching exactly 6 characters submits at once to a caller waiting for the result: the
        // encoded value goes out as "psw" with result 258, and the activity finishes. Opened by a
        // page (toMyDialog), the pad waits for its confirm button, which answers the page.
        if (activity.pwdEdit.getText().toString().length() == 6 && activity.getCallingActivity() != null) {
            try {
                activity.lastInput = activity.encodeText(activity.pwdEdit.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.intent.putExtra("psw", activity.lastInput);
            activity.setResult(258, activity.intent);
            activity.finish();
        }
    }
}
