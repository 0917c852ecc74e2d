/*
 * Dialog button handler that calls toCloseCustomer on the shared SysClientJsImpl instance and then
 * finishes the owning ThirdpartyActivity, closing that screen.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

class CustomerCloseListener implements DialogInterface.OnClickListener {

	final ThirdpartyActivity activity;
	
	CustomerCloseListener(ThirdpartyActivity thirdpartyActivity) {
		activity = thirdpartyActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SysClientJsImpl.getInstance().toCloseCustomer();
		activity.finish();
	}
	
}
