/*
 * Runnable that, when run, calls the main activity's clearDataAndExit and does nothing else.
 */
package cn.com.soldedex.mper.activity;

class RefreshRunnable implements Runnable {
    final NewMainActivity owner;

    RefreshRunnable(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.clearDataAndExit();
    }
}
