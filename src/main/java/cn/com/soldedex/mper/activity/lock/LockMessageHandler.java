/*
 * Handles two message codes for LockActivity on the handler's thread and writes to that activity's
 * views. Code 1 masks the stored mobile number. Code 2 shows a retry-count error with a shake
 * animation. Other codes are ignored.
 */
package cn.com.soldedex.mper.activity.lock;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LockMessageHandler extends Handler
{
    LockMessageHandler(LockActivity activity1)
    {
        activity = activity1;
    }
    
    @Override
    public void handleMessage(Message msgObj)
    {
        switch (msgObj.what)
        {
            // 展示隐藏的手机号
            case 1:
                // Only an 11-character number is masked, keeping the first three and last four
                // characters: 12345678901 becomes 123****8901.
                if (activity.mobilePhone != null
                        && activity.mobilePhone.length() == 11)
                {
                    String mobile = activity.mobilePhone
                            .substring(0, 3)
                            + "****"
                            + activity.mobilePhone
                                    .substring(
                                            activity.mobilePhone
                                                    .length() - 4,
                                            activity.mobilePhone
                                                    .length());
                    activity.mobilePhoneText.setText(mobile);
                }
                break;

            // 展示错误信息
            case 2:
                activity.errorMsgText.setVisibility(View.VISIBLE);
                // The remaining count comes from activity.lastMsg and is concatenated as is.
                String errorStr = "\u5bc6\u7801\u8f93\u5165\u9519\u8bef\uff0c\u8fd8\u53ef\u4ee5\u8f93\u5165"
                        + activity.lastMsg + "\u6b21";
                activity.errorMsgText.setText(errorStr);
                activity.errorMsgText
                        .startAnimation(activity.shakeAnimation);
                break;
        }

    }
    
    final LockActivity activity;
    
}
