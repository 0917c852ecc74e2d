/*
 * Key handler for SecureKeyboard's EditText path: printable codes are inserted into editText at
 * the cursor, layout keys switch the owner's keyboard, and backspace is handled in onPress.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;

class TextInputKeyListener implements KeyboardView.OnKeyboardActionListener {
	final SecureKeyboard owner;

	TextInputKeyListener(SecureKeyboard owner) {
		this.owner = owner;
	}

	public void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = this.owner.editText.getText();
		int selectionStart = this.owner.editText.getSelectionStart();

		// -1, -5 and -3 are Keyboard.KEYCODE_SHIFT, KEYCODE_DELETE and KEYCODE_CANCEL; 0 and -2
		// are ignored.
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
		// Deletion is done in onPress, so this case does nothing.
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

		// Removes the character before the cursor; nothing happens for empty text or a cursor at
		// the start.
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
