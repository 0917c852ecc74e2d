/*
 * UI-thread setup queued by SecureKeyboard's WebView constructor: it picks the first layout from
 * owner.mode, then enables the view and installs secureKeyListener.
 */
package cn.com.soldedex.mper.views.keyboard;

class InitKeyboardTask implements Runnable {
	final SecureKeyboard owner;

	InitKeyboardTask(SecureKeyboard owner) {
		this.owner = owner;
	}

	public void run() {
		// Mode 1 and any unmatched mode, 888 included, start on QWERTY here.
		if (owner.mode == 1) {
			owner.showQwertyKeyboard();
		} else if (owner.mode == 2) {
			owner.showRandomNumberKeyboard();
		} else if (owner.mode == 3) {
			owner.showSignKeyboard();
		} else if (owner.mode == 999) {
			owner.keyboardView.setKeyboard(owner.numberKeyboard);
		} else {
			owner.showQwertyKeyboard();
		}

		owner.keyboardView.setEnabled(true);
		owner.keyboardView.setPreviewEnabled(false);
		owner.keyboardView.setOnKeyboardActionListener(owner.secureKeyListener);
	}
}
