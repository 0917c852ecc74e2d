/*
 * Sets a loaded bitmap on the view only while the view's tag still equals the request URL, so a
 * view reused for another URL is not overwritten by an older result. A null bitmap is only logged.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.soldedex.mper.log.Logger;

class ViewBitmapCallback implements BitmapCallback{
	
	final BitmapImageLoader outerLoader;
	
	ViewBitmapCallback(BitmapImageLoader outerLoader) {
		this.outerLoader = outerLoader;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap imageBitmap, ImageView imageView, String url) {
		// 防止View出现轮回现象，仅仅设置标识相等的view
		if(url.equals((String)imageView.getTag()))
		{
			if(imageBitmap!=null){
				imageView.setImageBitmap(imageBitmap);
				
			}else{
				Logger.warn("AsyncImageLoaderNew", "下载的图片空，没有后续操作");
			}
		}
	}
}
