/*
 * Builds its screen in code, an edit field above an OK button, rather than from a layout resource;
 * a tap on the button passes the typed text to handCode and then closes the screen.
 */
package cn.com.soldedex.mper.camera;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

/**
 * 扫码界面（无摄像头时的替代）：输入的条码内容经 SysClientJs.setBarcode 交回页面
 */
public class CaptureActivity extends BaseActivity2 implements View.OnClickListener {

	private EditText codeText;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initView() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		codeText = new EditText(this);
		Button okButton = new Button(this);
		okButton.setText("确定");
		okButton.setOnClickListener(this);
		layout.addView(codeText);
		layout.addView(okButton);
		setContentView(layout);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onClick(View v) {
		// The code is handed over before finish, so an empty field sends an empty string.
		handCode(codeText.getText().toString());
		finish();
	}

	/** Hands the typed code to the page that asked for it. */
	protected void handCode(String code) {
		// With no SysClientJsImpl instance the code is dropped, and the screen still closes.
		if (SysClientJsImpl.getInstance() != null) {
			SysClientJsImpl.getInstance().setBarcode(code);
		}
	}
}
