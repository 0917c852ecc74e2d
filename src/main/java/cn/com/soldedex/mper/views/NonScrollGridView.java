/*
 * GridView that neither intercepts nor consumes ACTION_MOVE events, so drags do not scroll the
 * grid and are left to its parent, while other actions keep normal grid handling.
 */
package cn.com.soldedex.mper.views;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

public class NonScrollGridView extends GridView {

	public NonScrollGridView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

}
