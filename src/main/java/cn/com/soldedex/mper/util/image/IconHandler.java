/*
 * Receives the icon load result on the thread that created it. A positive code passes the bitmap
 * in message.obj to the callback, with the stored view and URL. Any other code puts the
 * placeholder resource on the view's background.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.com.soldedex.mper.log.Logger;

/**
 * 功能描述：处理完返回正确结果，则使用回调进行图片的填充，如果返回错误则设置默认图片
 */
class IconHandler extends Handler {
	
	final IconLoader outerLoader;
	private final ImageView imageView;
	private final int placeholderRes;
	private final String url;
	private final ImageCallback callback;
	
	IconHandler(IconLoader outerLoader, ImageCallback callback, ImageView imageView, String url, int placeholderRes) {
		this.outerLoader = outerLoader;
		this.callback = callback;
		this.imageView = imageView;
		this.url = url;
		this.placeholderRes = placeholderRes;
	}
	
	@Override
	public void handleMessage(Message message) {
		if(message.what>0){
			Logger.warn("AsyncIconLoader", "图片装载成功开始执行imageLoaded设置图片");
			callback.onIconLoaded((Bitmap)message.obj,imageView,url);
		}else{
			Logger.warn("AsyncIconLoader", "图片装载失败。。。");
			// This sets the background, not the image, and does no tag check, so it also applies
			// to a view that has since been tagged with another URL.
			imageView.setBackgroundResource(placeholderRes);
		}
	}
}
