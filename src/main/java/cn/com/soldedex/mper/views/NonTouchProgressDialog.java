/*
 * Progress dialog whose onTouchEvent skips Dialog's handling, so a touch outside it does not
 * cancel it.
 */
package cn.com.soldedex.mper.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.MotionEvent;

public class NonTouchProgressDialog extends ProgressDialog{

	public NonTouchProgressDialog(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
}
