/*
 * Button handler for the missing-PDF-viewer alert. It finishes the activity owned by the
 * PdfOpener's SysClientJsImpl and ignores the button index.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class PdfDialogClickListener implements
        android.content.DialogInterface.OnClickListener {
    final PdfOpener pdfOpener;

    PdfDialogClickListener(PdfOpener pdfOpener) {
        this.pdfOpener = pdfOpener;
    }

    public void onClick(DialogInterface dialog, int which) {
        pdfOpener.owner.activity.finish();
    }
}
