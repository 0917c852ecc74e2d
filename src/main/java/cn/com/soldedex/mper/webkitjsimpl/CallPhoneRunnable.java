/*
 * Opens the phone dialer with the number filled in (ACTION_DIAL places no call), started from the
 * activity two parents above the web activity.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;
import android.net.Uri;

class CallPhoneRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;

	private final String phoneNumber;

	CallPhoneRunnable(SysClientJsImpl asysclientjsimpl, String aphoneNumber) {
		sysClientJSIMpl = asysclientjsimpl;
		phoneNumber = aphoneNumber;
	}

	@Override
	public void run() {

		// The number is appended after "tel:" exactly as the page gave it.
		Uri uri = Uri.parse("tel:" + phoneNumber);
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		sysClientJSIMpl.activity.getParent().getParent().startActivity(it);

	}

}
