/*
 * Posted by RefreshCoderClickListener. It starts a new Thread running CoderImageLoader, so the
 * captcha fetch leaves the handler's thread.
 */
package cn.com.soldedex.mper.activity.account;

/**
 * @classDescription： 加载验证码
 */
class PostCoderFetchTask implements Runnable {

	/**
	 * 刷新验证码
	 */
	final RefreshCoderClickListener task;

	/**
	 * 构造方法
	 * @param pTask
	 */
	PostCoderFetchTask(RefreshCoderClickListener pTask) {
		task = pTask;
	}

	public void run() {
		(new Thread(new CoderImageLoader(task.activity))).start();
	}
}
