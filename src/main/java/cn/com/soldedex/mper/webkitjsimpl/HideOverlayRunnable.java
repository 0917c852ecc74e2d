/*
 * Hides the trends pad and clears the field, so repeat runs do nothing until trendsPad is set
 * again.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

class HideOverlayRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;
	
	HideOverlayRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}

	@Override
	public void run() {
		if (sysClientJSIMpl.trendsPad != null) {
			sysClientJSIMpl.trendsPad.setVisibility(View.GONE);
			sysClientJSIMpl.trendsPad = null;
		}

	}

}
