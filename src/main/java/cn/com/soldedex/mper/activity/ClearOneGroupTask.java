/*
 * Runnable that pops the top page off OneGroupActivity's stack on the UI thread, posted by
 * BaseActivity2.finish.
 */
package cn.com.soldedex.mper.activity;

class ClearOneGroupTask implements Runnable {
    final BaseActivity2 host;

    ClearOneGroupTask(BaseActivity2 base) {
        this.host = base;
    }

    @Override
    public void run() {
        // 删除栈顶元素
        OneGroupActivity.instance.popActivity();
    }
}
