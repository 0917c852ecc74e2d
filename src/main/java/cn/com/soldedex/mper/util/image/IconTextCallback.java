/*
 * Puts a loaded icon on its view and the stored text on the stored TextView, but only while the
 * view's tag still equals the request URL. This keeps a view reused for another URL from getting
 * an older result. A null bitmap leaves both views unchanged.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.log.Logger;

class IconTextCallback implements ImageCallback{
	
	final IconLoader outerLoader;
	private final TextView textView;
	private final String text;
	
	IconTextCallback(IconLoader outerLoader, TextView textView, String text) {
		this.outerLoader = outerLoader;
		this.textView = textView;
		this.text = text;
	}
	
	@Override
	public void onIconLoaded(Bitmap imageBitmap, ImageView imageView, String url) {
		// 防止View出现轮回现象，仅仅设置标识相等的view
		if(url.equals((String)imageView.getTag()))
		{
			Logger.warn("AsyncIconLoader", "设置回调图片");
			if(imageBitmap!=null){
				imageView.setImageBitmap(imageBitmap);
				textView.setText(text);
			}else{
				Logger.warn("AsyncIconLoader", "下载的图片空，没有后续操作");
			}
		}
	}
}
