/*
 * Opens CreateCodeViewActivity from the web activity. It hands over acName, acNo and produceId
 * from SysClientJsImpl, and produceId travels under the extra "content".
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.CreateCodeViewActivity;

class CreateCodeStarter implements Runnable {
	final SysClientJsImpl jsImpl;

	CreateCodeStarter(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(jsImpl.activity, CreateCodeViewActivity.class);
		intent.putExtra("AcName", jsImpl.acName);
		intent.putExtra("AcNo", jsImpl.acNo);
		intent.putExtra("content", jsImpl.produceId);
		jsImpl.activity.startActivity(intent);
	}
}
