/*
 * Dialog list handler that runs the chosen entry of the owner's items array as JavaScript in the
 * web view and then closes the dialog.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class UrlChoiceListener implements DialogInterface.OnClickListener {
    final NewBBarActivity owner;

    UrlChoiceListener(NewBBarActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        String text = owner.items[pos];
        owner.webClient.getWebkit().loadUrl("javascript:" + text);
        dialog.dismiss();
    }
}
