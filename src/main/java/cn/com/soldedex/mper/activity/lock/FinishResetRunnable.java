package cn.com.soldedex.mper.activity.lock;

class FinishResetRunnable implements Runnable {
	
	final LockResetNavigator owner;

	@Override
	public void run() {
		// The loading dialog is shown before the redirect request.
		owner.activity.showLoading();
		owner.activity.requestRedirect();
	}

	FinishResetRunnable(LockResetNavigator l) {
		owner = l;
	}
	
}
