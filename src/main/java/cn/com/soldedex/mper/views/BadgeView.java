package cn.com.soldedex.mper.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small "NEW" mark laid over the top right corner of its parent, shown while a new version can
 * be installed.
 */
public class BadgeView extends TextView {

	/**
	 * The badge adds itself to parent here; making a second one puts a second badge on it.
	 */
	public BadgeView(Context context, FrameLayout parent) {
		super(context);
		setText("NEW");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.RED);
		// The size is in sp, the default unit of setTextSize.
		setTextSize(10);
		parent.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	public void hide() {
		// GONE, so the badge takes no space while hidden.
		setVisibility(GONE);
	}

	public void refresh() {
		// Only shows the badge again; its text stays "NEW".
		setVisibility(VISIBLE);
	}
}
