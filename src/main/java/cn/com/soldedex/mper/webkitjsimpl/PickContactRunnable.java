/*
 * Opens the system contact picker with request code 1 from the activity two parents up, so the
 * activity must be nested two levels deep.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;
import android.provider.ContactsContract;

class PickContactRunnable implements Runnable {

	
	final SysClientJsImpl sysClientJSIMpl;

	PickContactRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}
	@Override
	public void run() {

		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI); 
		 sysClientJSIMpl.activity.getParent().getParent().startActivityForResult(intent, 1); 
	}

}
