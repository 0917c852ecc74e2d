/*
 * Runnable that, while the shared trendsPad view is set, calls the page function named by
 * trendsCallback with data quoted as one string argument, then hides that view.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

class HideOverlayWithCallbackRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;
	
	private final String data;

	HideOverlayWithCallbackRunnable(SysClientJsImpl asysclientjsimpl,
			String adata) {
		sysClientJSIMpl = asysclientjsimpl;
		data = adata;
	}

	@Override
	public void run() {
		if (sysClientJSIMpl.trendsPad != null) {
			sysClientJSIMpl.webView.loadUrl("javascript:"
					+ sysClientJSIMpl.trendsCallback + "('" + SendCallbackRunnable.escapeJs(data) + "')");
			sysClientJSIMpl.trendsPad.setVisibility(View.GONE);
			// Clearing the field makes any later run skip the null check's body, so the callback
			// fires once per pad.
			sysClientJSIMpl.trendsPad = null;
		}

	}

}
