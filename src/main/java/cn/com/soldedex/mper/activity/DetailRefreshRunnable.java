/*
 * Loads the next page of the detail list when the adapter exists: with pullLoadEnabled it requests
 * the index after the current count (20 items gives "21"), otherwise it sets the footer state. The
 * list is refreshed in every case, even with no adapter.
 */
package cn.com.soldedex.mper.activity;

 class DetailRefreshRunnable implements Runnable {
   final HuiCaiBaoDetailActivity activity;
     DetailRefreshRunnable(HuiCaiBaoDetailActivity detailActivity) {
      activity = detailActivity;
    }

    @Override
    public void run() {
       // clickHandled is set before anything else, even when there is no adapter.
       this.activity.clickHandled = true;
       if (this.activity.adapter != null
                && this.activity.adapter.getCount() >= 0) {
           this.activity.tabUnchanged = true;
            int i = this.activity.adapter.getCount();
            if (this.activity.pullLoadEnabled)
               this.activity.requestList(String.valueOf(1 + i),
                        this.activity.currentListType);
            else
               this.activity.listView
                        .setFooterState(true, 0);
        }
       this.activity.refreshList();
    }
}
