/*
 * Left-button handler for NoticeDialogTask's dialog; it only dismisses the dialog and leaves the
 * notice's URL unopened.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

class NoticeDismissListener  implements DialogInterface.OnClickListener{
    final NoticeDialogTask task;
    NoticeDismissListener(NoticeDialogTask task){
        this.task=task;
    }
    /**
     * 对话框中的取消按钮
     */
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
