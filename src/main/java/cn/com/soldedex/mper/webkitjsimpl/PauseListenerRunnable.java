/*
 * Asks the MainMenuController singleton to show its credit card tab, and does nothing when
 * getInstance returns null.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.listener.MainMenuController;

class PauseListenerRunnable implements Runnable {

	final SysClientJsImpl sysClientJSIMpl;

	PauseListenerRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}

	@Override
	public void run() {

		MainMenuController controller = MainMenuController.getInstance();
		if (controller != null)
			controller.showCreditCardTab();

	}

}
