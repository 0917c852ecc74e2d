/*
 * Creates pool threads named from an atomic counter, so concurrent calls get distinct names:
 * "myThreadPool thread:0", then ":1", and so on.
 */
package cn.com.soldedex.mper.data;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class PoolThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCount = new AtomicInteger();

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "myThreadPool" + " thread:" + threadCount.getAndIncrement());
	}
}
