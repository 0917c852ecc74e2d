/*
 * Handles the OK and cancel buttons of DigitPasswordKeypad; in mode 3, OK passes the input to
 * hidetrendsPasswdPad and cancel calls its no-argument form.
 */
package cn.com.soldedex.mper.ui.pad;

import android.view.View;

import cn.com.soldedex.mper.R;

class KeypadActionListener implements View.OnClickListener{
	
	final DigitPasswordKeypad owner;
	
	KeypadActionListener(DigitPasswordKeypad owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		int id = arg0.getId();
		
		if (id == R.id.digitkeypad_ok) {
			if(3 == owner.mode){
				owner.jsImpl.hidetrendsPasswdPad(owner.input);
			}
			// Input is cleared on OK in every mode, while cancel leaves it as it is.
			owner.input = "";
		}
		
		if(id == R.id.digitkeypad_cancel) {
			if(3 == owner.mode){
				owner.jsImpl.hidetrendsPasswdPad();
			}
		}
		
	}
	
	

}
