// Stand-in for ZBar's camera scanning screen, a screen of the app's tabs: there is no camera here, so the code is typed in (as on the app's own camera.CaptureActivity) and OK hands it to the page that asked (SysClientJs.toPayee).
package com.zbar.lib;

import cn.com.soldedex.mper.camera.CaptureActivity;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

public class ScanCodeActivity extends CaptureActivity {

	@Override
	protected void initView() {
		setResult(RESULT_CANCELED);
		super.initView();
	}

	@Override
	protected void handCode(String code) {
		if (SysClientJsImpl.getInstance() != null) {
			SysClientJsImpl.getInstance().toPayee(code);
		}
	}
}
