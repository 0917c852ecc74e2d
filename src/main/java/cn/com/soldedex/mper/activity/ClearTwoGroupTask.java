/*
 * Runnable that pops the top page off TwoGroupActivity's stack on the UI thread, posted by
 * BaseActivity2.finish.
 */
package cn.com.soldedex.mper.activity;

class ClearTwoGroupTask implements Runnable {
    final BaseActivity2 host;

    ClearTwoGroupTask(BaseActivity2 base) {
        this.host = base;
    }

    @Override
    public void run() {
        // 删除栈顶元素
        TwoGroupActivity.instance.popActivity();
    }
}
