/*
 * TextWatcher for the username input. It logs each change and sends message 3 to stepHandler when
 * usernameInput has text, or message 4 when it is empty, so LoginHandler shows or hides the delete
 * icon.
 */
package cn.com.soldedex.mper.activity.account;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import cn.com.soldedex.mper.util.Logger;

/**
 * @classDescription： 用户输入框监听器
 */
class UsernameTextWatcher implements TextWatcher {

	/**
	 * 登录页面
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	UsernameTextWatcher(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * Only onTextChanged acts; the other two callbacks are empty.
	 */
	public void afterTextChanged(Editable pEditable) {
		
	}

	public void beforeTextChanged(CharSequence pCs, int pStart, int pCount,
			int pAfter) {
	}

	/**
	 * 输入变化
	 */
	public void onTextChanged(CharSequence pCs, int pStart, int pBefore,
			int pCount) {
		// Logs the start offset of the change and the full current text.
		Logger.logInfo("username", String.valueOf(pStart) + "      :      " + pCs);

		//输入有值
		if(activity.usernameInput.getText().length() > 0) {
			Message message = new Message();
			message.what = 3;
			activity.stepHandler.sendMessage(message);
		} else {
			//输入框为空
			Logger.logInfo("username", "输入框为空");
			Message message = new Message();
			message.what = 4;
			activity.stepHandler.sendMessage(message);
		}
	}
}
