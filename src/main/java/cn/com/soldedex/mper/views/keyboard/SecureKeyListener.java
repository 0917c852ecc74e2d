/*
 * Key handler for SecureKeyboard's WebView path. Typed characters never reach an EditText; they
 * build up in owner.inputText, capped at maxLength, and each change is pushed to owner.jsImpl.
 * Mode 888 applies money-amount rules, deletion happens in onPress, and the custom negative codes
 * swap owner's layouts.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.config.AppUtils;

class SecureKeyListener implements KeyboardView.OnKeyboardActionListener {
	final SecureKeyboard owner;

	SecureKeyListener(SecureKeyboard owner) {
		this.owner = owner;
	}

	public void onKey(int primaryCode, int[] keyCodes) {

		switch (primaryCode) {
		case Keyboard.KEYCODE_CANCEL:
			this.owner.hide();
			break;
		// Deletion is done in onPress, so nothing happens here.
		case Keyboard.KEYCODE_DELETE:

			break;
		case Keyboard.KEYCODE_SHIFT:
			this.owner.toggleShift();
			this.owner.showQwertyKeyboard();
			break;
		case -888:
			this.owner.showQwertyKeyboard();
			break;
		case -777:
			this.owner.showRandomNumberKeyboard();
			break;
		case -999:
			this.owner.showSignKeyboard();
			break;
		case 0:
		case -2:
			break;

		default:

			// inputText must already be set by setMaxLengthAndText; the cap counts every
			// character, the decimal point included.
			if (owner.inputText.length() < owner.maxLength) {

				if (owner.mode != 888) {
					owner.inputText = owner.inputText
							+ Character.toString((char) primaryCode);
				}
				if (owner.mode == 888) {
					if (owner.inputText.indexOf(".") != -1) {

						String transInputText = owner.inputText
								+ Character.toString((char) primaryCode);
						// True only when inputText itself starts with '.'. Otherwise a second '.'
						// or a third decimal digit is refused: for "12.34" the dot index 2 is <= 5
						// - 3, so input stops.
						if (transInputText.indexOf(".") == 0) {
							return;// 以.开头时不添加
						} else {
							if ((char) primaryCode == '.'
									|| owner.inputText.indexOf(".") <= (owner.inputText
											.length() - 3)) {
								return;// 已有小数点或已经到小数点后两位，不予添加
							}

						}
					} else {
						// A leading zero without a dot is dropped unless '.' follows: "0" then '5'
						// gives "5", and "0" then '.' gives "0.".
						if (owner.inputText.indexOf("0") == 0) {

							if (owner.inputText.indexOf(".") != -1) {// 若不是第二位，直接返回
								
								if (owner.inputText.indexOf(".") != 1) {
									return;
								}
							} else {
								if ((char) primaryCode != '.') {// 若不是.自动截掉第一位
									Logger.logError("截去第一位", "0开头且第二位不是.");
									owner.inputText = owner.inputText
											.substring(1,
													owner.inputText.length());
								}
							}
						}
					}
					owner.inputText = owner.inputText
							+ Character.toString((char) primaryCode);
					// A lone "." typed on empty input is reset to empty, and no update is sent.
					if (owner.inputText.startsWith(".", 0)) {
						owner.inputText = "";
					} else {
						owner.jsImpl.updateMoney(owner.inputText);
					}
				} else {
					owner.jsImpl.updateNumPad(owner.inputText);
				}
			}
			break;
		}
	}

	public void onPress(int primaryCode) {
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			int len = owner.inputText.length();
			// Removes the last character; with one character or none, the text becomes empty.
			if (!(AppUtils.isEmpty(owner.inputText)) && len > 1) {
				owner.inputText = owner.inputText.substring(0, len - 1);
			} else {
				owner.inputText = "";
			}

			// Mode 888 reports to updateMoney, 999 to updateNumPad, and every other mode to
			// updatePwdValue.
			if (owner.mode == 888) {
				owner.jsImpl.updateMoney(owner.inputText);
			} else if (owner.mode == 999) {
				owner.jsImpl.updateNumPad(owner.inputText);
			} else {
				owner.jsImpl.updatePwdValue(owner.inputText);
			}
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
