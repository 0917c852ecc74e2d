/*
 * Calls the page's keypadUpdate function with data as a single-quoted argument escaped by
 * SendCallbackRunnable.escapeJs; it works like SendCallbackRunnable and needs webView set.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class SendCallbackAltRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;

	private final String data;

	/**
	 * 构造函数,保存页面传过来的数据
	 * 
	 * @param data
	 *            传给页面的数据
	 */
	SendCallbackAltRunnable(SysClientJsImpl asysclientjsimpl, String data) {
		sysClientJSIMpl = asysclientjsimpl;
		this.data = data;
	}

	/**
	 * 调用页面的键盘更新回调
	 */
	@Override
	public void run() {

		sysClientJSIMpl.webView.loadUrl("javascript:"
				+ sysClientJSIMpl.keypadUpdate + "('" + SendCallbackRunnable.escapeJs(data) + "')");

	}

}
