/*
 * Appends the tapped digit's label to the keypad input and sends the result to script, unless
 * input already holds maxLength characters.
 */
package cn.com.soldedex.mper.ui.pad;

import android.view.View;
import android.widget.Button;

import cn.com.soldedex.mper.R;

class KeypadDigitListener implements View.OnClickListener {

	final DigitPasswordKeypad owner;

	KeypadDigitListener(DigitPasswordKeypad owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.input.length() < owner.maxLength) {
			int id = arg0.getId();
			if (id == R.id.digitkeypad_0 || 
				id == R.id.digitkeypad_1 ||
				id == R.id.digitkeypad_2 ||
				id == R.id.digitkeypad_3 ||
				id == R.id.digitkeypad_4 || 
				id == R.id.digitkeypad_5 ||
				id == R.id.digitkeypad_6 ||
				id == R.id.digitkeypad_7 ||
				id == R.id.digitkeypad_8 ||
				id == R.id.digitkeypad_9) {
				
				// findViewById on the clicked view finds that view itself by its own id; e.g.
				// input "12" plus a tap on the button labelled 7 gives "127".
				Button button = (Button) arg0.findViewById(id);
				String buttonLabel = (String) button.getText();
				owner.input += buttonLabel;
				owner.pushInputToJs();

			}
		}
	}
}
