package cn.com.soldedex.mper.activity.newbusiness;

import android.content.DialogInterface;

/**
 * Dialog button handler that does nothing; the dialog closes on its own.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {
    final BusinessActivity activity;

    NoOpClickListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
