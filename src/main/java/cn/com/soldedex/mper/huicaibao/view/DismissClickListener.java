/*
 * Closes the dialog that the owning DialogShowTask stored in its HcbRadioView when the close view
 * is tapped.
 */
package cn.com.soldedex.mper.huicaibao.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final DialogShowTask task;

	DismissClickListener(DialogShowTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.owner.dialog.dismiss();
	}

}
