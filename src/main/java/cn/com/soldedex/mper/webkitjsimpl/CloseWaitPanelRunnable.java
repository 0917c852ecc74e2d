/*
 * Closes the wait panel through the SysClientJsImpl reached from the stored
 * EncryptPasswordRunnable's msgClient.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class CloseWaitPanelRunnable implements Runnable {
	
	final EncryptPasswordRunnable encryptPasswordRunnable;
	
	CloseWaitPanelRunnable(EncryptPasswordRunnable aencryptpasswordrunnable) {
		encryptPasswordRunnable = aencryptpasswordrunnable;
	}

	@Override
	public void run() {
		encryptPasswordRunnable.sysClientJSIMpl.msgClient.closeWaitPanel();
	}

}
