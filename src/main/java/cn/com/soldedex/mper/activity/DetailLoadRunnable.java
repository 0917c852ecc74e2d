/*
 * Reloads the detail list from page "1" for the current list type, with tabUnchanged cleared, and
 * then refreshes the list view.
 */
package cn.com.soldedex.mper.activity;

 class DetailLoadRunnable implements Runnable {
   final HuiCaiBaoDetailActivity activity;
     DetailLoadRunnable(HuiCaiBaoDetailActivity detailActivity) {
      activity = detailActivity;
    }

    @Override
    public void run() {
       this.activity.tabUnchanged = false;
       this.activity.requestList("1", this.activity.currentListType);
       this.activity.refreshList();
    }
}
