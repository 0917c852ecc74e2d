/*
 * Handles the back control of a NodeListActivity. It always finishes the activity, and when
 * pensionFinance is non-null it also opens WangDianChaXun with a pensionFinance extra.
 */
package cn.com.soldedex.mper.activity.node;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.soldedex.mper.activity.WangDianChaXun;

class BackToBranchListener implements OnClickListener {

	final NodeListActivity activity;
	
	BackToBranchListener(NodeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			
		if (activity.pensionFinance != null) {
			Intent nPIntent = new Intent(activity.host, WangDianChaXun.class);
			Bundle b = new Bundle();
			// The extra's key and its value are the same string.
			b.putString("pensionFinance", "pensionFinance");
			nPIntent.putExtras(b);
			activity.finish();
			activity.startActivity(nPIntent);
		} else {
			activity.finish();
		}
	}

}
