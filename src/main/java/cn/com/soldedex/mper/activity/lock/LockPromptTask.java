/*
 * Shows the prompt described by the activity's hcbResult. Without a url1 value it builds a
 * standard dialog on the host's parent activity; with one it passes every field to
 * hcbView.showExtendDialog instead.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;

class LockPromptTask implements Runnable{
    final LockActivity activity;
    LockPromptTask(LockActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        String title = activity.hcbResult.getTitle();
        String message = activity.hcbResult.getMsg();
        String url = activity.hcbResult.getUrl();
        String fund_code = activity.hcbResult.getUrl1();
        String banSkipNegativeText = activity.hcbResult.getBtnLeft();
        String banSkipPositiveText = activity.hcbResult.getBtnRight();
        String Code = activity.hcbResult.getStatus();
        if (fund_code == null || fund_code.equalsIgnoreCase("")) {
            // A null or empty title is replaced by a fixed default.
            if ("".equals(title) || title == null) {
                title = "温馨提示";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
            // Only empty strings count as missing here. Null button texts fail these checks and
            // lead to the two-button branch.
            if ("".equals(banSkipNegativeText) || "".equals(banSkipPositiveText)) {
                if ("".equals(banSkipNegativeText) && "".equals(banSkipPositiveText)) {
                    banSkipPositiveText = "确定";
                } else if (!"".equals(banSkipNegativeText) || "".equals(banSkipPositiveText)) {
                    banSkipPositiveText = banSkipNegativeText;
                }
                builder.setMessage(message).setTitle(title).setPositiveButton(banSkipPositiveText, new PositiveNavListener(this, url, Code));
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                // The right text gets a button that only dismisses; the left text gets the
                // navigating listener.
                builder.setMessage(message).setTitle(title).setPositiveButton(banSkipPositiveText, new DismissListener (this))
                        .setNegativeButton(banSkipNegativeText, new NegativeNavListener(this, url, Code));
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            activity.hcbView.showExtendDialog(title, message, url, fund_code, banSkipPositiveText, banSkipNegativeText);
        }
    }

}
