/*
 * Shows an AlertInfo notice as a dialog built on the host's parent activity. The right button goes
 * to NoticeOpenListener and the optional left button to NoticeDismissListener.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;

import cn.com.soldedex.mper.session.AlertInfo;

class NoticeDialogTask  implements Runnable{
    final LockActivity activity;
    private final AlertInfo notice;
    NoticeDialogTask(LockActivity activity, AlertInfo notice){
        this.activity=activity;
        this.notice = notice;
    }
    /**
     * 弹出公告消息框
     */
    @Override
    public void run() {
        // markShown runs before any dialog step, so it takes effect even if building or showing
        // the dialog fails.
        notice.markShown();
        String title = notice.getTitle();
        String message = notice.getMessage();
        String negativeText = notice.getBtnLeft();
        String positiveText = notice.getBtnRight();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
        builder.setMessage(message).setTitle(title)
                .setPositiveButton(positiveText, new NoticeOpenListener(this, notice));
        // A null left text leaves the dialog with only the right button.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new NoticeDismissListener(this));
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
