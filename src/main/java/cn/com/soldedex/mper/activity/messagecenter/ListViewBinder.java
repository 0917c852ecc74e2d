/*
 * Binds one value of a SimpleAdapter row to its view. A String aimed at an ImageView hides that
 * view and removes it from its parent. A Bitmap fills and shows the ImageView, and a String fills
 * a TextView.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/**
 * 列表页面的 ViewBinder
 */
public class ListViewBinder implements SimpleAdapter.ViewBinder {

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		boolean done = false;
		if ((view instanceof ImageView) & (data instanceof String)) {
			view.setVisibility(View.INVISIBLE);
			((ViewGroup) view.getParent()).removeView(view);
			done = true;
		} else if ((view instanceof ImageView) & (data instanceof Bitmap)) {
			((ImageView) view).setImageBitmap((Bitmap) data);
			view.setVisibility(View.VISIBLE);
			done = true;
		} else if ((view instanceof TextView) & (data instanceof String)) {
			((TextView) view).setText((String) data);
			done = true;
		}
		// Returning false for any other view and value pair lets SimpleAdapter fall back to its
		// own default binding.
		return done;
	}
}
