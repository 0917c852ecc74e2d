/*
 * Shows the "msgInfo" extra of the launching Intent in an alert titled with the app name; touches
 * outside the dialog do not dismiss it, and its one button is bound to DialogCloseListener.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.R;

public class DialogActivity extends Activity{
	
	Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_self);
		activity = this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching Intent must carry extras, or the bundle is null here.
		String msgInfo = bundle.getString("msgInfo");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.sh_app_name)
	    .setMessage(msgInfo)
	    .setPositiveButton(R.string.setseedpwd_btn_submit,new DialogCloseListener(this));
	    AlertDialog dialog = builder.create();
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.show();
	}
}
