/*
 * Loads one image for a BitmapImageLoader on a worker thread and reports through a Handler. Lookup
 * goes from the loader's memoryCache, keyed by the URL's last path segment, to a same-named file
 * under cacheDir on mounted external storage, then to a download that is scaled down and stored in
 * both. The handler gets message 1 with the bitmap, or -1 with null.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

//图片加载任务
class ImageLoadTask implements Runnable {
	
	Handler handler;
	String url;
	boolean enabled;
	int size;
	
	final BitmapImageLoader loader;
	
	ImageLoadTask(BitmapImageLoader imageLoader, String pathUrl, int size, Handler h) {
		loader = imageLoader;
		url = pathUrl;
		handler = h;
		this.size = size;
		this.enabled = true;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		// Only the text after the last '/' is used, so URLs differing in earlier segments share
		// one cache key and one file.
		String url_name = url.substring(url.lastIndexOf("/")+1,url.length());
		if (loader.memoryCache.getBitmap(url_name) != null) {
			//缓存中有图片
			bitmap = loader.memoryCache.getBitmap(url_name);
		} else if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {
			//缓存中没有图片，从sd卡读取
			File imgFile = new File(BitmapImageLoader.cacheDir+url_name);
			
			if (imgFile.exists()) {
				try {
					bitmap = BitmapFactory.decodeFile(BitmapImageLoader.cacheDir+url_name);
				} catch (OutOfMemoryError oe) {
				}
			}
		} 
		// A file that exists but decodes to null, or runs out of memory, also falls through to the
		// download.
		if (bitmap == null) {
			//缓存和sd中没有图片，重网上新下载
			Logger.warn("AsyncImageLoaderNew", "缓存中没有图片，网络加载");
			try {
				// A null result here throws NullPointerException at getWidth, caught below, so
				// bitmap stays null and -1 is sent.
				bitmap = ImageDownloader.fetchBitmap(url);
				int imageWidth = bitmap.getWidth();
	            int imageHeight = bitmap.getHeight();  
	            int scale = 1;
	    		if(size>0){
	    			// Example: width 800 with size 200 gives 800/200 + 1 = 5, so the thumbnail is
	    			// 160 wide; the +1 keeps scale at least 1 for images narrower than the target.
	    			scale = imageWidth/size;  
	    		}else{
	    			scale = imageWidth/BitmapImageLoader.defaultSampleSize;
	    		}
	    		scale+=1;
	    		bitmap = ThumbnailUtils.extractThumbnail(bitmap, imageWidth/scale, imageHeight/scale);
			} catch (Exception e) {
				Logger.warn("AsyncImageLoaderNew", "图片下载异常：" + url);
				e.printStackTrace();
			} catch (OutOfMemoryError e2) {
				Logger.warn("AsyncImageLoaderNew", "內存溢出：" + url);
				e2.printStackTrace();
			}
			if (bitmap != null) {
				//更新缓存，更新sd卡缓存
				Logger.warn("AsyncImageLoaderNew", "图片下载成功，执行双缓存操作！");
				loader.memoryCache.putBitmap(url_name, bitmap);
				if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {
					File path = new File(BitmapImageLoader.cacheDir);
					if (!path.exists()) {
						path.mkdir();
					}
					File file = new File(BitmapImageLoader.cacheDir +url.substring(url.lastIndexOf("/")+1,url.length()));//本地存储地址
					Logger.warn("AsyncImageLoaderNew", "SD存储图片地址：" + file.getPath());
					if (!file.exists()) {
						try {
							file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					FileOutputStream fos;
					try {
						fos = new FileOutputStream(file);
						// For PNG the quality argument is ignored, since the format is lossless.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.close();
						loader.sdFiles = loader.fileHelper.addFile(loader.sdFiles, file, BitmapImageLoader.cacheDir);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
			} else {
				//图片下载异常
				Logger.warn("AsyncImageLoaderNew", "下载drawable空值！");
			}
			
		}
		
		//1 表示加载成功，-1 表示加载失败
		if (bitmap != null) {
			Message msg = handler.obtainMessage(1, bitmap);
			handler.sendMessage(msg);
		} else {
			Message msg = handler.obtainMessage(-1, bitmap);
			handler.sendMessage(msg);
		}
		
	}



}
