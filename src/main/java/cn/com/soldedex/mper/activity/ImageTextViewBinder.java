/*
 * Binds SimpleAdapter row values by type. A String aimed at an ImageView removes that view from
 * its parent, a Bitmap is shown in the ImageView, and a String for a TextView becomes its text.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

public class ImageTextViewBinder implements SimpleAdapter.ViewBinder {

	@Override
	public boolean setViewValue(View view, Object data,
			String textRepresentation) {
		if ((view instanceof ImageView) & (data instanceof String)) {
			view.setVisibility(View.INVISIBLE);
			((ViewGroup) (view.getParent())).removeView(view);
			return true;
		} else if ((view instanceof ImageView) & (data instanceof Bitmap)) {
			ImageView iv = (ImageView) view;
			iv.setImageBitmap((Bitmap) data);
			iv.setVisibility(View.VISIBLE);
			return true;
		} else if ((view instanceof TextView) & (data instanceof String)) {
			TextView textView = (TextView) view;
			textView.setText((String) data);
			return true;
		}
		// Returning false for any other pair lets SimpleAdapter apply its default binding.
		return false;
	}

}
