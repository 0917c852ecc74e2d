/*
 * Builds a ten-digit keypad view whose typed text is mirrored to page script through
 * SysClientJsImpl. createView inflates the layout and attaches the four listener classes, which
 * all edit the package-private input field and then call pushInputToJs. mode picks which script
 * callback receives the text. setInputLabel can seed the input and set the length limit before
 * typing starts.
 */
package cn.com.soldedex.mper.ui.pad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 数字密码
 */
public class DigitPasswordKeypad extends View {

	private Context context = null;
	private View keypadView;

	private Button okButton;
	private Button cancelButton;
	private Button deleteButton;

	private Activity activity;

	/**
	 * 1 sends each edit to updateNumPad; 3 sends it to updateHidetrendsPasswdPad and makes OK and
	 * cancel hide the pad; any other value sends nothing.
	 */
	int mode;
	String input = "";

	/**
	 * KeypadDigitListener ignores digit taps once input reaches this length.
	 */
	int maxLength = 6;

	/**
	 * Index i holds the id of the button that the loop in createView labels with the digit i.
	 */
	private int[] digitIds = { R.id.digitkeypad_0, R.id.digitkeypad_1,R.id.digitkeypad_2, R.id.digitkeypad_3,
			R.id.digitkeypad_4, R.id.digitkeypad_5,R.id.digitkeypad_6, R.id.digitkeypad_7,
			R.id.digitkeypad_8, R.id.digitkeypad_9 };

	private Button[] digitButtons = new Button[10];
	
	SysClientJsImpl jsImpl;
	
	DigitPasswordKeypad self;

	public DigitPasswordKeypad(Context context,Activity activity,SysClientJsImpl jsImpl) {
		super(context);
		this.context = context;
		this.jsImpl = jsImpl;
		this.activity=activity;
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Requires a focused view in the activity, because a null getCurrentFocus() would throw
		// here.
		imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		self = this;
	}

	final void pushInputToJs() {
		if (1 == mode) {
			jsImpl.updateNumPad(input);
		}else if(3 == mode){
			jsImpl.updateHidetrendsPasswdPad(input);
		}
	}

	public View createView(int Mode) {
		mode = Mode;
		LayoutInflater inflater = LayoutInflater.from(context);
		keypadView = inflater.inflate(R.layout.control_digitpasswordkeypad,null);
		okButton = (Button) keypadView.findViewById(R.id.digitkeypad_ok);
		okButton.setOnClickListener(new KeypadActionListener(this));

		cancelButton = (Button) keypadView.findViewById(R.id.digitkeypad_cancel);
		cancelButton.setOnClickListener(new KeypadActionListener(this));

		deleteButton = (Button) keypadView.findViewById(R.id.digitkeypad_del);
		deleteButton.setOnClickListener(new KeypadDeleteListener(this));
		deleteButton.setOnLongClickListener(new KeypadLongClickListener(this));

		OnClickListener listener = new KeypadDigitListener(this);
		
		Random r = new Random();
		
		List<Integer> rList = new ArrayList<Integer>();
		for (int i = 0; i < 10; i++) {
			rList.add(i);
		}
		
		// rList holds 0 to 9 in order, so the button at digitIds[i] shows the digit i.
		for (int i = 0; i < digitButtons.length; i++) {
			digitButtons[i] = (Button) keypadView.findViewById(digitIds[i]);
			digitButtons[i].setText("" + rList.get(i));
			digitButtons[i].setOnClickListener(listener);
		}

		return keypadView;
	}
	
	public void setInputLabel(String label, int maxLength) {
		Logger.warn("initInputLable", "initInputLable:" + label);
		// The label is trimmed but not checked against maxLength; e.g. with maxLength 4 and label
		// "12345", digit taps are ignored until deletes bring input below 4 characters.
		input = label.trim();
		this.maxLength = maxLength;
	}
	
	public boolean isEmpty(String obj) {
		return !isNotEmpty(obj);
	}
	
	public boolean isNotEmpty(String obj) {
		// Only null and "" count as empty; whitespace does not.
		return !(obj == null || "".equals(obj));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
	
	
	}

	public void setEditTextIsPwd(boolean isPwd) {
		
		
	}

}
