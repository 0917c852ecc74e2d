/*
 * Key handler that SecureKeyboardLite installs: codes not matched below go into editText at the
 * cursor as characters, the switch codes change the layout, and backspace is handled on press.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;

class TextInputKeyListenerLite implements KeyboardView.OnKeyboardActionListener {
	final SecureKeyboardLite owner; 

	TextInputKeyListenerLite(SecureKeyboardLite owner) {
		this.owner = owner;
	}

	public void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = this.owner.editText.getText();
		int selectionStart = this.owner.editText.getSelectionStart();

		// Raw codes used: -1 shift, -3 cancel, -5 delete; -777, -888 and -999 select the digit,
		// QWERTY and sign layouts; 0 and -2 do nothing.
		switch (primaryCode) {
		case 0:
			break;
		case -1:
			this.owner.toggleShift();
			this.owner.showQwertyKeyboard();
			break;
		case -2:
			break;
		case -777:
			this.owner.showRandomNumberKeyboard();
			break;
		case -888:
			this.owner.showQwertyKeyboard();
			break;
		case -999:
			this.owner.showSignKeyboard();
			break;
		case -5:
			break;
		case -3:
			this.owner.hide();
			break;
		default:
			editable.insert(selectionStart, Character.toString((char) primaryCode));
		}
	}

	public void onPress(int primaryCode) {
		Editable editable = this.owner.editText.getText();
		int selectionStart = this.owner.editText.getSelectionStart();

		// Backspace on press deletes one character left of the cursor, and is skipped when the
		// text is empty or the cursor is at 0.
		if (primaryCode == -5) {
			if ((!(TextUtils.isEmpty(editable))) && (selectionStart > 0))
				editable.delete(selectionStart - 1, selectionStart);
		}
	}

	public void onRelease(int primaryCode) {
	}

	public void onText(CharSequence text) {
	}

	public void swipeDown() {
	}

	public void swipeLeft() {
	}

	public void swipeRight() {
	}

	public void swipeUp() {
	}
}
