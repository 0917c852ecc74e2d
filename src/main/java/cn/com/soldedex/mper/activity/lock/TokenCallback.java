package cn.com.soldedex.mper.activity.lock;

/**
 * Takes the entered pattern, stores it as backupPhone, and then starts the gesture login.
 */
class TokenCallback implements OnPasswordCompleteListener {
    final LockActivity activity;
    TokenCallback(LockActivity activity){
        this.activity=activity;
    }
    @Override
    public void onComplete(String password) {
        activity.backupPhone = password;
        activity.startGestureLogin();
    }

}
