/*
 * Shows the move tab through the MainMenuController singleton, and skips the call when getInstance
 * returns null.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.listener.MainMenuController;

class StartListenerRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;

	StartListenerRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}

	@Override
	public void run() {

		MainMenuController controller = MainMenuController.getInstance();
		if (controller != null)
			controller.showMoveTab();

	}

}
