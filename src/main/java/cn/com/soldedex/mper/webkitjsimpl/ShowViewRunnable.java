/*
 * Makes contentPad visible again, undoing HideViewRunnable's GONE; contentPad must be non-null.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

class ShowViewRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;

	ShowViewRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}

	@Override
	public void run() {
		sysClientJSIMpl.contentPad.setVisibility(View.VISIBLE);

	}
}
