/*
 * Package-private click listener that keeps the TabHostHelper given to its constructor in a final
 * field.
 */
package cn.com.soldedex.mper.listener;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabHostHelper helper;

	TabClickListener(TabHostHelper tabhosthelper) {
		helper = tabhosthelper;
	}

	public void onClick(View view) {
	}
}
