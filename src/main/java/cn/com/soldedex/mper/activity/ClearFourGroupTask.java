/*
 * Runnable that pops the top page off FourGroupActivity's stack on the UI thread, posted by
 * BaseActivity2.finish.
 */
package cn.com.soldedex.mper.activity;

class ClearFourGroupTask implements Runnable {
    final BaseActivity2 host;

    ClearFourGroupTask(BaseActivity2 base) {
        this.host = base;
    }

    @Override
    public void run() {
        // 删除栈顶元素
        FourGroupActivity.instance.popActivity();
    }
}
