/*
 * Main-thread message handler for HuiCaiBaoDetailActivity that shows dialogs, toggles the list,
 * starts the loading animation and fills the list with records. Message 1 breaks out to the
 * list-filling code after the switch. Messages 2 and 4 close the list footer and show an alert on
 * the host's parent, 3 starts the loading frame animation, 5 flips whether the list is enabled,
 * and any other code only hides loading. Every case except 1 returns before the list-filling code.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;

import java.util.List;

class HuiCaiBaoDetailHandler extends Handler {
    final HuiCaiBaoDetailActivity activity;

    HuiCaiBaoDetailHandler(HuiCaiBaoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                break;
            // Shows a fixed notice dialog whose single button hides loading through
            // DialogOkListener; a touch outside the dialog cannot close it.
            case 2:
                activity.listView.setFooterState(true, 1);
                String title = activity.getResources().getString(R.string.systemMSG);
                String noteStr = activity.getResources().getString(R.string.hcb_note);
                String posText = activity.getResources().getString(R.string.setseedpwd_btn_submit);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
                builder.setMessage(noteStr).setTitle(title).setPositiveButton(posText, new DialogOkListener(this));
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                activity.hideLoading();
                return;

            case 4:
                activity.listView.setFooterState(true, 1);
                // All dialog text and the URL come from dataManager, and urlCode is also passed to
                // the single-button listener.
                String title1 = activity.dataManager.getTitle();
                String message = activity.dataManager.getMsg();
                String urlSuffix = activity.dataManager.getUrl();
                String negLabel = activity.dataManager.getBtnLeft();
                String posLabel = activity.dataManager.getBtnRight();
                String urlCode = activity.dataManager.getStatus();
                Logger.logError("anl", urlCode);
                // An empty or null title falls back to the systemMSG string.
                if ("".equals(title1) || title1 == null) {
                    title1 = activity.getResources().getString(R.string.systemMSG);
                }
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(activity.host.getParent());
                // When both labels are non-empty the dialog gets two buttons: the positive one
                // goes to DismissClickListener2 and the negative one to UrlOpenClickListener with
                // urlSuffix.
                if (!"".equals(negLabel) && !"".equals(posLabel)) {
                    dialog2.setMessage(message).setTitle(title1).setPositiveButton(posLabel, new DismissClickListener2(this)).setNegativeButton(negLabel, new UrlOpenClickListener(this, urlSuffix));
                    AlertDialog dlg = dialog2.create();
                    dlg.setCanceledOnTouchOutside(false);
                    dlg.show();
                    activity.hideLoading();
                    return;
                }
                // only one button is shown; pick whichever label is present
                String singleLabel;
                // When both labels are empty the submit string is used; otherwise the non-empty
                // label wins, so left empty with right OK gives OK, and left Go with right empty
                // gives Go.
                if ("".equals(negLabel) && "".equals(posLabel)) {
                    singleLabel = activity.getResources().getString(R.string.setseedpwd_btn_submit);
                } else if (!"".equals(negLabel) || "".equals(posLabel)) {
                    singleLabel = negLabel;
                } else {
                    singleLabel = posLabel;
                }
                dialog2.setMessage(message).setTitle(title1).setPositiveButton(singleLabel, new UrlDialogClickListener(this, urlSuffix, urlCode));
                AlertDialog dlg = dialog2.create();
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
                activity.hideLoading();
                return;

            case 5:
                // Each message 5 reverses the list's current enabled state.
                if (activity.listView.isEnabled()) {
                    activity.listView.setEnabled(false);
                } else {
                    activity.listView.setEnabled(true);
                }
                return;

            case 3:
                // The animation is fetched and started only while loadingAnimation is null; once
                // it is set, later message 3s do nothing here.
                if (activity.loadingAnimation == null) {
                    activity.loadingAnimation = (AnimationDrawable) activity.loadingFrame.getBackground();
                    Logger.logError("anl", "\u5f00\u59cb\u4e8600000000000000000000000000000000000000");
                    if (!activity.loadingAnimation.isRunning()) {
                        activity.loadingAnimation.start();
                        Logger.logError("anl", "开始了------------------------------");
                    }
                }
                return;

            default:
                activity.hideLoading();
                return;
        }
        // With no detail model or no items, records keeps its earlier value and the adapter is
        // left unchanged.
        if (activity.detailModel != null && activity.detailModel.getItems() != null) {
            activity.records = activity.detailModel.getItems();
            // When tabUnchanged is false, the old rows are cleared and clickHandled is set, so the
            // scroll to the last row below is skipped once.
            if (!activity.tabUnchanged) {
                activity.clickHandled = true;
                activity.adapter.clear();
            }
            activity.adapter.addItems((List) activity.records);
            activity.listView.setAdapter(activity.adapter);
        }
        // An empty adapter shows the no-data note and closes the footer; otherwise the note is
        // hidden, with 0 meaning VISIBLE and 8 meaning GONE.
        if (activity.adapter.getCount() == 0) {
            activity.listView.setFooterState(true, 1);
            activity.noteInfoText.setVisibility(0);
            activity.noteInfoText.setText(activity.getResources().getString(R.string.hcb_nodata_note));
        } else {
            activity.noteInfoText.setVisibility(8);
        }
        // The page size is 10. Null records, or 10 or more of them, leave loading more enabled. A
        // short page, such as 7 records, marks the end: it disables pull loading and shows a toast
        // if pull refresh is on.
        int requestPageSize = Integer.parseInt("10");
        if (activity.records == null || activity.records.size() >= requestPageSize) {
            activity.listView.setFooterState(false, 0);
            activity.pullLoadEnabled = true;
        } else {
            activity.listView.setFooterState(true, 0);
            if (activity.pullRefreshEnabled) {
                Toast.makeText(activity, activity.getResources().getString(R.string.hcb_note), 1000).show();
            }
            activity.pullLoadEnabled = false;
        }
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // clickHandled is used up here: after a clear it is reset, and otherwise the list jumps to
        // its last row.
        if (activity.clickHandled) {
            activity.clickHandled = false;
        } else {
            activity.listView.setSelection(activity.adapter.getCount() - 1);
        }
        activity.hideLoading();
    }
}
