/*
 * Stops and drops the loading animation if one is running, then dismisses the loading dialog. The
 * dismiss happens even when no animation exists.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class MsgDialogDismisser implements Runnable {

    final MsgClientJsImpl owner;

    MsgDialogDismisser(MsgClientJsImpl msgClientJsImpl) {
        owner = msgClientJsImpl;
    }

    public void run() {
        if (owner.loadingAnimation != null) {
            owner.loadingAnimation.stop();
            owner.loadingAnimation = null;
        }
        owner.loadingDialog.dismiss();
    }
}
