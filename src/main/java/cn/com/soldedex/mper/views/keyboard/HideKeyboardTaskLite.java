/*
 * Fades out the keyboard view and its title layout using the fade_out animation loaded through the
 * owner's activity, and does nothing when the keyboard view is not currently visible.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.com.soldedex.mper.R;

class HideKeyboardTaskLite implements Runnable {
	final SecureKeyboardLite owner;
	
	HideKeyboardTaskLite(SecureKeyboardLite akeyboard) {
		owner = akeyboard;
	}
	
	@Override
	public void run() {
		if (owner.keyboardView.getVisibility() == View.VISIBLE) {
			Animation hideanim = AnimationUtils.loadAnimation(owner.activity,
					R.anim.fade_out);
			owner.keyboardView.startAnimation(hideanim);
			// INVISIBLE, not GONE, so both views keep their layout space while hidden.
			owner.keyboardView.setVisibility(View.INVISIBLE);
			owner.titleLayout.setAnimation(hideanim);
			owner.titleLayout.setVisibility(View.INVISIBLE);
		}

	}

}
