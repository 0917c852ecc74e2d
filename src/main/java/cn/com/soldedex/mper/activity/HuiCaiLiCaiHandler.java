/*
 * Applies product results to the activity's text views on its looper thread. Code 1 fills them
 * from the first CustomerProfile, code 4 shows a short failure toast, and other codes do nothing.
 */
package cn.com.soldedex.mper.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.model2.CustomerProfile;

class HuiCaiLiCaiHandler extends Handler {

    final HuiCaiLiCaiActivity activity;

    HuiCaiLiCaiHandler(HuiCaiLiCaiActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 1:
            // Code 1 needs productList to be non-empty with a CustomerProfile at index 0;
            // otherwise get or the cast throws.
            activity.hotNameText.setText(((CustomerProfile) activity.productList
                    .get(0)).getOpenDate());
            activity.zrText1.setText(((CustomerProfile) activity.productList
                    .get(0)).getIp());
            // zrText2 always gets the fixed text "0.5", not a value from the profile.
            activity.zrText2.setText("0.5");
            activity.zrText3.setText(((CustomerProfile) activity.productList
                    .get(0)).getPostcode());

            break;

        case 4:
            Toast.makeText(activity.host, "获取数据失败", Toast.LENGTH_SHORT).show();

            break;

        default:
            break;
        }
    }
}
