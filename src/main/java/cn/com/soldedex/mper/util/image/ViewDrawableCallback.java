/*
 * Sets a downloaded drawable on the view when the request URL ends with the view's tag. Since
 * displayImage tags the view with that same URL, this holds while the view still belongs to that
 * request. A null drawable is only logged.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.com.soldedex.mper.util.Logger;

/**
 * 功能描述：Drawable转换后的文件通过回调方式传出
 */
class ViewDrawableCallback implements DrawableCallback{
	
	final ImageLoader outerLoader;
	
	ViewDrawableCallback(ImageLoader outerLoader) {
		this.outerLoader = outerLoader;
	}
	
	//设置活动图片
	public void onDrawableLoaded(Drawable imageDrawable, ImageView imageView, String url) {
		// 防止View出现轮回现象，仅仅设置标识相等的view
		if(url.endsWith((String)imageView.getTag()))
		{
			Logger.logInfo("TAG", "设置回调图片");
			if(imageDrawable!=null)
				imageView.setImageDrawable(imageDrawable);
			else{
				Logger.logInfo("TAG", "下载的图片空，没有后续操作");
			}
		}
	}
}
