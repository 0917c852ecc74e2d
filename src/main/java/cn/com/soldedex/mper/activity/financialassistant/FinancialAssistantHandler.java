/*
 * Main-thread handler for the FinancialAssistant loading flow, keyed on the message code. Code 5
 * starts the loading animation taken from loadingLayout's background. Codes 1, 2 and 3 stop that
 * animation and dismiss loadingDialog, and code 1 first copies the loaded rates into the
 * application's variable list. The activity's loadingAnimation field acts as the guard shared by
 * every branch: it is non-null only between a handled code 5 and the next result.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.model2.InterestRate;

import java.util.HashMap;
import java.util.Map;

class FinancialAssistantHandler extends Handler {

    private final FinancialAssistant financialAssistant;

    FinancialAssistantHandler(FinancialAssistant financialAssistant) {
        this.financialAssistant = financialAssistant;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5) {
            // The null check makes a repeated code 5 a no-op, so the animation is fetched and
            // started once per load.
            if (null == this.financialAssistant.loadingAnimation) {

                this.financialAssistant.loadingAnimation =
                        (AnimationDrawable) this.financialAssistant.loadingLayout.getBackground();
                this.financialAssistant.loadingAnimation.start();
            }
        }
        if (msg.what == 3) {
            // Codes 3 and 2 are handled the same way. Dismissal depends on loadingAnimation being
            // set, so a result handled before code 5 leaves the dialog open.
            if (null != this.financialAssistant.loadingAnimation) {

                this.financialAssistant.loadingAnimation.stop();
                this.financialAssistant.loadingAnimation = null;
                this.financialAssistant.loadingDialog.dismiss();
            }
        }
        if (msg.what == 2) {
            if (null != this.financialAssistant.loadingAnimation) {

                this.financialAssistant.loadingAnimation.stop();
                this.financialAssistant.loadingAnimation = null;
                this.financialAssistant.loadingDialog.dismiss();
            }
        }

        // 如果Thread连接建立成功，并且已经获取到XML数据
        if (1 == msg.what) {

            // Each InterestRate becomes a map with varName from getInterestCd and varValue from
            // getInterest, appended to the application-wide list; nothing is removed first, so
            // repeated loads add more entries.
            for (InterestRate model : this.financialAssistant.items) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("varName", model.getInterestCd());
                map.put("varValue", model.getInterest());
                ((MobileBankApplication) this.financialAssistant.getApplication()).getVariableList().add(map);
            }
            if (null != this.financialAssistant.loadingAnimation) {
                this.financialAssistant.loadingAnimation.stop();
                this.financialAssistant.loadingAnimation = null;
                this.financialAssistant.loadingDialog.dismiss();
            }
        }
    }
}
