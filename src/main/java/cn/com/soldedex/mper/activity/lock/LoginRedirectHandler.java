/*
 * Handler that, for message what == 1, logs the user out and closes LockActivity. It then opens
 * LoginMBankActivityNew with the activity's saved navigation values in a Bundle. Unlike
 * LoginRedirectTask, it takes Code from the launch extras.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.config.AppUtils;

class LoginRedirectHandler extends Handler{
    final LockActivity activity;
    LoginRedirectHandler(LockActivity activity){
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // Any other value of what falls through with no effect.
        if (msg.what == 1) {
            UserSession.getInstance().logout();
            // finish() only asks the system to close the activity, so its fields can still be read
            // below.
            activity.finish();
            // Key names differ from the field names and match those LoginRedirectTask uses. For
            // example, zcfzFlag goes out as "zcfz", targetUrl as "url" and hcbCc as "hcbcc".
            Bundle bundle = new Bundle();
            // Each key is written only when AppUtils.isEmpty reports a value, so the login page
            // sees a missing key rather than an empty value.
            if (!AppUtils.isEmpty(activity.hcbFundCode)) {
                bundle.putString("hcbFundCode", activity.hcbFundCode);
            }
            if (!AppUtils.isEmpty(activity.thirdUrl)) {
                bundle.putString("thirdUrl", activity.thirdUrl);
            }
            Bundle exDatas = activity.extras;
            // Code comes from the extras, not from activity.code. It is also written back to
            // activity.code, so LoginRedirectTask, which reads that field, sees the same value.
            if (exDatas != null && exDatas.containsKey("Code")) {
                activity.code = exDatas.getString("Code");
                bundle.putString("Code", activity.code);
            }
            if (!AppUtils.isEmpty(activity.third)) {
                bundle.putString("third", activity.third);
            }
            if (!AppUtils.isEmpty(activity.thirdUrl)) {
                bundle.putInt("title", activity.title);
            }
            if (!AppUtils.isEmpty(activity.hcbCc)) {
                bundle.putString("hcbcc", activity.hcbCc);
            }
            if (!AppUtils.isEmpty(activity.zcfzFlag)) {
                bundle.putString("zcfz", activity.zcfzFlag);
            }
            if (!AppUtils.isEmpty(activity.showTitle)) {
                bundle.putString("showTitle", activity.showTitle);
            }
            if (!AppUtils.isEmpty(activity.targetUrl)) {
                bundle.putString("url", activity.targetUrl);
            }
            if (!AppUtils.isEmpty(activity.radio)) {
                bundle.putString("radio", activity.radio);
            }
            if (!AppUtils.isEmpty(activity.phoneNum)) {
                bundle.putString("phonenum", activity.phoneNum);
            }
            if (!AppUtils.isEmpty(activity.productCode)) {
                bundle.putString("ProductCode", activity.productCode);
            }


            if (!AppUtils.isEmpty(activity.thirdParty)) {
                bundle.putString("third_party", activity.thirdParty);
            }

            if (!AppUtils.isEmpty(activity.productFlag)) {
                bundle.putString("Product_Flag", activity.productFlag);
            }
            if (!AppUtils.isEmpty(activity.modle)) {
                bundle.putString("modle", activity.modle);
            }
            if (!AppUtils.isEmpty(activity.ccl)) {
                bundle.putString("CCL", activity.ccl);
            }
            // The intent starts after finish(), and the new page receives only the keys added
            // above.
            Intent intent = new Intent(activity, LoginMBankActivityNew.class);
            intent.putExtras(bundle);

            activity.startActivity(intent);

        }
    }
}
