/*
 * Receives the download result on the thread that created it. A positive code passes the Drawable
 * in message.obj to the callback, with the stored view and URL. Any other code is only logged, so
 * the view keeps whatever it showed.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.com.soldedex.mper.util.Logger;

/**
 * 功能描述：处理完返回正确结果，则使用回调进行图片的填充，返回错误则只记录日志
 */
class ImageLoaderHandler extends Handler {
	
	final ImageLoader outerLoader;
	private final ImageView imageView;
	private final String url;
	private final DrawableCallback callback;
	
	ImageLoaderHandler(ImageLoader outerLoader, DrawableCallback callback, ImageView imageView, String url) {
		this.outerLoader = outerLoader;
		this.callback = callback;
		this.imageView = imageView;
		this.url = url;
	}
	
	public void handleMessage(Message message) {
		cn.com.soldedex.mper.log.Logger.warn("AsyncImageLoader", "message："+message.what);
		if(message.what>0){
			Logger.logInfo("TAG", "图片下载成功开始执行imageLoaded设置图片");
			callback.onDrawableLoaded((Drawable)message.obj,imageView,url);
		}else{
			Logger.logInfo("TAG", "图片下载失败。。。");
		}
	}

}
