/*
 * Passes data to the page's keypadUpdate function through a javascript: URL on the shared web
 * view, escaping it first.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class SendCallbackRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;

	private final String data;

	/**
	 * 构造函数,保存页面传过来的数据
	 * 
	 * @param data
	 *            传给页面的数据
	 */
	SendCallbackRunnable(SysClientJsImpl asysclientjsimpl, String data) {
		sysClientJSIMpl = asysclientjsimpl;
		this.data = data;
	}

	/**
	 * 调用页面的键盘更新回调
	 */
	@Override
	public void run() {

		sysClientJSIMpl.webView.loadUrl("javascript:"
				+ sysClientJSIMpl.keypadUpdate + "('" + escapeJs(data) + "')");

	}

	/**
	 * 转义数据,使其可放入单引号脚本字符串中
	 */
	static String escapeJs(String s) {
		// String.valueOf turns null into "null"; backslashes are escaped first so the ones added
		// later are not doubled, so it's becomes it\'s.
		return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}

}
