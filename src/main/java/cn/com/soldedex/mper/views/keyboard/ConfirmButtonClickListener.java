/*
 * OK-button handler from SecureKeyboard's EditText constructor, with the same steps as the clear
 * button: a set callback runs once with the text and is cleared, then the keyboard hides.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.view.View;

class ConfirmButtonClickListener implements View.OnClickListener {
	final SecureKeyboard owner;

	ConfirmButtonClickListener(SecureKeyboard owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		if (!("".equalsIgnoreCase(owner.callbackScript) || (owner.callbackScript == null))) {
			owner.invokeJsCallback(owner.callbackScript, owner.webView);
			owner.callbackScript = null;
			owner.webView = null;
		}
		owner.hide();
	}
}
