/*
 * Lazily created singleton that loads bitmaps by URL through three levels: a static map of soft
 * references, a file in the app's cache folder named by the URL's hash, and finally the network. A
 * bitmap found at any level is put into the memory map. A failure is printed and the method
 * returns whatever bitmap it has, possibly null.
 */
package cn.com.soldedex.mper.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.soldedex.mper.util.FileUtil;
import cn.com.soldedex.mper.util.NetUtil;
import cn.com.soldedex.mper.util.crypto.HashUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * 设计模式:单例设计模式 Android图片文件缓存类
 * 
 */
public class BitmapCache {

	private static BitmapCache instance = null;
	
	/**
	 * Shared by all callers and keyed by the hash of the URL. Soft references let the garbage
	 * collector reclaim bitmaps under memory pressure, which is why each entry is checked for null
	 * before use.
	 */
	public static Map<String, SoftReference<Bitmap>> bitmapMap = new HashMap<String, SoftReference<Bitmap>>();

	protected BitmapCache() {
		// Exists only to defeat instantiation.
	}

	public static BitmapCache getInstance() {

		// Checking and creating under the class lock ensures that concurrent first calls create
		// only one instance.
		synchronized (BitmapCache.class) {
			if (instance == null) {
				instance = new BitmapCache();
			}

			return instance;
		}
	}

	public Bitmap loadBitmap(Context context, String url) throws IOException {
		InputStream inputStream = null;
		Bitmap retBitmap = null;

		try {
			String key = HashUtil.hash(url);
			// Both the map entry and its referent must be non-null; a cleared soft reference falls
			// through to the disk check.
			if (bitmapMap.get(key) != null && bitmapMap.get(key).get() != null) {
				retBitmap = bitmapMap.get(key).get();
				return retBitmap;
			}

			File cacheDir = context.getCacheDir();
			String dest = cacheDir.getAbsolutePath() + File.separator + key;

			if (FileUtil.fileExists(dest)) {
				File file = new File(dest);
				inputStream = new FileInputStream(file);
				retBitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			} else {
				NetUtil net = new NetUtil();
				inputStream = net.openStream(url);
				byte[] buffer = IOUtils.toByteArray(inputStream);
				retBitmap = BitmapFactory.decodeByteArray(buffer, 0,
						buffer.length);
				// Bytes are written to disk only after they decode, so data that is not an image
				// is never cached as a file.
				if (retBitmap != null)
					FileUtil.writeBytes(dest, buffer);
				inputStream.close();
			}

			if (retBitmap != null)
				bitmapMap.put(key, new SoftReference<Bitmap>(retBitmap));

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Also runs after an exception, when the stream may still be open.
			if (inputStream != null) {
				inputStream.close();
			}
		}
		
		return retBitmap;
	}
}
