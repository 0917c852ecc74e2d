/*
 * Hides the keyboard and opens SortContactsActivity from the activity two parents up. It passes
 * the payee list url and the payee type that the page stored earlier on SysClientJsImpl.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.contacts.SortContactsActivity;

class ContactsListStarter implements Runnable {
	final SysClientJsImpl jsImpl;

	ContactsListStarter(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void run() {
		jsImpl.hideAllKeybord();
		Intent intent = new Intent(jsImpl.activity.getParent().getParent(),SortContactsActivity.class);
		intent.putExtra("url",jsImpl.payeeListUrl);
		intent.putExtra("payeetype",jsImpl.payeeType);
		jsImpl.activity.getParent().getParent().startActivity(intent);
	}
}
