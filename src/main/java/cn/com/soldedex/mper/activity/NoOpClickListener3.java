package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing; the button still closes the dialog as Android does by
 * default.
 */
class NoOpClickListener3 implements DialogInterface.OnClickListener {
    final NewBBarActivity owner;

    NoOpClickListener3(NewBBarActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
    }
}
