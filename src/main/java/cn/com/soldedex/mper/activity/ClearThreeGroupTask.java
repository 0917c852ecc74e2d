/*
 * Runnable that pops the top page off ThreeGroupActivity's stack on the UI thread, posted by
 * BaseActivity2.finish.
 */
package cn.com.soldedex.mper.activity;

class ClearThreeGroupTask implements Runnable {
    final BaseActivity2 host;

    ClearThreeGroupTask(BaseActivity2 base) {
        this.host = base;
    }

    @Override
    public void run() {
        // 删除栈顶元素
        ThreeGroupActivity.instance.popActivity();
    }
}
