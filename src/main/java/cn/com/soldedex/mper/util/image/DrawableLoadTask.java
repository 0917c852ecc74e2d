/*
 * Runs on a worker thread to download one image as a Drawable. When external storage is mounted,
 * it saves the image's bitmap as a PNG in the SD cache directory and replaces sdFiles with
 * fileHelper.addFile's result. It then reports to the handler: success posts code 1 with the
 * drawable, and a failed download, a null drawable or a null bitmap posts -1 with a null object.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能描述：图片加载任务，加载完发送消息。
 */

class DrawableLoadTask implements Runnable{
	
	final ImageLoader outerLoader;
	String url;
	Handler handler;
	
	DrawableLoadTask(ImageLoader outerLoader, String url, Handler handler) {
		this.outerLoader = outerLoader;
		this.url = url;
		this.handler = handler;
	}
	
	//执行下载方法
	public void run() {
		
		Drawable drawable = null;
		
		try {
			Logger.logInfo("TAG", "启动图片下载线程URL："+url);
			// Any exception from the download is swallowed here, so drawable stays null and the
			// failure message is sent below.
			drawable = ImageDownloader.fetchDrawable(url);
		} catch (Exception e) {
			//下载异常，进行内存回收。
			System.gc();
		}
		
		
		
		if(drawable != null){
			Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
			
			if(bitmap != null){
				
				Logger.logInfo("TAG", "图片下载成功，执行双缓存操作！");
				
				//放入本地SD缓存
				
				//SD卡存储
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					//文件夹 uri存储为最后一个“/”后的文件名
					 File dir = new File(outerLoader.cacheDir);
					 if (!dir.exists()) {
				       dir.mkdir();
				     }
				     File file = new File(outerLoader.cacheDir+url.substring(url.lastIndexOf("/")+1, url.length()));
				     
				     Logger.logInfo("TAG", "SD存储图片地址："+file.getPath());
				     if (!file.exists()) {
		               try {
		            	 file.createNewFile();
		               } catch (IOException e) {
		            	   e.printStackTrace();
		               }
		             }
				     try {
					     FileOutputStream fos = new FileOutputStream(file);
					     bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
					     fos.close();
					     //更新SD卡文件集合
					     outerLoader.sdFiles = outerLoader.fileHelper.addFile(outerLoader.sdFiles, file, outerLoader.cacheDir);
				     } catch (FileNotFoundException e) {
					     e.printStackTrace();
				     } catch (IOException e) {
					     e.printStackTrace();
				     }
			     }
				
			} else {
				Logger.logInfo("TAG", "下载图片异常，设置空！");
				// Clearing drawable here sends a drawable without a bitmap down the failure path.
				drawable = null;
			}
		} else {
			Logger.logInfo("TAG", "下载drawable空值！");
		}
		
		if(drawable!=null){
			/**
			 * 图片获取成功就将获取的图片传递给相应的Handler。
			 * 将成功的消息回调给消息获取器
			 */
			Message message = handler.obtainMessage(1, drawable);
			handler.sendMessage(message);
			
			drawable.setCallback(null);
			System.gc();
			
		}
		else{
			//加载失败，发送失败消息
			Message message = handler.obtainMessage(-1, drawable);
			handler.sendMessage(message);
		}
	}
}
