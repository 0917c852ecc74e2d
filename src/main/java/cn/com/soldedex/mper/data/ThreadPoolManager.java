/*
 * Runs submitted tasks on one static ThreadPoolExecutor shared by all callers.
 */
package cn.com.soldedex.mper.data;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
	private static int corePoolSize = 5;// 核心线程数
	private static int maxPoolSize = 100;// 最大线程数

	private static int keepAliveTime = 10000;// 允许线程空闲时间（单位：默认为秒）

	private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);// 缓冲队列

	private static ThreadFactory threadFactory = new PoolThreadFactory();// 创建一个线程工厂

	/**
	 * Five core threads start first, the next ten tasks wait in the queue, then extra threads
	 * start up to 100; with 100 busy and 10 queued, execute throws RejectedExecutionException
	 * under the default policy, and threads above the core count end after 10000 idle seconds.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue,
			threadFactory);

	/**
	 * 向线程池中加入新任务
	 * 
	 */
	public static void execute(Runnable command) {
		executor.execute(command);
	}

}
