/*
 * Sets contentPad to GONE, removing it from layout; contentPad must be non-null when this runs.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

class HideViewRunnable implements Runnable {

	final SysClientJsImpl sysClientJSIMpl;

	HideViewRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}

	@Override
	public void run() {
		sysClientJSIMpl.contentPad.setVisibility(View.GONE);
	}

}
