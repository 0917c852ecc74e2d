/*
 * Runs on the UI thread after a WapActivity page finishes loading. It stops and clears the loading
 * animation if one is running, then dismisses the loading dialog.
 */
package cn.com.soldedex.mper.activity;

class PageFinishedRunnable implements Runnable {
    final WapWebViewClient viewClient;

    PageFinishedRunnable(WapWebViewClient viewClient) {
        this.viewClient = viewClient;
    }

    @Override
    public void run() {
        if (viewClient.activity.loadingAnimation != null) {
            viewClient.activity.loadingAnimation.stop();
            viewClient.activity.loadingAnimation = null;
        }
        viewClient.activity.loadingDialog.dismiss();
    }
}
