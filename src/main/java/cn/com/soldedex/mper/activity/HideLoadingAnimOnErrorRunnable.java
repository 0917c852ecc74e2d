/*
 * Used on the UI thread after a load fails with code 3. If an animation is still held, it is
 * stopped and cleared and the loading dialog is closed; otherwise nothing happens.
 */
package cn.com.soldedex.mper.activity;

class HideLoadingAnimOnErrorRunnable implements Runnable {

    final DataLoadedHandler dataHandler;

    HideLoadingAnimOnErrorRunnable(DataLoadedHandler handler) {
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
