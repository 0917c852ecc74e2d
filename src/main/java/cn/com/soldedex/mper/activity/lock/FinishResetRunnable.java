package cn.com.soldedex.mper.activity.lock;

class FinishResetRunnable implements Runnable {
	
	final LockResetNavigator owner;

	@Override
	public void run() {
		// The exit timer is scheduled before the redirect request.
		owner.activity.scheduleExitTimer();
		owner.activity.requestRedirect();
	}

	FinishResetRunnable(LockResetNavigator l) {
		owner = l;
	}
	
}
