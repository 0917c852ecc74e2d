/*
 * Turns the codes sent by LoginRequestThread and LoginRedirectThread into screen updates of the
 * login activity, on the handler's thread. Code 1 fills the fund figures from fundInfo. Code 4 may
 * fill the same figures from dataManager and then shows the server's notice. Code 2 shows a fixed
 * no-data dialog, code 3 starts the loading animation, and 0 or any unknown code only hides the
 * loading dialog. Dialog buttons get listeners that hold this handler and reach the activity
 * through its activity field.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.R;

class LoginResultHandler extends Handler {
     final HuiCaiBaoLoginActivity activity;
     LoginResultHandler(HuiCaiBaoLoginActivity loginActivity) {
      activity = loginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1: // '\001'
                // If fundInfo is null, no fields are filled and only the loading dialog is hidden.
                if (activity.fundInfo != null) {
                    // A null or empty fund title falls back to the sys_financial_15 string.
                    if (activity.fundInfo.getFundTitle() != null && !"".equals(activity.fundInfo.getFundTitle()))
                        activity.titleBar2.setTitle(activity.fundInfo.getFundTitle());
                    else
                        activity.titleBar2.setTitle(activity.getResources().getString(R.string.sys_financial_15));
                    // A value whose text is "null" in any letter case counts as missing and shows
                    // 0.00. An empty string is not caught here, so "" is shown and the size is set
                    // for length 0.
                    if (activity.fundInfo.getMarketValueTotal() != null && !"null".equalsIgnoreCase(activity.fundInfo.getMarketValueTotal())) {
                        activity.sumMoneyText.setText(activity.fundInfo.getMarketValueTotal());
                        // The text size follows the string length: "12345.67" passes 8.
                        activity.setSumTextSize(activity.fundInfo.getMarketValueTotal().length());
                    } else {
                        activity.sumMoneyText.setText("0.00");
                        // The fallback passes the length of "0.00", which is 4.
                        activity.setSumTextSize(activity.sumMoneyText.getText().toString().length());
                    }
                    if (activity.fundInfo.getIncomeAmt() != null && !"null".equalsIgnoreCase(activity.fundInfo.getIncomeAmt()))
                        activity.addMoneyText.setText(activity.fundInfo.getIncomeAmt());
                    else
                        activity.addMoneyText.setText("0.00");
                    if (activity.fundInfo.getUnitRate() != null && !"null".equalsIgnoreCase(activity.fundInfo.getUnitRate()))
                        activity.unitRateText.setText(activity.fundInfo.getUnitRate());
                    else
                        activity.unitRateText.setText("0.0000");
                    if (activity.fundInfo.getSevenRate() != null && !"null".equalsIgnoreCase(activity.fundInfo.getSevenRate()))
                        activity.sevenDayRateText.setText((new StringBuilder(String.valueOf(activity.fundInfo.getSevenRate()))).append("%").toString());
                    else
                        activity.sevenDayRateText.setText("0.0000%");
                    if (activity.fundInfo.getNotAssignProfit() != null && !"null".equalsIgnoreCase(activity.fundInfo.getNotAssignProfit())) {
                        // notAssignProfit fills the yesterday field. Its fallback "0.0000" passes
                        // a length of 6.
                        activity.yesterdayMoneyText.setText(activity.fundInfo.getNotAssignProfit());
                        activity.setYesterdayTextSize(activity.fundInfo.getNotAssignProfit().length());
                    } else {
                        activity.yesterdayMoneyText.setText("0.0000");
                        activity.setYesterdayTextSize(activity.yesterdayMoneyText.getText().toString().length());
                    }
                }
                activity.hideLoading();
                break;

            case 2: // '\002'
                String s = activity.getResources().getString(R.string.systemMSG);
                String s1 = activity.getResources().getString(R.string.hcb_nodata);
                String s2 = activity.getResources().getString(R.string.setseedpwd_btn_submit);
                // The dialog is built on host's parent activity rather than on this activity.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity.host.getParent());
                // The single button uses LoginFailClickListener, which records the failure event
                // when pressed.
                builder.setMessage(s1).setTitle(s).setPositiveButton(s2, new LoginFailClickListener(this));
                AlertDialog alertdialog = builder.create();
                // Touching outside does not close the dialog, so the button is the only way out.
                alertdialog.setCanceledOnTouchOutside(false);
                alertdialog.show();
                activity.hideLoading();
                break;

            case 3: // '\003'
                // Only the first code 3 fetches loadingFrame's background and starts it. Later 3s
                // do nothing, even if the animation has stopped.
                if (activity.loadingAnimation == null) {
                    activity.loadingAnimation = (AnimationDrawable) activity.loadingFrame.getBackground();
                    if (!activity.loadingAnimation.isRunning())
                        activity.loadingAnimation.start();
                }
                break;

            case 4: // '\004'
                // The figures are filled only when initialized is true. That holds after
                // LoginRequestThread's code 4 but not after LoginRedirectThread's, which clears
                // the flag.
                if (activity.initialized && activity.dataManager != null) {
                    // The title is compared with "null" case-sensitively, while the amounts below
                    // ignore case. Here empty values also fall back, unlike in code 1.
                    if (activity.dataManager.getTitle() != null && !"null".equals(activity.dataManager.getTitle()) && !"".equals(activity.dataManager.getTitle()))
                        activity.titleBar2.setTitle(activity.dataManager.getTitle());
                    else
                        activity.titleBar2.setTitle(activity.getResources().getString(R.string.sys_financial_15));
                    if (activity.dataManager.getMarketValueTotal() != null && !"null".equalsIgnoreCase(activity.dataManager.getMarketValueTotal()) && !"".equalsIgnoreCase(activity.dataManager.getMarketValueTotal())) {
                        activity.sumMoneyText.setText(activity.dataManager.getMarketValueTotal());
                        activity.setSumTextSize(activity.dataManager.getMarketValueTotal().length());
                    } else {
                        activity.sumMoneyText.setText("0.00");
                        activity.setSumTextSize(activity.sumMoneyText.getText().toString().length());
                    }
                    if (activity.dataManager.getIncomeAmount() != null && !"null".equalsIgnoreCase(activity.dataManager.getIncomeAmount()) && !"".equalsIgnoreCase(activity.dataManager.getIncomeAmount()))
                        activity.addMoneyText.setText(activity.dataManager.getIncomeAmount());
                    else
                        activity.addMoneyText.setText("0.00");
                    if (activity.dataManager.getUnitRate() != null && !"null".equalsIgnoreCase(activity.dataManager.getUnitRate()) && !"".equalsIgnoreCase(activity.dataManager.getUnitRate()))
                        activity.unitRateText.setText(activity.dataManager.getUnitRate());
                    else
                        activity.unitRateText.setText("0.0000");
                    if (activity.dataManager.getSevenRate() != null && !"null".equalsIgnoreCase(activity.dataManager.getSevenRate()) && !"".equalsIgnoreCase(activity.dataManager.getSevenRate()))
                        activity.sevenDayRateText.setText((new StringBuilder(String.valueOf(activity.dataManager.getSevenRate()))).append("%").toString());
                    else
                        activity.sevenDayRateText.setText("0.0000%");
                    if (activity.dataManager.getNotAssignProfit() != null && !"null".equalsIgnoreCase(activity.dataManager.getNotAssignProfit()) && !"".equalsIgnoreCase(activity.dataManager.getNotAssignProfit())) {
                        activity.yesterdayMoneyText.setText(activity.dataManager.getNotAssignProfit());
                        activity.setYesterdayTextSize(activity.dataManager.getNotAssignProfit().length());
                    } else {
                        activity.yesterdayMoneyText.setText("0.0000");
                        activity.setYesterdayTextSize(activity.yesterdayMoneyText.getText().toString().length());
                    }
                }
                // These fields are read whether or not the figures were filled, so code 4 needs
                // dataManager to be set.
                String s3 = activity.dataManager.getTitle();
                String s4 = activity.dataManager.getMsg();
                String s5 = activity.dataManager.getUrl();
                String s6 = activity.dataManager.getUrl1();
                String s7 = activity.dataManager.getBtnLeft();
                String s8 = activity.dataManager.getBtnRight();
                String s9 = activity.dataManager.getStatus();
                // A null or empty title is replaced by the systemMSG string.
                if ("".equals(s3) || s3 == null)
                    s3 = activity.getResources().getString(R.string.systemMSG);
                // A non-empty second URL hands the notice to radioView's extended dialog. The
                // right label is passed before the left one.
                if (s6 != null && !s6.equals("")) {
                    activity.radioView.showExtendDialog(s3, s4, s5, s6, s8, s7);
                    activity.hideLoading();
                } else {
                    android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(activity.host.getParent());
                    // Two-button case: the right label closes through LoginDismissClickListener,
                    // and the left label opens the URL through LoginSignFirstClickListener. A null
                    // label is not equal to "", so null labels also take this branch.
                    if (!"".equals(s7) && !"".equals(s8)) {
                        builder1.setMessage(s4).setTitle(s3).setPositiveButton(s8, new LoginDismissClickListener(this)).setNegativeButton(s7, new LoginSignFirstClickListener(this, s5));
                        AlertDialog alertdialog1 = builder1.create();
                        alertdialog1.setCanceledOnTouchOutside(false);
                        alertdialog1.show();
                        activity.hideLoading();
                    } else {
                        String s10;
                        // Picks the single label. Both empty gives the submit string, only the
                        // left empty gives the right label, and otherwise the left label is used:
                        // left "", right "OK" gives "OK".
                        if ("".equals(s7) && "".equals(s8))
                            s10 = activity.getResources().getString(R.string.setseedpwd_btn_submit);
                        else if ("".equals(s7) && !"".equals(s8))
                            s10 = s8;
                        else
                            s10 = s7;
                        // The status goes to the listener as its code, so "020" or "005" can send
                        // the host to its default screen when the URL is empty.
                        builder1.setMessage(s4).setTitle(s3).setPositiveButton(s10, new LoginRedirectClickListener(this, s5, s9));
                        AlertDialog alertdialog2 = builder1.create();
                        alertdialog2.setCanceledOnTouchOutside(false);
                        alertdialog2.show();
                        activity.hideLoading();
                    }
                }
                break;

            case 0: // '\0'
            default:
                activity.hideLoading();
                break;
        }
    }
}
