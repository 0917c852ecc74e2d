/*
 * On-screen keyboard with two entry paths. On the WebView path (first constructor), text collects
 * in inputText: setMaxLengthAndText shows the keyboard via ShowKeyboardTask, SecureKeyListener
 * pushes each change to jsImpl, and the clear or OK button passes the text to the callback stored
 * by setCallback. On the EditText path (second constructor), keys type into editText through
 * TextInputKeyListener. View changes run on the UI thread through small Runnables that read this
 * object's package-private fields.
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

public class SecureKeyboard {
	/**
	 * Layout selector read by show(), both show tasks, SecureKeyListener and the EditText
	 * constructor; the values acted on are 1, 2, 3, 4, 888 and 999.
	 */
	int mode = 1;
	int maxLength = 16;// 限制输入最大长度
	/**
	 * Set by setMaxLengthAndText. That call must come before any key event, because both onKey and
	 * onPress in SecureKeyListener call length() on it.
	 */
	String inputText;
	/**
	 * Stored by setCallback and nulled by the clear and OK listeners after a single call.
	 */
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
	 * Each layout is parsed once per instance. toggleShift and showRandomNumberKeyboard change key
	 * labels and codes in place, so those changes persist across shows.
	 */
	private Keyboard qwertyKeyboard;
	private Keyboard symbolsKeyboard;
	Keyboard numberKeyboard;
	private Keyboard signKeyboard;
	private Keyboard idNumberKeyboard;
	Keyboard moneyKeyboard;

	public boolean shifted = false;

	private boolean randomizeDigits;

	/**
	 * The EditText constructor installs basicKeyListener, which edits editText; the WebView path
	 * installs secureKeyListener, which edits inputText.
	 */
	private KeyboardView.OnKeyboardActionListener basicKeyListener = new TextInputKeyListener(
			this);
	KeyboardView.OnKeyboardActionListener secureKeyListener = new SecureKeyListener(
			this);

	public SecureKeyboard(Activity activity, boolean randomizeDigits, int mode,
			SysClientJsImpl jsImpl) {
		this.activity = activity;
		this.randomizeDigits = randomizeDigits;
		this.jsImpl = jsImpl;
		application = MobileBankApplication.getInstance();

		qwertyKeyboard = new Keyboard(this.activity, R.xml.qwerty);
		symbolsKeyboard = new Keyboard(this.activity, R.xml.symbols);
		signKeyboard = new Keyboard(this.activity, R.xml.sign);
		idNumberKeyboard = new Keyboard(this.activity, R.xml.idnumber_xml);
		numberKeyboard = new Keyboard(this.activity, R.xml.onlynumber_xml);
		// 金额安全键盘
		moneyKeyboard = new Keyboard(this.activity, R.xml.money_xml);

		this.mode = mode;

		// When the activity sits two parents deep, the keyboard views are looked up in that
		// grandparent; otherwise they are looked up in the activity itself.
		if (activity.getParent() != null
				&& activity.getParent().getParent() != null) {
			keyboardView = (KeyboardView) activity.getParent().getParent()
					.findViewById(R.id.keyboard_view);
			titleLayout = (RelativeLayout) activity.getParent().getParent()
					.findViewById(R.id.relativeLayoutBoardTitle);
			clearButton = (Button) activity.getParent().getParent()
					.findViewById(R.id.left_clear_btn);
			okButton = (Button) activity.getParent().getParent()
					.findViewById(R.id.ritht_ok_btn);
		}
		else {
			keyboardView = (KeyboardView) activity
					.findViewById(R.id.keyboard_view);
			titleLayout = (RelativeLayout) activity
					.findViewById(R.id.relativeLayoutBoardTitle);
			clearButton = (Button) activity
					.findViewById(R.id.left_clear_btn);
			okButton = (Button) activity
					.findViewById(R.id.ritht_ok_btn);
		}

		clearButton.setOnClickListener(new ClearButtonClickListenerV2(this));
		okButton.setOnClickListener(new ConfirmButtonClickListenerV2(this));

		// runOnUiThread runs the task at once on the UI thread and posts it otherwise; mode is
		// assigned above because the task reads it.
		activity.runOnUiThread(new InitKeyboardTask(this));
	}

	/**
	 * EditText path. Views always come from the activity's grandparent, so the activity needs a
	 * parent that has its own parent, or the chained getParent() calls throw NullPointerException.
	 */
	public SecureKeyboard(Activity activity, EditText editText,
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

		keyboardView = (KeyboardView) activity.getParent().getParent()
				.findViewById(R.id.keyboard_view);
		titleLayout = (RelativeLayout) activity.getParent().getParent()
				.findViewById(R.id.relativeLayoutBoardTitle);
		clearButton = (Button) activity.getParent().getParent()
				.findViewById(R.id.left_clear_btn);
		okButton = (Button) activity.getParent().getParent()
				.findViewById(R.id.ritht_ok_btn);

		this.mode = mode;

		// Mode 1 pairs the digit layout with a password input type, which masks editText's
		// characters.
		if (mode == 1) {
			showRandomNumberKeyboard();
			this.editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// Chained with else-if, so mode 1 keeps the symbols layout; modes other than 1 and 4 use
		// numberKeyboard.
		else if (mode == 4) {
			showRandomNumberKeyboard();
			this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			keyboardView.setKeyboard(numberKeyboard);
		}

		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(basicKeyListener);

		clearButton.setOnClickListener(new ClearButtonClickListener(this));
		okButton.setOnClickListener(new ConfirmButtonClickListener(this));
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
	 * Flips shifted and rewrites each letter key of qwertyKeyboard in place. The label changes
	 * case and codes[0] moves by 32, the ASCII gap between cases ('a' 97 becomes 'A' 65), and the
	 * shift key's icon is swapped to match. Letter codes must start lowercase while shifted is
	 * false, and callers set the keyboard again so the view shows the new labels.
	 */
	final void toggleShift() {
		List<Keyboard.Key> keys = this.qwertyKeyboard.getKeys();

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
	 * With randomizeDigits set, it reassigns digits across the digit-labelled keys of
	 * symbolsKeyboard before showing it. The keys keep digit labels afterwards, so each call finds
	 * the same keys and reshuffles them.
	 */
	final void showRandomNumberKeyboard() {
		if (randomizeDigits) {
			List<Key> keys = symbolsKeyboard.getKeys();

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
				// Pool entry i pairs code 48 + i, the ASCII code of digit i, with label i; with
				// ten digit keys that is exactly 0 to 9.
				shuffledTemp.add(new KeyLabelPair(Integer.valueOf(48 + i), i
						+ ""));
			}

			Random rand = new SecureRandom();

			for (int i = 0; i < numberOfDigits; i++) {
				// Draws without replacement from the shrinking pool using SecureRandom: ten keys
				// take nextInt(10), then nextInt(9), and so on down to nextInt(1), so every key
				// gets a distinct digit.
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

			keyboardView.setKeyboard(symbolsKeyboard);
		} else {
			keyboardView.setKeyboard(symbolsKeyboard);
		}
	}

	final void showQwertyKeyboard() {
		keyboardView.setKeyboard(qwertyKeyboard);
	}

	final void showSignKeyboard() {
		keyboardView.setKeyboard(signKeyboard);
	}

	/**
	 * Touches views directly, so it must run on the UI thread. Unlike ShowKeyboardTask, it has no
	 * mode 888 branch and installs no listener.
	 */
	public void show() {
		if (mode == 1) {
			showRandomNumberKeyboard();
		} else if (mode == 2) {
			showRandomNumberKeyboard();
		} else if (mode == 3) {
			showSignKeyboard();
		} else if (mode == 4) {
			showRandomNumberKeyboard();
		} else if (mode == 999) {
			keyboardView.setKeyboard(numberKeyboard);
		} else {
			showQwertyKeyboard();
		}

		int cur = keyboardView.getVisibility();

		// Fades in only from INVISIBLE or GONE, so showing a keyboard that is already visible just
		// swaps the layout.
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
	 * Starts input on the WebView path: it sets the cap and starting text, then ShowKeyboardTask
	 * shows the layout and installs secureKeyListener.
	 */
	public void setMaxLengthAndText(int maxLength_, String texts) {
		maxLength = maxLength_;
		inputText = texts;
		activity.runOnUiThread(new ShowKeyboardTask(this));
	}

	/**
	 * Loads javascript:callbackScript('text') into webView. Backslashes are escaped before quotes
	 * so that the backslash added for a quote is not doubled: it's becomes it\'s. A null inputText
	 * is sent as the word null.
	 */
	public void invokeJsCallback(String callbackScript, WebView webView) {

		String escapedText = String.valueOf(inputText).replace("\\", "\\\\")
				.replace("'", "\\'");
		webView.loadUrl("javascript:" + callbackScript + "('" + escapedText + "')");

	}

	public void hide() {
		activity.runOnUiThread(new HideKeyboardTask(this));
	}

	public void setCallback(String callbackScript, WebView view) {
		this.callbackScript = callbackScript;
		this.webView = view;
	}

	public boolean isShowing() {
		return this.keyboardView.getVisibility() == View.VISIBLE;
	}

}
