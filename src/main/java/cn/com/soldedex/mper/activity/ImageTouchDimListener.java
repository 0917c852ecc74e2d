/*
 * Gives touched views a pressed look by darkening them with a colour-matrix filter on press and
 * move, and clears the filter on every other action. An ImageView gets the filter on its image.
 * Other views get it on their background drawable, which is set again so the view redraws. onTouch
 * returns false in every branch, so click listeners on the same view still receive the event.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ImageTouchDimListener implements View.OnTouchListener
{

	final PagedMenuAdapter owner;

	ImageTouchDimListener(PagedMenuAdapter pagedMenuAdapter)
	{
		super();
		this.colorMatrix = new float[] { 1.0F, 0.0F, 0.0F, 0.0F, -50.0F, 0.0F,
				1.0F, 0.0F, 0.0F, -50.0F, 0.0F, 0.0F, 1.0F, 0.0F, -50.0F, 0.0F,
				0.0F, 0.0F, 1.0F, 0.0F };
		this.owner = pagedMenuAdapter;
	}

	// 按下时各RGB分量减少50，使图标变暗
	public final float[] colorMatrix;

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Action 0 is MotionEvent.ACTION_DOWN and 2 is ACTION_MOVE; up, cancel and all other
		// actions fall to the else branch.
		if ((event.getAction() == 0) || (event.getAction() == 2))
		{
			if ((v instanceof ImageView))
			{
				((ImageView) v).setColorFilter(new ColorMatrixColorFilter(
						colorMatrix));
				return false;
			}
			v.getBackground().setColorFilter(
					new ColorMatrixColorFilter(colorMatrix));
			v.setBackgroundDrawable(v.getBackground());
		}
		else
		{
			if ((v instanceof ImageView))
			{
				ImageView image = (ImageView) v;
				((ImageView) v).clearColorFilter();
				return false;
			}
			v.getBackground().clearColorFilter();
			v.setBackgroundDrawable(v.getBackground());
		}
		return false;
	}
}
