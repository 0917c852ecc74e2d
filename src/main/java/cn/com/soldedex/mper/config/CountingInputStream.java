/*
 * Input stream wrapper whose skip keeps going until the requested count is reached or the stream
 * ends. ImageLoader.saveStream wraps download streams in it before decoding.
 */
package cn.com.soldedex.mper.config;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * skip时尽量跳过完整的byte数量的InputStream
 * 
 */
class CountingInputStream extends FilterInputStream {
	final ImageLoader owner;

	public CountingInputStream(ImageLoader owner, InputStream in) {
		super(in);
		this.owner = owner;
	}

	/**
	 * 跳过指定byte数量
	 */
	@Override
	public long skip(long n) throws IOException {
		long skippedByte = 0L;
		while (skippedByte < n) {
			long currentSkippedByte = in.skip(n - skippedByte);
			// A zero from the wrapped skip may or may not mean end of stream, so one byte is read
			// to tell: -1 stops the loop, and otherwise that byte counts as skipped. The result
			// can be less than n only at end of stream; n of zero or less returns 0.
			if (currentSkippedByte == 0L) {
				// 保证当前的byte被读取，否则可能永远循环
				if (read() < 0)
					break;
				currentSkippedByte = 1L;
			}
			skippedByte += currentSkippedByte;
		}
		return skippedByte;
	}

}
