/*
 * UI-thread handler that completes a list load on WelcomeActivity2. On code 1 it refreshes and
 * reattaches the adapter, keeps the list scrolled to its bottom and reveals the
 * noconfirmtrans_layout section. For any code it then closes the progress dialog.
 */
package cn.com.soldedex.mper.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.soldedex.mper.R;

class WelcomeListHandler2 extends Handler {
    final WelcomeActivity2 activity;

    WelcomeListHandler2(WelcomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (1 == msg.what) {

            activity.adapter.notifyDataSetChanged();
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);// 设置列表自动滚动到底部
            // The section is set to full width and its own content height before it is made
            // visible.
            LinearLayout w = (LinearLayout) activity.findViewById(R.id.noconfirmtrans_layout);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            w.setLayoutParams(layoutParams1);
            w.setVisibility(View.VISIBLE);
        }

        // This runs for every message, so any code other than 1 only closes the dialog.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
