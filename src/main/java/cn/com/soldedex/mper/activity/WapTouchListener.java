/*
 * Touch handler that gives focus to the WapActivity's web view on each touch; returning false lets
 * normal touch handling go on.
 */
package cn.com.soldedex.mper.activity;

import android.view.MotionEvent;
import android.view.View;

class WapTouchListener implements android.view.View.OnTouchListener {

	final WapActivity activity;
	
	WapTouchListener(WapActivity wapActivity) {
		activity = wapActivity;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.webView.requestFocus();
        return false;
    }

}
