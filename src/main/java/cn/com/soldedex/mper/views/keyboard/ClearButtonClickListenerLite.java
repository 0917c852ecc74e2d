/*
 * Clear-button click handler: if the owner holds a non-empty callback script, it runs it once in
 * the owner's web view and drops both references; it then always hides the keyboard.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.view.View;

class ClearButtonClickListenerLite implements View.OnClickListener {
	final SecureKeyboardLite owner;
	
	ClearButtonClickListenerLite(SecureKeyboardLite akeyboard) {
		owner = akeyboard;
	}

	@Override
	public void onClick(View v) {

		if (!"".equalsIgnoreCase(owner.callbackScript) && owner.callbackScript != null)
		{
			owner.invokeJsCallback(owner.callbackScript, owner.webView);
			owner.callbackScript = null;
			owner.webView = null;
		}
		owner.hide();
	}

}
