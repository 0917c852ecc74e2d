/*
 * EditText-only variant of SecureKeyboard. Keys go straight into editText through
 * TextInputKeyListenerLite, and the views are looked up in the activity itself rather than in a
 * parent. It keeps the same layouts, in-place shift toggling and digit shuffling, and it hides
 * through HideKeyboardTaskLite on the UI thread.
 */
package cn.com.soldedex.mper.views.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SecureKeyboardLite {
	/**
	 * show() maps 1 and 2 to digits, 3 to sign, 999 to numberKeyboard and the rest to QWERTY; the
	 * constructor maps only 1 to digits and every other value to numberKeyboard.
	 */
	int mode = 1;
	int maxLength = 16;// 限制输入最大长度
	String inputText;
	String callbackScript;
	WebView webView;
	SysClientJsImpl jsImpl;
	MobileBankApplication application;
	Activity activity;

	EditText editText;
	KeyboardView keyboardView;
	RelativeLayout titleLayout;
	Button clearButton, okButton;

	/**
	 * basicKeyListener is the one the constructor installs; it edits editText at its cursor.
	 */
	private KeyboardView.OnKeyboardActionListener basicKeyListener = new TextInputKeyListenerLite(
			this);
	private KeyboardView.OnKeyboardActionListener numPadKeyListener = new NumPadKeyListener(
			this);

	/**
	 * Parsed once per instance; shift and shuffle edit their keys in place, so the changes last.
	 */
	private Keyboard qwertyKeyboard;
	private Keyboard symbolsKeyboard;
	private Keyboard numberKeyboard;
	private Keyboard signKeyboard;
	private Keyboard idNumberKeyboard;

	public boolean shifted = false;

	private boolean randomizeDigits;

	public SecureKeyboardLite(Activity activity, EditText editText,
			boolean randomizeDigits, int mode) {
		this.activity = activity;
		this.editText = editText;
		this.randomizeDigits = randomizeDigits;
		application = (MobileBankApplication) this.activity.getApplication();

		qwertyKeyboard = new Keyboard(this.activity, R.xml.qwerty);
		symbolsKeyboard = new Keyboard(this.activity, R.xml.symbols);
		signKeyboard = new Keyboard(this.activity, R.xml.sign);
		idNumberKeyboard = new Keyboard(this.activity, R.xml.idnumber_xml);
		numberKeyboard = new Keyboard(this.activity, R.xml.onlynumber_xml);

		// Views come from this activity, so its layout must contain these keyboard ids.
		keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
		titleLayout = (RelativeLayout) activity
				.findViewById(R.id.relativeLayoutBoardTitle);
		clearButton = (Button) activity.findViewById(R.id.left_clear_btn);
		okButton = (Button) activity.findViewById(R.id.ritht_ok_btn);

		this.mode = mode;

		// Mode 1 uses the digit layout plus a password input type; every other mode starts on
		// numberKeyboard.
		if (mode == 1) {
			showRandomNumberKeyboard();
			this.editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			keyboardView.setKeyboard(numberKeyboard);
		}

		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(basicKeyListener);

		clearButton.setOnClickListener(new ClearButtonClickListenerLite(this));
		okButton.setOnClickListener(new ConfirmButtonClickListenerLite(this));
	}

	private boolean isDigit(String text) {
		String digits = "0123456789";
		return digits.indexOf(text) > -1;
	}

	private boolean isLetter(String text) {
		String letters = "abcdefghijklmnopqrstuvwxyz";
		return letters.indexOf(text.toLowerCase()) > -1;
	}

	/**
	 * Toggles shifted and, for each letter key of qwertyKeyboard, flips the label's case and
	 * shifts codes[0] by 32 ('z' 122 and 'Z' 90); the shift key icon follows. The view shows the
	 * change once the keyboard is set again.
	 */
	final void toggleShift() {
		List<Key> keys = this.qwertyKeyboard.getKeys();

		if (this.shifted) {
			this.shifted = false;
			for (Key key : keys) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toLowerCase();
					key.codes[0] = (key.codes[0] + 32);
				}
				if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
					key.icon = this.activity.getResources().getDrawable(
							R.drawable.sym_keyboard_shift);
				}
			}
		} else {
			this.shifted = true;
			for (Key key : keys) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toUpperCase();
					key.codes[0] = (key.codes[0] - 32);
				}
				if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
					key.icon = this.activity.getResources().getDrawable(
							R.drawable.sym_keyboard_shift1);
				}
			}
		}
	}

	/**
	 * When randomizeDigits is set, it shuffles digits among the digit-labelled keys of
	 * symbolsKeyboard. The keys stay digit-labelled, so later calls reshuffle the same keys.
	 */
	final void showRandomNumberKeyboard() {
		if (this.randomizeDigits) {
			List<Key> keys = this.symbolsKeyboard.getKeys();

			ArrayList digitKeys = new ArrayList();

			for (int i = 0; i < keys.size(); i++) {
				if ((keys.get(i).label == null)
						|| (!isDigit(keys.get(i).label.toString()))) {
					continue;
				}

				digitKeys.add(keys.get(i));
			}

			// 随机打乱数字键的位置
			int numberOfDigits = digitKeys.size();
			List shuffledDigits = new ArrayList();
			List shuffledTemp = new LinkedList();

			for (int i = 0; i < numberOfDigits; i++) {
				// Entry i pairs code 48 + i (ASCII for digit i) with label i.
				shuffledTemp.add(new KeyLabelPair(Integer.valueOf(48 + i), i
						+ ""));
			}

			Random rand = new SecureRandom();

			for (int i = 0; i < numberOfDigits; i++) {
				// Picks from the remaining pool with SecureRandom and removes each pick, so no
				// digit repeats.
				int index = rand.nextInt(numberOfDigits - i);
				shuffledDigits.add(new KeyLabelPair(
						((KeyLabelPair) shuffledTemp.get(index)).getCode(),
						((KeyLabelPair) shuffledTemp.get(index)).getLabel()));
				shuffledTemp.remove(index);
			}

			for (int i = 0; i < digitKeys.size(); i++) {
				((Key) digitKeys.get(i)).label = ((KeyLabelPair) shuffledDigits
						.get(i)).getLabel();
				((Key) digitKeys.get(i)).codes[0] = ((KeyLabelPair) shuffledDigits
						.get(i)).getCode();
			}

			keyboardView.setKeyboard(this.symbolsKeyboard);
		} else {
			keyboardView.setKeyboard(this.symbolsKeyboard);
		}
	}

	final void showQwertyKeyboard() {
		keyboardView.setKeyboard(this.qwertyKeyboard);
	}

	final void showSignKeyboard() {
		keyboardView.setKeyboard(this.signKeyboard);
	}

	/**
	 * Must run on the UI thread; it swaps the layout by mode and fades in only when the keyboard
	 * is hidden.
	 */
	public void show() {
		if (mode == 1) {
			showRandomNumberKeyboard();
		} else if (mode == 2) {
			showRandomNumberKeyboard();
		} else if (mode == 3) {
			showSignKeyboard();
		} else if (mode == 999) {
			keyboardView.setKeyboard(this.numberKeyboard);
		} else {
			showQwertyKeyboard();
		}

		int cur = keyboardView.getVisibility();

		if ((cur == View.INVISIBLE) || (cur == View.GONE)) {
			Animation anim = AnimationUtils.loadAnimation(activity,
					R.anim.fade_in);
			keyboardView.startAnimation(anim);
			keyboardView.setVisibility(View.VISIBLE);
			titleLayout.setAnimation(anim);
			titleLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Escapes backslashes, then single quotes, and loads javascript:callbackScript('text') into
	 * webView.
	 */
	public void invokeJsCallback(String callbackScript, WebView webView) {

		String escapedText = String.valueOf(inputText).replace("\\", "\\\\")
				.replace("'", "\\'");
		webView.loadUrl("javascript:" + callbackScript + "('" + escapedText + "')");

	}

	/**
	 * The fade-out is posted via runOnUiThread, so callers need not be on the UI thread.
	 */
	public void hide() {
		activity.runOnUiThread(new HideKeyboardTaskLite(this));
	}
}
