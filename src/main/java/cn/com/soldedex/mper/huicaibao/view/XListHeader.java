/*
 * Pull-down header whose visible height the caller sets and whose arrow, spinner and hint text
 * follow a state of 0, 1 or 2. The caller grows or shrinks the container through setVisiableHeight
 * and changes the state through setState, which turns the arrow up on any change into 1 and back
 * down on a change from 1 to 0.
 */
package cn.com.soldedex.mper.huicaibao.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.soldedex.mper.R;

public class XListHeader extends LinearLayout {
	private LinearLayout container;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintText;
	// 0: normal, 1: ready, 2: loading
	private int state = 0;

	private Animation rotateUp;
	private Animation rotateDown;

	private final int animDuration = 180;

	public XListHeader(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// The container starts at height 0, so the header is invisible until setVisiableHeight
		// grows it. Bottom gravity keeps the content against the lower edge while it grows.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(container, lp);
		setGravity(Gravity.BOTTOM);

		arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// The arguments 1 are Animation.RELATIVE_TO_SELF, so both turns pivot on the arrow's
		// center. fillAfter keeps the arrow at its end angle after the 180 ms run.
		rotateUp = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		rotateUp.setDuration(animDuration);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		rotateDown.setDuration(animDuration);
		rotateDown.setFillAfter(true);
	}

	public int getVisiableHeight() {
		return container.getHeight();
	}

	/**
	 * Calls with the current state do nothing, so no animation restarts. Example: 0 to 1 turns the
	 * arrow up and shows the ready text, 1 to 0 turns it back, and any change into 2 clears the
	 * rotation, hides the arrow and shows the spinner.
	 */
	public void setState(int state) {
		if (state != this.state) {
			if (state == 2) {
				arrowView.clearAnimation();
				 arrowView.setVisibility(View.INVISIBLE);
				 progressBar.setVisibility(View.VISIBLE);
			} else {
				 arrowView.setVisibility(View.VISIBLE);
				 progressBar.setVisibility(View.INVISIBLE);
			}
			switch (state) {
			case 0:
				if (this.state == 1) {
					arrowView.startAnimation(rotateDown);
				}
				if (this.state == 2) {
					arrowView.clearAnimation();
				}
				hintText.setText(R.string.xlistview_header_hint_normal);
				break;
			case 1:
				if (this.state != 1) {
					arrowView.clearAnimation();
					arrowView.startAnimation(rotateUp);
					hintText.setText(R.string.xlistview_header_hint_ready);
				}
				break;
			case 2:
				hintText.setText(R.string.xlistview_header_hint_loading);
				break;
			default:
				break;
			}

			// The old state is stored only after the switch, because the cases compare against it
			// to pick an animation.
			this.state = state;
		}
	}

	/**
	 * Negative heights clamp to 0, so a drag above the top leaves the header collapsed.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

}
