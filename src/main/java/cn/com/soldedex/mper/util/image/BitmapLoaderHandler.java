/*
 * Receives the load result on the thread that created it. A positive message code passes the
 * bitmap in message.obj to the callback, with the stored view and URL. A zero or negative code is
 * only logged, and the view is left unchanged.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.com.soldedex.mper.log.Logger;

/**
 * 功能描述：处理完返回正确结果，则使用回调进行图片的填充，返回错误则只记录日志
 */
class BitmapLoaderHandler extends Handler {
	
	final BitmapImageLoader outerLoader;
	private final ImageView imageView;
	private final String url;
	private final BitmapCallback callback;
	
	BitmapLoaderHandler(BitmapImageLoader outerLoader, BitmapCallback callback, ImageView imageView, String url) {
		this.outerLoader = outerLoader;
		this.callback = callback;
		this.imageView = imageView;
		this.url = url;
	}
	
	@Override
	public void handleMessage(Message message) {
		if(message.what>0){
			Logger.warn("AsyncImageLoaderNew", "图片装载成功开始执行imageLoaded设置图片");
			callback.onBitmapLoaded((Bitmap)message.obj,imageView,url);
		}else{
			Logger.warn("AsyncImageLoaderNew", "图片装载失败。。。");
		}
	}
}
