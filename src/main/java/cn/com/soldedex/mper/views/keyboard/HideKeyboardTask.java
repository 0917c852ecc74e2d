/*
 * Runnable that SecureKeyboard.hide() hands to runOnUiThread; it fades out the key view and its
 * title bar with one shared fade_out animation.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.com.soldedex.mper.R;

class HideKeyboardTask implements Runnable {
	final SecureKeyboard owner;

	HideKeyboardTask(SecureKeyboard owner) {
		this.owner = owner;
	}

	public void run() {
		// Only a visible keyboard is faded, so repeated hides do nothing more.
		if (owner.keyboardView.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(owner.activity,
					R.anim.fade_out);
			owner.keyboardView.startAnimation(anim);
			owner.keyboardView.setVisibility(View.INVISIBLE);
			owner.titleLayout.setAnimation(anim);
			owner.titleLayout.setVisibility(View.INVISIBLE);
		}
	}
}
