// Stand-in for ZBar's camera scanning screen, a screen of the app's tabs: there is no camera here, so the code is typed in and OK hands it to the page that asked (SysClientJs.toPayee).
package com.zbar.lib;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

public class ScanCodeActivity extends BaseActivity2 implements View.OnClickListener {

	private EditText codeText;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initView() {
		setResult(RESULT_CANCELED);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		codeText = new EditText(this);
		Button okButton = new Button(this);
		okButton.setText("OK");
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
		if (SysClientJsImpl.getInstance() != null) {
			SysClientJsImpl.getInstance().toPayee(codeText.getText().toString());
		}
		finish();
	}
}
