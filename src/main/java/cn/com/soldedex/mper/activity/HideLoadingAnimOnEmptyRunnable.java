/*
 * Used on the UI thread after a load returns code 2. If the loading animation is set, it stops the
 * animation, nulls the field and dismisses the loading dialog, so a second call does nothing.
 */
package cn.com.soldedex.mper.activity;

class HideLoadingAnimOnEmptyRunnable implements Runnable {

    final DataLoadedHandler dataHandler;

    HideLoadingAnimOnEmptyRunnable(DataLoadedHandler handler) {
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
