/*
 * Runnable whose run() does nothing; ThreadStartTask starts it on a new thread.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class NoopTask implements Runnable {
    final SysClientJsImpl jsImpl;

    NoopTask(SysClientJsImpl jsImpl) {
        this.jsImpl = jsImpl;
    }

    @Override
    public void run() {
    }
}
