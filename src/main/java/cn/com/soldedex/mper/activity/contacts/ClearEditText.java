/*
 * An EditText with a clear icon on its right edge: the icon shows when the field gains focus with
 * text or whenever text is entered, and hides on losing focus or when the text becomes empty.
 * Focus and text changes both go through setClearIconVisible, which swaps only the right compound
 * drawable; onTouchEvent tests the icon's area only while that drawable is present.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.soldedex.mper.R;

public class ClearEditText extends EditText implements
		View.OnFocusChangeListener, TextWatcher {

	/**
	 * Kept even while hidden, so it can be put back and its width used for touch hits.
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context) {
		this(context, null);
	}

	private void init() {
		// Index 2 is the right drawable (order left, top, right, bottom), so an icon set in layout
		// XML is used before the default resource.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(
					R.drawable.emotionstore_progresscancelbtn);
		}
		// setCompoundDrawables draws at the drawable's own bounds, so without these the icon would
		// have zero size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Keeps the left, top and bottom drawables and replaces only the right one.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A null right drawable means the icon is hidden, so no touch clears the text.
		if (getCompoundDrawables()[2] != null) {

			// The hit zone runs from the icon's left edge to the inner edge of the right padding:
			// with width 400, right padding 10 and a 40-pixel icon, a release at x between 350 and
			// 390 clears.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// a release on the clear icon area empties the text
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - clearIcon.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					// Clearing fires onTextChanged, which hides the icon again.
					this.setText("");
				}
			}
		}

		// The event still reaches EditText, so cursor and keyboard handling keep working.
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
