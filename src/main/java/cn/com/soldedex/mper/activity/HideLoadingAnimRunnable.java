/*
 * Used on the UI thread after a successful load (code 1). It stops and clears a held loading
 * animation and dismisses the loading dialog, and does nothing when none is held.
 */
package cn.com.soldedex.mper.activity;

class HideLoadingAnimRunnable implements Runnable {

    final DataLoadedHandler dataHandler;

    HideLoadingAnimRunnable(DataLoadedHandler handler) {
        this.dataHandler = handler;
    }

    public void run() {
        if (((PagedListActivity) dataHandler.activity).loadingAnimation != null) {
            ((PagedListActivity) dataHandler.activity).loadingAnimation.stop();
            ((PagedListActivity) dataHandler.activity).loadingAnimation = null;
            ((PagedListActivity) dataHandler.activity).loadingDialog.dismiss();
        }
    }
}
