/*
 * A vertical strip of the letters A to Z and # that turns a finger's height into a letter.
 * dispatchTouchEvent picks the letter, tells the listener, shows it in the optional popup TextView
 * and stores it in selectedIndex; onDraw then paints that letter highlighted. Releasing the finger
 * clears the background and selection and hides the popup.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;

public class SideBar extends View {

	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };

	/**
	 * -1 means no letter is selected; any other value indexes letters.
	 */
	private int selectedIndex = -1;

	private SectionChangeListener listener;

	private TextView textView;

	private Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int lastIndex = selectedIndex;
		final SectionChangeListener listener = this.listener;
		// Splits the height into equal bands, one per letter: with height 540, y = 100 gives 100 /
		// 540 * 27 = 5.0, so "F". The cast truncates toward zero, so a y slightly above the top
		// also maps to index 0.
		final int visibleIndex = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
			Logger.logInfo("WLTEST", "ok");
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			selectedIndex = -1;
			invalidate();

			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// Fires only when the finger enters a new band, so moving within one letter does not
			// repeat the callback; indexes past either end are ignored.
			if (lastIndex != visibleIndex) {
				if (visibleIndex >= 0 && visibleIndex < letters.length) {
					if (listener != null) {
						listener.onLetterChanged(letters[visibleIndex]);
					}
					if (textView != null) {
						textView.setText(letters[visibleIndex]);
						textView.setVisibility(View.VISIBLE);
					}

					selectedIndex = visibleIndex;
					invalidate();
				}
			}
			break;
		}
		// Returning true consumes every event, including those outside the letters.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division, so leftover pixels stay unused below the last letter.
		int singleHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(getResources().getDimension(
					R.dimen.sortContact_slidebar_btn_size));
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#FFFFFF"));
				paint.setFakeBoldText(true);
			}
			float xPosition = width / 2 - paint.measureText(letters[i]) / 2;
			// Baseline at the bottom of slot i: with a slot of 20, letter 0 is drawn at y 20 and
			// letter 1 at y 40.
			float yPosition = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPosition, yPosition, paint);
			// Reset so the next letter starts from default paint, which is why color, typeface and
			// size are set again on each pass.
			paint.reset();
		}
	}

	public void setOnTouchingLetterChangedListener(
			SectionChangeListener listener) {
		this.listener = listener;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

}
