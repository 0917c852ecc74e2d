/*
 * Receives an activity's result: request code, result code and returned Intent.
 */
package cn.com.soldedex.mper.tabs;

import android.content.Intent;

public interface ActivityResultListener {
	public void handleActivityResult(int requestCode, int resultCode,
			Intent data);
}
