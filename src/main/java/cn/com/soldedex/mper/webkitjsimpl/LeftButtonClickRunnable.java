package cn.com.soldedex.mper.webkitjsimpl;

/**
 * Presses the title bar's back button on the main thread, where its action may run page script.
 */
class LeftButtonClickRunnable implements Runnable {
	final SysClientJsImpl jsImpl;

	LeftButtonClickRunnable(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void run() {
		// Runs on the main thread, since it touches the title bar's views.
		jsImpl.leftButtonPanel.clickBackIfShown();
	}
}
