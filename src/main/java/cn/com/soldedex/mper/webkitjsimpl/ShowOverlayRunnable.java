/*
 * Makes trendsPad visible; this throws once HideOverlayRunnable has cleared the field to null.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

class ShowOverlayRunnable implements Runnable {

	final SysClientJsImpl sysClientJSIMpl;
	ShowOverlayRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}

	@Override
	public void run() {
		sysClientJSIMpl.trendsPad.setVisibility(View.VISIBLE);

	}

}
