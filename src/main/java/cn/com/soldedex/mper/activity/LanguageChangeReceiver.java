/*
 * Broadcast receiver that, on each receipt, reloads the four main tab labels from string resources
 * and refreshes the owner's menu adapter, so the visible text follows the current resources.
 */
package cn.com.soldedex.mper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import cn.com.soldedex.mper.R;

class LanguageChangeReceiver extends BroadcastReceiver {
    final NewMainActivity owner;

    LanguageChangeReceiver(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((RadioButton) owner.findViewById(R.id.rdoMainOne)).setText(owner.getResources().getString(R.string.mylove));
        ((RadioButton) owner.findViewById(R.id.rdoMainTwo)).setText(owner.getResources().getString(R.string.jrfw));
        ((RadioButton) owner.findViewById(R.id.rdoMainThree)).setText(owner.getResources().getString(R.string.shfw));
        ((RadioButton) owner.findViewById(R.id.rdoMainFour)).setText(owner.getResources().getString(R.string.gdfw));
        // The menu adapter may not be created yet; when it exists, notifyDataSetChanged makes its
        // rows redraw.
        if (owner.menuAdapter != null) {
            owner.menuAdapter.notifyDataSetChanged();
        }
    }
}
