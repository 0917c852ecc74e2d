/*
 * Confirm listener for DatePickerTask's dialog: it calls the function named by js, passing the
 * picker's selected text as one quoted argument, so js onPick and a selection X load
 * javascript:onPick('X').
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class DatePickerOkClick implements DialogInterface.OnClickListener {
    final DatePickerTask task;
    private final String js;

    DatePickerOkClick(DatePickerTask task, String js) {
        this.task = task;
        this.js = js;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.jsImpl.webView.loadUrl("javascript:" + js + "('" + task.jsImpl.dialogHelper.getSelectText() + "')");

    }
}
