/*
 * A Runnable that MainMenuController.onClick posts to the UI thread; its run method does nothing.
 */
package cn.com.soldedex.mper.listener;

class UiUpdateTask implements Runnable {
	final MainMenuController controller;
	UiUpdateTask(MainMenuController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		// 暂无界面更新
	}
}
