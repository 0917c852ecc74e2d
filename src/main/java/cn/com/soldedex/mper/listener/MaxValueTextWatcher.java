/*
 * Keeps a numeric EditText at or below 100. beforeTextChanged saves the current text.
 * onTextChanged then restores that text when the new value is over 100, or empties the field when
 * the text does not parse, and finally puts the cursor at the end.
 */
package cn.com.soldedex.mper.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 自定义TextWatcher类 文本内容改变事件监听
 */
public class MaxValueTextWatcher implements TextWatcher {
	private EditText editText; //被监听的文本框
	private String previousText; // 改变前的文本
	
	/**
	 * 限制文本框输入的值不超过100
	 * @param editText 被监听的文本框
	 */
	public MaxValueTextWatcher(EditText editText)
	{
		this.editText = editText;	
	}
	
	public void afterTextChanged(Editable s) {
		
	}
	
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		// 获得文本框改变前的文本
		this.previousText = s.toString();
	}

	
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		//文本框中输入的内容
		String cur_text= s.toString();
		//输入内容长度不为0时
		if ("".equals(cur_text)){
			return;
		}
		try {
			//将输入的文本转换为double型
			Double cur_value = Double.parseDouble(s.toString());
			//如果输入的值大于100，将文本框内容设置成原内容
			if (cur_value > 100){
				// Example: with "100" in the field, typing "1" gives "1001", so the field goes
				// back to "100".
				this.editText.setText(previousText);
			}
		} catch (Exception e) {
			// Text that Double.parseDouble rejects, such as "." or "-", empties the field.
			this.editText.setText("");
		}						
		//光标移至文本末尾
		this.editText.setSelection(this.editText.getText().toString().length());
	}

}
