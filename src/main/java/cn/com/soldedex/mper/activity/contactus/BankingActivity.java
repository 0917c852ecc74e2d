/*
 * Collects a name and phone number plus two radio choices, checks that neither text field is
 * blank, then shows a progress dialog and hands the values to a BankingSubmitThread. The thread
 * posts a status code back through the handler, and showResult dismisses the dialog and shows a
 * success or failure toast. The dialog field links the two steps: onCreateDialog stores it when
 * submit calls showDialog, and showResult dismisses it.
 */
package cn.com.soldedex.mper.activity.contactus;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity;
import cn.com.soldedex.mper.views.NonTouchProgressDialog;
import cn.com.soldedex.mper.views.TitleBarView;

/**
 * 网银开卡申请
 *
 */
public class BankingActivity extends BaseActivity {
	final private String tag = "activity.banking.BankingActivity";
	
	/**
	 * Only DIALOG_PROGRESS has a case in onCreateDialog; any other id returns whatever the dialog
	 * field currently holds.
	 */
	final private int DIALOG_PROGRESS = 0;
	final private int DIALOG_NONE = 1;
	final private int DIALOG_RESULT = 2;
	
	private EditText nameEdit = null;
	private EditText telEdit = null;
	private RadioButton manRadio = null;
	private RadioButton amRadio = null;
	
	/**
	 * Created while the activity is constructed, on the main thread, so messages sent from the
	 * submit thread run showResult on the main thread.
	 */
	Handler handler = new BankingHandler(this);
	
	/**
	 * Stays null until the first submit; showResult checks for null before dismissing.
	 */
	private Dialog dialog = null;
	
	/**
	 * Read by BankingSubmitThread to fetch device information for the request.
	 */
	final Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contactus_banking);
		MobileBankApplication.getInstance().addActivity(this);
		// 得到页面传递参数
		getIntent().getExtras();
			
		// 标题管理
		LinearLayout title = (LinearLayout) findViewById(R.id.title_bar_layout);
		TitleBarView titleBar = new TitleBarView(this);
		title.addView(titleBar.prepareView());
		titleBar.setTitle(getResources().getString(R.string.i_want_banking));
		try {
			titleBar.setLeftButtonText("title_btn_bg", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 返回
		titleBar.setLeftButtonAction(new FinishClickListener(this));

		titleBar.setRightButtonStyle(R.drawable.title_btn_bg,getResources().getString(R.string.request));

		titleBar.setRightAction(new SubmitClickListener(this));
		
		nameEdit = (EditText) findViewById(R.id.bankingYourNameEditText);
		telEdit = (EditText) findViewById(R.id.bankingContactTelEditText);
		manRadio = (RadioButton) findViewById(R.id.rdbtnMan);
		amRadio = (RadioButton) findViewById(R.id.rdbtnAM);
		// With these defaults, sex and time are both sent as 1 unless the user picks the other
		// option.
		manRadio.setChecked(true);
		amRadio.setChecked(true);
	}

	// 提交数据
	final void submit() {
		
		String name = nameEdit.getText().toString();
		String tel = telEdit.getText().toString();
		// Each choice maps to 1 if the first radio button is checked, otherwise 2.
		int sex = manRadio.isChecked() ? 1 : 2;
		int time = amRadio.isChecked() ? 1 : 2;

		StringBuilder message = new StringBuilder();
		if (name.trim().length() == 0) {
			message.append(getResources().getText(R.string.name_empty_message));
		}

		// When both fields are blank the two messages are joined by a newline and shown in one
		// toast.
		if (tel.trim().length() == 0) {
			if (message.length() > 0) {
				message.append("\n");
			}

			message.append(getResources().getText(R.string.tel_empty_message));
		}
		
		if (message.length() > 0) {
			Toast.makeText(this, message.toString(), Toast.LENGTH_LONG).show();
		}
		else {
			// showDialog calls onCreateDialog only the first time for this id and reuses that
			// dialog later, so the dialog field keeps pointing to the one shown.
			this.showDialog(DIALOG_PROGRESS);
			
			new BankingSubmitThread(this).execute(
					name, sex, tel, time);
		}
	}
	
	/**
	 * Status 1 means success and 2 failure; any other value only dismisses the dialog.
	 */
	final void showResult(int status) {
		if (dialog != null) {
			dialog.dismiss();
		}
		
		switch (status) {
		case 1:
			Toast.makeText(this, getResources().getText(R.string.banking_submit_success), Toast.LENGTH_LONG).show();
			break;
		
		case 2:
			Toast.makeText(this, getResources().getText(R.string.banking_submit_fail), Toast.LENGTH_LONG).show();
			break;
		
		default:
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_PROGRESS:
			dialog = new NonTouchProgressDialog(this);
 			((ProgressDialog) dialog).setMessage(getResources().getText(R.string.banking_submit_processing).toString());    
			((ProgressDialog) dialog).setIndeterminate(true);    
			((ProgressDialog) dialog).setProgressStyle(android.R.style.Widget_ProgressBar_Large_Inverse);    
			// The user can cancel the dialog, but the thread keeps running and its result toast
			// still appears.
			dialog.setCancelable(true);
			break;
		}
		return dialog;
	}
}
