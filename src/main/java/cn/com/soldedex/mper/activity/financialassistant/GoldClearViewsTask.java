/*
 * Runnable that empties the gold screen's page container and its indicator container, removing the
 * layout and indicator that GoldQuotationHandler adds on each successful load.
 */
package cn.com.soldedex.mper.activity.financialassistant;

class GoldClearViewsTask implements Runnable {

    private final GoldQuotationActivity goldQuotationActivity;

    GoldClearViewsTask(GoldQuotationActivity goldQuotationActivity) {
        this.goldQuotationActivity = goldQuotationActivity;
    }

    public void run() {
        this.goldQuotationActivity.scrollLayout.removeAllViews();
        this.goldQuotationActivity.pointsLayout.removeAllViews();
    }
}
