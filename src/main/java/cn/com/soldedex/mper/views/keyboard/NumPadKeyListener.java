/*
 * Routes KeyboardView events to the owning secure keyboard. Control keys hide it or switch between
 * the QWERTY, random-number and sign layouts. Any other key appends its character to
 * owner.inputText while it is shorter than maxLength and pushes the new text to the page through
 * jsImpl. Deletion runs in onPress instead, so onKey ignores it, and in money mode each character
 * is filtered by decimal-point rules before it is appended.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import cn.com.soldedex.mper.config.AppUtils;

class NumPadKeyListener  implements KeyboardView.OnKeyboardActionListener {
	
	final SecureKeyboardLite owner;

	

	
	NumPadKeyListener(SecureKeyboardLite akeyboard) {
		owner = akeyboard;
	}

	@Override
	public void onKey(int key, int[] keyCodes) {
		if (key == Keyboard.KEYCODE_CANCEL) {
			owner.hide();
		} else if (key == Keyboard.KEYCODE_DELETE || key == 0) {
			// 删除键在 onPress 中处理
		} else if (key == Keyboard.KEYCODE_SHIFT) { // shift 切换
			// Shift flips the owner's shift state, then the QWERTY layout is shown again.
			owner.toggleShift();
			owner.showQwertyKeyboard();
		} else if (key == Keyboard.KEYCODE_MODE_CHANGE) { // 模式切换键不处理
		} else if (key == -777) { // 数字/符号
			owner.showRandomNumberKeyboard();
		} else if (key == -888) { // ABC
			owner.showQwertyKeyboard();
		} else if (key == -999) { // 符号标识
			owner.showSignKeyboard();
		} else {
			// Once inputText reaches maxLength, further characters are dropped without any update
			// to the page.
			if(owner.inputText.length()<owner.maxLength){
				// 888 为金额模式
				if (owner.mode != 888) {
					owner.inputText += Character.toString((char) key);
				}
				if (owner.mode == 888) { // 金额模式，按小数点规则过滤输入

					// With a point already present, only digits are taken, and only while fewer
					// than two follow the point: "12.3" takes '4' (point index 2 > 4-3), but
					// "12.34" rejects more (2 is not > 5-3); a second '.' is rejected.
					if (owner.inputText.indexOf(".") != -1) {
						String tempText = owner.inputText;
						tempText += Character.toString((char) key);
						if (tempText.indexOf(".") != 0 && (char) key != '.') {
							if (owner.inputText.indexOf(".") > owner.inputText.length() - 3) {
								owner.inputText += Character.toString((char) key);
							} else {
								return;
							}
						} else {
							return;
						}
					} else if (owner.inputText.indexOf("0") != 0
							|| (owner.inputText.indexOf(".") == 1 || (owner.inputText.indexOf(".") == -1 && (char) key == '.'))) {
						// With no point yet, a digit is appended unless the text starts with "0",
						// so "0" rejects '5' but accepts '.' and becomes "0.".
						owner.inputText += Character.toString((char) key);
					} else {
						return;
					}
					// A leading point, as when '.' is typed into empty input, clears the text and
					// sends no update to the page.
					if (owner.inputText.startsWith(".", 0)) {
						owner.inputText = "";
					} else {
						owner.jsImpl.updateMoney(owner.inputText);
					}
				} else {
					owner.jsImpl.updateNumPad(owner.inputText);
				}
			}
		}
	}

	

	@Override
	public void onPress(int key) {
		// Each press removes one trailing character; text of length one or less becomes empty, and
		// the update call matching the mode then sends the result to the page.
		if (key == Keyboard.KEYCODE_DELETE) {
			int textLength = owner.inputText.length();
			if (!AppUtils.isEmpty(owner.inputText) && textLength > 1) {
				owner.inputText = owner.inputText.substring(0, textLength - 1);
			} else {
				owner.inputText = "";
			}
			// 888 为金额模式，999 为数字选择模式
			if (owner.mode == 888) {
				owner.jsImpl.updateMoney(owner.inputText);

			} else if (owner.mode == 999) {
				owner.jsImpl.updateNumPad(owner.inputText);

			} else {
				owner.jsImpl.updatePwdValue(owner.inputText);
			}
		}
	}

	@Override
	public void onRelease(int key) {

	}

	@Override
	public void onText(CharSequence text) {

	}

	@Override
	public void swipeDown() {

	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeRight() {

	}

	@Override
	public void swipeUp() {

	}

}
