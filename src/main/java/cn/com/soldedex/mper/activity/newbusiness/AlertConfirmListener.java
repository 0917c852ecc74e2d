/*
 * Dialog button listener bound to the BusinessActivity passed in, which it keeps in the activity
 * field.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.content.DialogInterface;

class AlertConfirmListener implements DialogInterface.OnClickListener {
    final BusinessActivity activity;

    AlertConfirmListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
