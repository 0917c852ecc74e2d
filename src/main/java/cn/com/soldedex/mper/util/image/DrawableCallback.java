/*
 * Hands a downloaded Drawable back with the view and URL it was requested for.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 功能描述：Drawable转换后的文件通过回调方式传出
 */
public interface DrawableCallback {
	
	void onDrawableLoaded(Drawable imageDrawable, ImageView imageView, String url);
	
}
