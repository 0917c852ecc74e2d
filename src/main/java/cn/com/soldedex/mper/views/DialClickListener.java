/*
 * Click handler that opens the dialer prefilled with its PhoneNumberView's number; ACTION_DIAL
 * only shows the number, and the intent starts from the parent of the view's activity.
 */
package cn.com.soldedex.mper.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener{

	final PhoneNumberView phoneView;
	
	DialClickListener(PhoneNumberView phoneView) {
		this.phoneView = phoneView;
	}

	@Override
	public void onClick(View v) {
		//拨号：
		Uri uri =  Uri.parse("tel:"+phoneView.phoneNumber);
		Intent intent = new  Intent(Intent.ACTION_DIAL, uri);
		phoneView.activity.getParent().startActivity(intent);
	}

	
	
}
