// Stand-in for ZBar's camera scanning screen: there is no camera here, so nothing is ever scanned and backing out leaves RESULT_CANCELED.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;

public class ScanCodeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
	}
}
