/*
 * On click, optionally clears the per-phone device flag, then posts LockResetNavigator to the UI
 * thread to continue navigation.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

/**
 * 重置设备点击监听器
 */
class ResetDeviceClickListener implements DialogInterface.OnClickListener {

	private final boolean clearDevice;

	ResetDeviceClickListener(ResetConfirmDialogTask owner, boolean clearDevice) {
		this.owner = owner;
		this.clearDevice = clearDevice;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.clearDevice) {
			// The key is savedPhone followed by "device"; commit writes synchronously, so the flag
			// is stored before navigation starts.
			owner.activity.userPrefs.edit()
					.putBoolean(owner.activity.savedPhone + "device", false).commit();
		}
		owner.activity.runOnUiThread(new LockResetNavigator(owner.activity));
	}

	final ResetConfirmDialogTask owner;

}
