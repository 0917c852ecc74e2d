/*
 * SessionResetTask posts this to the UI handler; when run, it starts a new thread that runs a
 * NoopTask.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class ThreadStartTask implements Runnable {
    final SessionResetTask task;

    ThreadStartTask(SessionResetTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        new Thread(new NoopTask(task.jsImpl)).start();
    }
}
