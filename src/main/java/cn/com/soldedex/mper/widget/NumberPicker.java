/*
 * Vertical picker with a + button above a centred value text and a - button below. Clicks step the
 * current value through start..end with wrap-around. The text shows either the number itself or
 * its entry in displayedValues.
 */
package cn.com.soldedex.mper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字滚轮：上下按钮在 start..end 之间循环切换，显示 displayedValues 中对应的文字
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {

	private int start;
	private int end;
	private int current;
	/**
	 * When set, entry 0 belongs to start, so the array needs end - start + 1 entries.
	 */
	private String[] displayedValues;

	private Button upButton;
	private Button downButton;
	private TextView valueText;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		upButton = new Button(context);
		upButton.setText("+");
		upButton.setOnClickListener(this);
		valueText = new TextView(context);
		valueText.setGravity(Gravity.CENTER);
		downButton = new Button(context);
		downButton.setText("-");
		downButton.setOnClickListener(this);
		addView(upButton);
		addView(valueText);
		addView(downButton);
	}

	public void setRange(int start, int end, String[] displayedValues) {
		this.start = start;
		this.end = end;
		this.displayedValues = displayedValues;
		// Resets to start, so every new range begins at its first value and the text is refreshed
		// at once.
		setCurrent(start);
	}

	public void setCurrent(int current) {
		this.current = current;
		valueText.setText(getText());
	}

	/**
	 * 当前值的显示文字，没有显示文字时为数字本身
	 */
	public String getText() {
		if (displayedValues == null) {
			return String.valueOf(current);
		}
		// The index is offset by start: with start 5 and current 7, entry 2 is shown.
		return displayedValues[current - start];
	}

	@Override
	public void onClick(View v) {
		if (v == upButton) {
			// At end, the up button wraps to start, so range 1..3 steps 1, 2, 3, 1. Any view other
			// than upButton counts as the down button.
			setCurrent(current < end ? current + 1 : start);
		} else {
			setCurrent(current > start ? current - 1 : end);
		}
	}
}
