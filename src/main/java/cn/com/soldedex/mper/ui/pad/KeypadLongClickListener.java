/*
 * Clears the keypad input on a long press of delete; returning false leaves the press unconsumed,
 * so the ordinary delete click also runs on release and keeps the input empty.
 */
package cn.com.soldedex.mper.ui.pad;

import android.view.View;

class KeypadLongClickListener implements View.OnLongClickListener {
	
	final DigitPasswordKeypad owner;
	
	KeypadLongClickListener(DigitPasswordKeypad owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View arg0) {
		owner.input = "";
		owner.pushInputToJs();
		return false;
	}

}
