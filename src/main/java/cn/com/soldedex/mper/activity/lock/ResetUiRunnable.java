/*
 * Hands navigation from any thread to the UI thread by posting a LockResetNavigator for the
 * activity.
 */
package cn.com.soldedex.mper.activity.lock;

class ResetUiRunnable implements Runnable {

	@Override
	public void run() {
		activity.runOnUiThread(new LockResetNavigator(activity));
	}

	ResetUiRunnable(final NewLockResetActivity activity) {
		this.activity = activity;
	}

	final NewLockResetActivity activity;

}
