/*
 * Main-thread handler for the gold quotation screen, fed by GoldShowDialogTask with code 5 and by
 * GoldLoadThread with codes 1, 2 and 3. Each result code stops the loading animation and dismisses
 * loadingDialog, but only if an animation is running. Codes 2 and 3 show a toast and put the
 * failure text in updatingText. Code 1 builds a paged ScrollLayout with a PageIndicator from the
 * activity's adapter. The adapter, indexMap, pageIndex and the layout params are activity fields
 * that the load thread and this handler share.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.scroll.util.PageIndicator;
import cn.com.soldedex.mper.scroll.util.ScrollLayout;

import java.util.LinkedHashMap;

class GoldQuotationHandler extends Handler {

    private final GoldQuotationActivity goldQuotationActivity;

    GoldQuotationHandler(GoldQuotationActivity goldQuotationActivity) {
        this.goldQuotationActivity = goldQuotationActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Because of the null check, a repeated code 5 leaves a running animation alone.
        if (msg.what == 5) {
            if (null == this.goldQuotationActivity.loadingAnimation) {

                this.goldQuotationActivity.loadingAnimation =
                        (AnimationDrawable) this.goldQuotationActivity.loadingLayout
                                .getBackground();
                this.goldQuotationActivity.loadingAnimation.start();
            }
        }

        // Runs for every code, 5 included, before any result branch.
        this.goldQuotationActivity.findViewById(R.id.ScrollLayoutTest).setBackgroundResource(
                R.drawable.biao1);
        
        if (msg.what == 3) {
            if (null != this.goldQuotationActivity.loadingAnimation) {
                this.goldQuotationActivity.loadingAnimation.stop();
                this.goldQuotationActivity.loadingAnimation = null;
                this.goldQuotationActivity.loadingDialog.dismiss();
            }
            // The error text is load_error, followed on a new line by the Bundle's "message"
            // string when the sender put one there.
            String errorInfo =
                    (String) this.goldQuotationActivity.getResources().getText(
                            R.string.load_error);
            Bundle data = msg.getData();
            if (null != data) {
                String dataStr = data.getString("message");
                if (null != dataStr) {
                    errorInfo += "\n" + dataStr;
                }
            }
            Toast.makeText(this.goldQuotationActivity, errorInfo, Toast.LENGTH_LONG).show();

            this.goldQuotationActivity.updatingText.setText(this.goldQuotationActivity
                    .getResources().getString(R.string.updatefall));
        }
        // Code 2 comes from a parsed result whose timestamp is not "1", or from an empty cache; it
        // shows noMessage instead of load_error.
        if (msg.what == 2) {
            if (null != this.goldQuotationActivity.loadingAnimation) {
                this.goldQuotationActivity.loadingAnimation.stop();
                this.goldQuotationActivity.loadingAnimation = null;
                this.goldQuotationActivity.loadingDialog.dismiss();
            }
            Toast.makeText(this.goldQuotationActivity,
                    this.goldQuotationActivity.getResources().getText(R.string.noMessage),
                    Toast.LENGTH_LONG).show();
            this.goldQuotationActivity.updatingText.setText(this.goldQuotationActivity
                    .getResources().getString(R.string.updatefall));
        }

        if (1 == msg.what) {
            if (null != this.goldQuotationActivity.loadingAnimation) {
                this.goldQuotationActivity.loadingAnimation.stop();
                this.goldQuotationActivity.loadingAnimation = null;
                this.goldQuotationActivity.loadingDialog.dismiss();
            }

            // 每一页对应一个分类
            this.goldQuotationActivity.indexMap = new LinkedHashMap<String, Integer>();
            // One category per item, keyed "my cate0", "my cate1" and so on, each mapped to the
            // same titlebar_back drawable; the LinkedHashMap keeps them in item order. Three items
            // give the keys "my cate0" to "my cate2".
            for (int i = 0; i < this.goldQuotationActivity.adapter.getItems().size(); i++) {
                this.goldQuotationActivity.indexMap.put("my cate" + i,
                        R.drawable.titlebar_back);
            }
            ScrollLayout layout =
                    new ScrollLayout(this.goldQuotationActivity, null, 0);
            PageIndicator indicator =
                    new PageIndicator(this.goldQuotationActivity, null);
            layout.setMinimumHeight(500);
            layout.setCategories(this.goldQuotationActivity.indexMap);

            // Here pageIndex holds the page count, which equals the number of items: 3 items give
            // 3 pages and 3 indicator points, and 0 items give 0 pages.
            this.goldQuotationActivity.pageIndex =
                    this.goldQuotationActivity.adapter.getItems().size();
            layout.setData(this.goldQuotationActivity.adapter);

            layout.setTotalPageCount(this.goldQuotationActivity.pageIndex);

            // The indicator is initialized with the layout's current screen, so its first
            // highlighted point matches the page shown.
            indicator.initPoints(this.goldQuotationActivity.pageIndex,
                    layout.getCurScreen());

            layout.setChacgePoint(indicator);
            // The new views are added next to any existing children. GoldClearViewsTask is what
            // removes them, so a second load without it adds a second layout and indicator.
            this.goldQuotationActivity.scrollLayout.addView(layout,
                    this.goldQuotationActivity.fullParams);
            this.goldQuotationActivity.pointsLayout.addView(indicator,
                    this.goldQuotationActivity.wrapParams);
            this.goldQuotationActivity.updatingText.setText(this.goldQuotationActivity
                    .getResources().getString(R.string.updatesuccess));

            // lastUpdateText shows the getNextToken value of the parsed list.
            this.goldQuotationActivity.lastUpdateText.setText(this.goldQuotationActivity.adapter.getNextToken());
        }
    }
}
