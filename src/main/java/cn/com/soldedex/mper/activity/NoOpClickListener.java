/*
 * Dialog button handler whose onClick has an empty body; it holds a GengDuoActivity but performs
 * no action of its own.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
    final GengDuoActivity activity;

    NoOpClickListener(GengDuoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
