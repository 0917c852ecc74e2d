/*
 * Runs on a worker thread to get one icon bitmap, trying the loader's memory cache, then the SD
 * cache file, then the network, and posts code 1 with the bitmap or -1 with null. Both cache reads
 * are skipped while the loader's forceReload flag is set. A downloaded image is shrunk to a
 * thumbnail and put into the memory cache. It is also written as a full-quality PNG to the SD
 * directory, after which sdFiles is replaced by fileHelper.addFile's result. Cache entries are
 * keyed by the text after the URL's last slash.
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

/**
 * 功能描述：图片加载任务，加载完发送消息。
 */

class IconLoadTask implements Runnable{
	
	final IconLoader outerLoader;
	String url;
	Handler handler;
	boolean done;
	int sampleSize;
	
	IconLoadTask(IconLoader outerLoader, String url, int sampleSize, Handler handler) {
		this.outerLoader = outerLoader;
		this.url = url;
		this.handler = handler;
		this.sampleSize = sampleSize;
		this.done = false;
	}
	
	@Override
	public void run() {
		
		Bitmap imageBitmap = null;
		String imageName = url.substring(url.lastIndexOf("/")+1, url.length());
		boolean shouldDown = false;
		
		
		//首先尝试从内存中读图片
		if(outerLoader.memoryCache.getBitmap(imageName) != null && !outerLoader.forceReload){
			shouldDown = false;
			Logger.warn("WLTEST", "shouldDown==="+shouldDown);//false
			imageBitmap = outerLoader.memoryCache.getBitmap(imageName);
		// 如果内存中没存该图片，且SDCard是可用的则首先从SDCard中尝试读图
		}else if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !outerLoader.forceReload){
			shouldDown = false;
			Logger.warn("WLTEST", "shouldDown==="+shouldDown);
			File dir = new File(IconLoader.cacheDir+imageName);
			if(dir.exists()){
				try {
					// An OutOfMemoryError while decoding leaves imageBitmap null, which sends the
					// request on to the network.
					imageBitmap = BitmapFactory.decodeFile(IconLoader.cacheDir+imageName);
				} catch (OutOfMemoryError e) {}
			}
		}
		
		//内存和SDCard都没有则从服务器读图片
		if(imageBitmap == null){
			shouldDown = true;
			Logger.warn("WLTEST", "shouldDown==="+shouldDown);//true
			Logger.warn("AsyncIconLoader", "缓存中没有图片，网络加载");
			try {
				imageBitmap = ImageDownloader.fetchBitmap(url);
				
				// The divisor is width / target + 1, so it is at least 1 and the new width stays
				// below the target. With sampleSize 0 the target is 300, so an 800-pixel-wide
				// image gives 800/300+1 = 3 and a 266-pixel thumbnail, while a 200-pixel image
				// gives 1 and keeps its size.
				int scale = (sampleSize>0?(imageBitmap.getWidth()/sampleSize):(imageBitmap.getWidth()/IconLoader.defaultSampleSize))+1;
				imageBitmap = ThumbnailUtils.extractThumbnail(imageBitmap,imageBitmap.getWidth()/scale,imageBitmap.getHeight()/scale);
				// The flag is cleared only after a download and resize both succeed; on failure it
				// stays set.
				outerLoader.forceReload = false;
			} catch (Exception e) {
				Logger.warn("AsyncIconLoader", "图片下载异常："+url);
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				Logger.warn("AsyncIconLoader", "內存溢出："+url);
				e.printStackTrace();
			}
			
			if (imageBitmap != null) {
				Logger.warn("AsyncIconLoader", "图片下载成功，执行双缓存操作！");
				//1、IMAGE-CACHE缓存
				outerLoader.memoryCache.putBitmap(imageName, imageBitmap);
				//2、本地SD缓存
				//SD卡存储
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					//文件夹 uri存储为最后一个“/”后的文件名
					 File dir = new File(IconLoader.cacheDir);
					 if (!dir.exists()) {
				       dir.mkdir();
				     }
				     File file = new File(IconLoader.cacheDir+url.substring(url.lastIndexOf("/")+1, url.length()));
				     Logger.warn("AsyncIconLoader", "SD存储图片地址："+file.getPath());
				     if (!file.exists()) {
		               try {
		            	 file.createNewFile();
		               } catch (IOException e) {
		            	   e.printStackTrace();
		               }
		             }
				     try {
					     FileOutputStream fos = new FileOutputStream(file);
					     imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					     fos.close();
					     //更新SD卡文件集合
					     outerLoader.sdFiles = outerLoader.fileHelper.addFile(outerLoader.sdFiles, file, IconLoader.cacheDir);
				     } catch (FileNotFoundException e) {
					     e.printStackTrace();
				     } catch (IOException e) {
					     e.printStackTrace();
				     }
			     }
			} else {
				Logger.warn("AsyncIconLoader", "下载drawable空值！");
			}
		}
		
		//最后将图片传递回所需的对象
		if(imageBitmap!=null){
			/**
			 * 图片获取成功就将获取的图片传递给相应的Handler。
			 * 将成功的消息回调给消息获取器
			 */
			Message message = handler.obtainMessage(1, imageBitmap);
			handler.sendMessage(message);
		}
		else{
			//加载失败，发送失败消息
			Message message = handler.obtainMessage(-1, imageBitmap);
			handler.sendMessage(message);
		}
	}
}
