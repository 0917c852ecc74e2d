/*
 * Switches the main menu to its my-account tab via MainMenuController, and does nothing if
 * getInstance yields null.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.listener.MainMenuController;

class StopListenerRunnable implements Runnable {

	final SysClientJsImpl sysClientJSIMpl;

	StopListenerRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}
	@Override
	public void run() {

		MainMenuController controller = MainMenuController.getInstance();
		if (controller != null)
			controller.showMyAccountTab();

	}

}
