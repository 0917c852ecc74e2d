/*
 * Runnable queued by SecureKeyboard.setMaxLengthAndText: it chooses a layout from mode, including
 * moneyKeyboard for 888, and fades the keyboard in.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.com.soldedex.mper.R;

class ShowKeyboardTask implements Runnable {
	final SecureKeyboard owner;

	ShowKeyboardTask(SecureKeyboard owner) {
		this.owner = owner;
	}

	public void run() {
		// Modes 1 and 2 both use the digit layout, which is shuffled when randomizeDigits is set.
		if (owner.mode == 1) {
			owner.showRandomNumberKeyboard();
		} else if (owner.mode == 2) {
			owner.showRandomNumberKeyboard();
		} else if (owner.mode == 3) {
			owner.showSignKeyboard();
		} else if (owner.mode == 888) {
			owner.keyboardView.setKeyboard(owner.moneyKeyboard);
		} else if (owner.mode == 999) {
			owner.keyboardView.setKeyboard(owner.numberKeyboard);
		} else {
			owner.showQwertyKeyboard();
		}

		int cur = owner.keyboardView.getVisibility();

		// secureKeyListener is installed only when the view was hidden; showing an already visible
		// keyboard keeps whatever listener is there.
		if ((cur == View.INVISIBLE) || (cur == View.GONE)) {
			Animation anim = AnimationUtils.loadAnimation(owner.activity,
					R.anim.fade_in);
			owner.keyboardView.startAnimation(anim);
			owner.keyboardView.setVisibility(View.VISIBLE);
			owner.titleLayout.setAnimation(anim);
			owner.titleLayout.setVisibility(View.VISIBLE);
			// 加载监听事件
			owner.keyboardView
					.setOnKeyboardActionListener(owner.secureKeyListener);
		}
	}
}
