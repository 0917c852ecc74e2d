/*
 * Runnable posted by LoginClickListener. It logs out, passes the activity's navigation values to
 * LoginMBankActivityNew and closes the lock screen. Each value is written as it stands, nulls
 * included, and an extra "otherphone" marker is added.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.session.UserSession;

class LoginRedirectTask  implements Runnable{
    final LoginClickListener task;
    LoginRedirectTask(LoginClickListener task){
        this.task=task;
    }
    /**
     * 携带参数跳转到登陆页面
     */
    @Override
    public void run() {
        UserSession session = UserSession.getInstance();
        session.logout();

        // Key names match LoginRedirectHandler's, but here Code is read straight from
        // activity.code, so it carries whatever was last stored in that field.
        Bundle bundle = new Bundle();
        bundle.putString("zcfz", task.activity.zcfzFlag);
        bundle.putString("hcbFundCode", task.activity.hcbFundCode);
        bundle.putString("hcbcc", task.activity.hcbCc);
        bundle.putString("url", task.activity.targetUrl);
        bundle.putString("radio", task.activity.radio);
        bundle.putString("phonenum", task.activity.phoneNum);
        bundle.putString("ProductCode", task.activity.productCode);
        bundle.putString("third_party", task.activity.thirdParty);
        bundle.putString("thirdUrl", task.activity.thirdUrl);
        bundle.putString("third", task.activity.third);
        // title is an int, so it goes in with putInt, unlike the string values.
        bundle.putInt("title", task.activity.title);
        bundle.putString("showTitle", task.activity.showTitle);
        bundle.putString("Product_Flag", task.activity.productFlag);
        bundle.putString("modle", task.activity.modle);
        bundle.putString("CCL", task.activity.ccl);
        bundle.putString("Code", task.activity.code);
        // Another phone: the login page starts with an empty phone field.
        bundle.putString("otherphone", "otherphone");
        Intent intent = new Intent(task.activity, LoginMBankActivityNew.class);
        intent.putExtras(bundle);
        // finish() only requests closing, so the activity can still start the login page right
        // after.
        task.activity.finish();
        task.activity.startActivity(intent);
    }

}
