/*
 * Updates the asset-liability screen on the handler's looper thread, according to the message
 * code. It reads assetInfo, edits the note text in shownAssetNote, and calls the activity's chart
 * and fill methods. Every case except 1 ends by hiding the loading dialog, so a sender that only
 * ever posts 1 leaves the dialog on screen.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

 /**
  * Main-thread handler for the asset screen. Codes: 1 starts the loading animation, 2 draws the
  * report, 3 shows the query date and any error, and anything else hides the loading dialog.
  */
 class AssetHandler extends Handler {
   final AssetliabilityActivity activity;
     AssetHandler(AssetliabilityActivity assetliabilityactivity) {
      activity = assetliabilityactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
            default:
                activity.hideLoading();
                break;

            case 3: // '\003'
                // Without a query date the note text stays as it is, but a non-empty message still
                // raises the error dialog below.
                if (activity.assetInfo.getAssetsQryDate() != null) {
                    // Every occurrence of the two-character marker gets the query date inserted
                    // between its two characters. If the marker is absent, the text is unchanged.
                    String s = activity.shownAssetNote.getText().toString().replace("\u4E8E\u665A", "\u4E8E" + activity.assetInfo.getAssetsQryDate() + "\u665A");
                    activity.shownAssetNote.setText(s);
                }
                String s1 = activity.assetInfo.getMsg();
                // A null or empty message shows no dialog, so only the loading dialog is closed.
                if (s1 != null && !"".equals(s1))
                   activity.showErrorDialog(s1, null);
                activity.hideLoading();
                break;

            case 2: // '\002'
                if (activity.assetInfo.getRstDate() != null) {
                    // The result date goes in before every occurrence of the single marker
                    // character. Handling code 2 twice inserts the date twice, because the marker
                    // is still there after the first pass.
                    String s2 = activity.shownAssetNote.getText().toString().replace("\u665A", activity.assetInfo.getRstDate() + "\u665A");
                    activity.shownAssetNote.setText(s2);
                }
                // Each fill step is followed by the chart that belongs to it: pie 0 after the
                // asset sum and pie 1 after investments and deposits. The loading dialog closes
                // only after all of them have run.
                activity.drawBarChart();
                activity.fillAssetSum();
                activity.drawPieChart(0);
                activity.fillInvestAndDeposit();
                activity.drawPieChart(1);
                activity.fillLiabilityDetail();
                activity.hideLoading();
                break;

            case 1: // '\001'
                // Only the first code 1 fetches the container's background and starts it. Later 1s
                // do nothing, even if the animation has since stopped.
                if (activity.loadingAnimation == null) {
                    activity.loadingAnimation = (AnimationDrawable) activity.loadingContainer.getBackground();
                    if (!activity.loadingAnimation.isRunning())
                        activity.loadingAnimation.start();
                }
                break;
        }
    }
}
