/*
 * Removes the last typed character of the keypad input, e.g. "123" becomes "12", and sends the
 * result to script; null, empty or one-character input becomes "".
 */
package cn.com.soldedex.mper.ui.pad;

import android.view.View;

class KeypadDeleteListener implements View.OnClickListener {
	
	final DigitPasswordKeypad owner;
	
	KeypadDeleteListener(DigitPasswordKeypad owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {

		if (owner.isEmpty(owner.input) || owner.input.length() <= 1) {
			owner.input = "";
		} else {
			owner.input = owner.input.substring(0, owner.input.length() - 1);
		}
		owner.pushInputToJs();
	}
}
