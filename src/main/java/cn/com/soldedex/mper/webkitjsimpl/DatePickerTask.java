/*
 * Shows a year-and-month selection dialog on the owner's window. It reuses or creates the shared
 * PeriodPicker, builds a new alert around its view with confirm and cancel buttons, and presets
 * the selection. On confirm, DatePickerOkClick passes the chosen text to the page's callback.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.ui.pad.PeriodPicker;

class DatePickerTask implements Runnable {
    final MsgClientJsImpl jsImpl;
    private final String selectedValue;
    private final String callbackJs;

    DatePickerTask(MsgClientJsImpl jsImpl, String selectedValue, String callbackJs) {
        this.jsImpl = jsImpl;
        this.selectedValue = selectedValue;
        this.callbackJs = callbackJs;
    }

    @Override
    public void run() {

        // The picker is created once and kept on jsImpl, so later runs reuse the same instance and
        // its view.
        if (jsImpl.dialogHelper == null) {
            jsImpl.dialogHelper = new PeriodPicker(jsImpl.window);
        }

        jsImpl.alertBuilder = new AlertDialog.Builder(jsImpl.window);
        jsImpl.alertBuilder.setTitle(jsImpl.context.getResources().getString(R.string.year_mounth_select));
        jsImpl.alertBuilder.setView(jsImpl.dialogHelper.createView());
        jsImpl.alertBuilder.setPositiveButton(jsImpl.context.getResources().getString(R.string.setseedpwd_btn_submit),
                new DatePickerOkClick(this, callbackJs));
        // A null listener means cancel only closes the dialog and calls no script.
        jsImpl.alertBuilder.setNegativeButton(jsImpl.context.getResources().getString(R.string.alert_dialog_cancel),
                null);
        // selectedValue presets the picker before the dialog appears.
        jsImpl.dialogHelper.setDate(selectedValue);
        jsImpl.alertBuilder.show();

    }
}
