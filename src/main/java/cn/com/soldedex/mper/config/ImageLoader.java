/*
 * Asynchronous image loader. display returns a drawable from the static memory cache at once; on a
 * miss it returns null and submits a LoadTask to a pool of five threads. LoadTask calls
 * loadDrawable, which reads the file named by the URL's hash from the cache folder or downloads
 * it, saves it as PNG through saveStream and reads it back. LoadTask then puts the result in
 * imageCache and posts a DisplayTask to this loader's handler, which calls the ImageCallback.
 */
package cn.com.soldedex.mper.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.NetUtil;
import cn.com.soldedex.mper.util.crypto.HashUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载，带内存缓存与磁盘缓存
 */
public class ImageLoader {

	/**
	 * Created with the loader, so it is bound to the Looper of the constructing thread; every
	 * DisplayTask runs there.
	 */
	Handler handler = new Handler();

	/** 图片/drawable缓存 */
	public static Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	/** 开5条线程同时进行下载 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	/**
	 * Used only to find the internal cache folder when external storage is not mounted.
	 */
	private Context context;
	String tag = ImageLoader.class.getName();

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * url地址转化为cacheName作为存到cache中的名字
	 * 
	 * @param url
	 * @return
	 */
	private String toCacheName(String url) {
		// Returns "" if hashing fails; saveStream then returns without writing.
		String cacheName = "";
		try {
			cacheName = HashUtil.hash(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheName;
	}

	/**
	 * 加载图片并显示
	 * 
	 * @param url
	 *            图片url
	 * @param imageView
	 *            图片对应的ImageView
	 * @param callback
	 *            处理消息的回调
	 * @return
	 */
	public Drawable display(ImageView imageView, String url,
			ImageCallback callback) {
		try {
			// 生成缓存key
			String cacheKey = HashUtil.hash(url);
			SoftReference<Drawable> softReferenceImg = imageCache.get(cacheKey);
			if (softReferenceImg != null && softReferenceImg.get() != null) {
				return softReferenceImg.get();
			}
			// 异步执行加载图片
			executor.submit(new LoadTask(this, url, cacheKey, callback,
					imageView));
		} catch (Exception e) {
			Logger.logError(tag, "从网络获取广告图片出错" + e.toString());
		}
		// Null means the image will arrive later through the callback, or that scheduling failed.
		return null;
	}

	/**
	 * 根据url加载drawable，该方法同时会进行磁盘cache操作，如果缓存中有图片，就直接加载进来，否则会下载
	 * 
	 * @param url
	 *            图片的url
	 * @return url对应的drawable
	 */
	public Drawable loadDrawable(String url) {
		// Any failure, whether in download, decoding or file access, is rethrown as a
		// RuntimeException, which LoadTask catches.
		String cacheName = toCacheName(url);
		File file = new File(this.getCacheDirPath() + cacheName);
		try {
			if (file.exists()) {
				return Drawable.createFromPath(this.getCacheDirPath()
						+ cacheName);
			} else {
				NetUtil net = new NetUtil();
				InputStream in = net.openStream(url);
				// The drawable is always built from the saved file, not from the downloaded bytes
				// directly.
				saveStream(cacheName, in);
				in.close();
				return Drawable.createFromPath(this.getCacheDirPath()
						+ cacheName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 磁盘缓存所在文件夹
	 * 
	 * @return
	 */
	public String getCacheDirPath() {
		// Checked on each call, so a change in the storage state between calls changes which
		// folder is used.
		File dir = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory() : this.context.getCacheDir();
		return dir.toString() + "/" + AppConfig.productImageCacheDir + "/";
	}

	/**
	 * 将图片从inputstream中解码，以PNG格式存到缓存目录中
	 * 
	 * @param cacheName
	 *            存储在硬盘中的cache名字
	 * @param inputStream
	 *            图片对应的inputstream
	 * @throws FileNotFoundException
	 */
	public void saveStream(String cacheName, InputStream inputStream)
			throws FileNotFoundException {
		// An empty name would point at the cache folder itself rather than at a file.
		if ((null == cacheName) || (cacheName.length() <= 0)) {
			return;
		}
		this.ensureDir(getCacheDirPath());
		File file = new File(this.getCacheDirPath() + cacheName);
		// An existing file is never overwritten.
		if (!file.exists()) {
			CountingInputStream cursor = new CountingInputStream(this,
					inputStream);
			// Decodes through CountingInputStream so that skips inside the decoder are carried out
			// in full.
			Bitmap bitmap = BitmapFactory.decodeStream(cursor);
			// Data that does not decode leaves no file behind.
			if (bitmap == null) {
				return;
			}
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			} finally {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					// Removes the file when closing fails, so an incomplete PNG is not later read
					// as a cache hit.
					file.delete();
				}
			}
		}
	}

	/**
	 * 判断是否存在目录，如果没有则新建
	 * 
	 * @param dirPath
	 *            缓存目录对应路径
	 * @return
	 */
	public boolean ensureDir(String dirPath) {
		// mkdirs also creates missing parent folders; errors are logged rather than thrown.
		boolean isDirExists = false;
		try {
			File file = new File(dirPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			if (!file.isDirectory()) {
				isDirExists = file.mkdirs();
			}
		} catch (Exception e) {
			Logger.logError("tag", e.toString());
		}
		return isDirExists;
	}

}
