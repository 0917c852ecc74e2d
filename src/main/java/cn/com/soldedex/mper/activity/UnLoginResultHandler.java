/*
 * Acts on messages for the logged-out product list on the handler's thread. It reads productModel
 * and sessionModel, so these must be set before their codes are handled, and it builds its dialogs
 * on host's parent activity. Code 1 binds a fresh HcbUnloginAdapter to loginInfoList. Code 4
 * chooses between a one-button and a two-button notice from the two button labels.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.HcbUnloginAdapter;

/**
 * Main-thread handler for the logged-out product list. Codes: 1 is products, 2 is no data, 3 is
 * loading, 4 is a server notice, and 0, 5 and others hide the loading dialog.
 */
class UnLoginResultHandler extends Handler {
   final HuiCaiBaoUnLoginActivity activity;
   UnLoginResultHandler(HuiCaiBaoUnLoginActivity unLoginActivity) {
       activity = unLoginActivity;
    }
  @Override
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
    switch (paramMessage.what) {
                case 1:
                    // With a model and a fund list, the adapter is bound and rootLayout is hidden.
                    // A missing model or a null list shows rootLayout instead.
                    if (activity.productModel != null
                            && activity.productModel.getFundList() != null) {

                        // Each code 1 builds a new adapter, stores it in dataManager and replaces
                        // whatever the list showed before.
                        activity.dataManager = new HcbUnloginAdapter(
                                activity, activity.productModel,
                                activity.app6, activity.radioType);
                        activity.loginInfoList
                                .setAdapter(activity.dataManager);
                        activity.rootLayout.setVisibility(View.GONE);
                    } else {
                        activity.rootLayout.setVisibility(View.VISIBLE);
                    }
                      activity.hideLoading();
                    break;
                case 2:
                    String str6 = activity.getResources().getString(
                              R.string.systemMSG);
                    String str7 = activity.getResources().getString(
                              R.string.hcb_nodata);
                    String str8 = activity.getResources().getString(
                              R.string.setseedpwd_btn_submit);

                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                            activity.host.getParent());
                    // UnLoginDismissClickListener hides the loading dialog when pressed, although
                    // it is already hidden right after the dialog is shown.
                    localBuilder.setMessage(str7).setTitle(str6)
                            .setPositiveButton(str8,
                                    new UnLoginDismissClickListener(this));
                    AlertDialog localAlertDialog = localBuilder.create();
                    localAlertDialog.setCanceledOnTouchOutside(false);
                    localAlertDialog.show();
                      activity.hideLoading();
                    break;
                // Code 4 does not hide the loading dialog. The button listeners handle that.
                case 4:
                    // sessionModel is read with no null check, so code 4 requires it to be set.
                    String str1 = activity.sessionModel.getTitle();
                    String str2 = activity.sessionModel.getMsg();
                    String str3 = activity.sessionModel.getUrl();
                    String str4 = activity.sessionModel.getBtnLeft();

                    String str5 = activity.sessionModel.getBtnRight();
                    String str9 = activity.sessionModel.getStatus();
                    // A null or empty title is replaced by the systemMSG string.
                    if ("".equals(str1) || str1 == null) {
                        str1 = activity.getResources().getString(
                                R.string.systemMSG);
                    }

                    AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(
                            activity.host.getParent());
                    // Any empty label gives one button. Both empty uses the submit string, only
                    // the left empty keeps the right label, and only the right empty moves the
                    // left label over: left "Go", right "" gives "Go". Null labels are not equal
                    // to "", so they lead to the two-button branch.
                    if ("".equals(str4) || "".equals(str5)) {
                        if ("".equals(str4) && "".equals(str5)) {
                            str5 = activity.getResources().getString(
                                    R.string.setseedpwd_btn_submit);
                        } else if ("".equals(str4) && !"".equals(str5)) {
                            ;
                        } else if (!"".equals(str4) && "".equals(str5)) {// 连接跳转
                            str5 = str4;
                        }
                        // The status is passed along with the URL to the single button's listener.
                        localBuilder2.setMessage(str2).setTitle(str1)
                                .setPositiveButton(str5,
                                        new ProductUrlClickListener(this,
                                                str3, str9));
                        AlertDialog localAlertDialog2 = localBuilder2.create();
                        localAlertDialog2.setCanceledOnTouchOutside(false);
                        localAlertDialog2.show();
                    } else {// 2个按钮弹出框
                        // The right label becomes the positive button and the left label becomes
                        // the negative one, which carries the URL.
                        localBuilder2
                                .setMessage(str2)
                                .setTitle(str1)
                                .setPositiveButton(str5,
                                        new RetryDialogClickListener(this))
                                .setNegativeButton(str4,
                                        new OpenUrlClickListener(this, str3));
                        AlertDialog localAlertDialog4 = localBuilder2.create();
                        localAlertDialog4.setCanceledOnTouchOutside(false);
                        localAlertDialog4.show();
                    }
                    break;
                case 3:
                    // Only the first code 3 fetches loadingContainer's background and starts it.
                    // Later 3s do nothing, even if the animation has stopped.
                    if (activity.loadingAnimation == null) {
                         activity.loadingAnimation = (AnimationDrawable) activity.loadingContainer
                                .getBackground();
                        if (!activity.loadingAnimation.isRunning()) {
                            activity.loadingAnimation.start();
                        }
                    }
                    break;
                case 0:
                case 5:
                default:
                    activity.hideLoading();
                    break;
            }
        }
    }
