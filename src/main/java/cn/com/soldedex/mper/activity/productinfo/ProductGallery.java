/*
 * Gallery that ignores fling gestures. onFling returns false without passing the event to
 * Gallery's own handling, so a fast swipe does not scroll through items.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ProductGallery extends Gallery{

	public ProductGallery(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	@Override

	public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){

		return false;
	}

}
