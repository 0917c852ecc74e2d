/*
 * Hands a loaded icon Bitmap back with the view and URL it was requested for.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 功能描述：Bitmap转换后的文件通过回调方式传出
 */
public interface ImageCallback {
	
	void onIconLoaded(Bitmap imageBitmap, ImageView imageView, String url);
	
}
