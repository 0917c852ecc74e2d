package cn.com.soldedex.mper.activity.lock;

/**
 * Takes the entered password, stores it as backupPhone, and then starts the exit timer.
 */
class TokenCallback implements OnPasswordCompleteListener {
    final LockActivity activity;
    TokenCallback(LockActivity activity){
        this.activity=activity;
    }
    @Override
    public void onComplete(String password) {
        activity.backupPhone = password;
        activity.setupExitTimer();
    }

}
