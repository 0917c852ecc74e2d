/*
 * Main tabbed screen: each tab button and its surrounding layout share one MainMenuController,
 * which builds the web panel used for navigation and resets the tab state. The activity also hosts
 * two managed dialogs, a date picker seeded with today's date and a single-choice list filled from
 * the title and choiceLabels fields, plus a reusable message alert. Back presses go to the web
 * panel first.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.listener.MainMenuController;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.WebPanel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BBarActivity extends BaseActivity{
	private LinearLayout contentLayout;
	private Context context;
	/**
	 * Static, so every instance shares it; each onCreate replaces it with a controller bound to
	 * that instance's layout.
	 */
	private static MainMenuController clickListener;
	WebPanel navigationPanel;
	//设置日期弹出框
	private DatePickerDialog datePicker;
	private String title;//选择弹出框的title
	private String[] choiceLabels; //选择弹出框的选择项
	String[] choiceValues;

	/**
	 * Kept in the date picker's form, where the month is zero-based.
	 */
	int year;//设置日期弹出框的值
	int month;
	int day;
	String tip;
	String hint;
	String prompt;
	String detail;
	String summary; 
	String remark;
	//公用的消息框
	private AlertDialog.Builder messageBuilder;
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	private DatePickerDialog.OnDateSetListener dateSetListener = new BBarDateSetListener(this);
	
	/**
	 * 提示框
	 */
	final void showMessage(String message){
		// The builder is made once, on first use, so the title and button are fixed then; each
		// later call only swaps the message before showing a new dialog.
		if(messageBuilder==null)
			messageBuilder = new AlertDialog.Builder(context).setTitle(R.string.messagealert).
			setPositiveButton(R.string.setseedpwd_btn_submit, new BBarCancelClickListener(this));
		messageBuilder.setMessage(message).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbar_layout);
		context=this;
		MobileBankApplication.getInstance().addActivity(this);
		contentLayout = (LinearLayout) findViewById(R.id.contentlayout);
		clickListener = new MainMenuController(contentLayout,context,this);
		
		final Button indexButton = (Button) findViewById(R.id.index_button_v);
		indexButton.setOnClickListener(clickListener);
		final LinearLayout indexLayout = (LinearLayout) findViewById(R.id.indexlayout);
		indexLayout.setOnClickListener(clickListener);
		
		final Button myaccountButton = (Button) findViewById(R.id.myaccount_button_v);
		myaccountButton.setOnClickListener(clickListener);
		final LinearLayout myaccountLayout = (LinearLayout) findViewById(R.id.myaccount);
		myaccountLayout.setOnClickListener(clickListener);
		
		final Button creditcardButton = (Button) findViewById(R.id.creditcard_button_V);
		creditcardButton.setOnClickListener(clickListener);
		final LinearLayout creditcardLayout = (LinearLayout) findViewById(R.id.creditcard);
		creditcardLayout.setOnClickListener(clickListener);

		final Button transferButton = (Button) findViewById(R.id.transfer_V);
		transferButton.setOnClickListener(clickListener);
		final LinearLayout transferLayout = (LinearLayout) findViewById(R.id.transfer);
		transferLayout.setOnClickListener(clickListener);
		
		final Button moveButton = (Button) findViewById(R.id.move_button_v);
		moveButton.setOnClickListener(clickListener);
		final LinearLayout moveLayout = (LinearLayout) findViewById(R.id.moveLayout);
		moveLayout.setOnClickListener(clickListener);
		
		// The panel comes from the controller created above; the back key and onPause both rely on
		// navigationPanel being set here.
		navigationPanel=clickListener.initPanel();
		clickListener.resetTab();
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		final String[] cToDate = dateFormat.format(new Date()).split("-");
		year = Integer.parseInt(cToDate[0]);
		// Subtract one because the date picker counts months from zero; a formatted middle field
		// of 03 becomes 2.
		month = Integer.parseInt(cToDate[1])-1;
		day = Integer.parseInt(cToDate[2]);
    }
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 0 builds the date picker from the year, month and day fields, id 1 the choice list
		// with its first item preselected; any other id returns null.
		if(id==0){
			datePicker =new DatePickerDialog(this,dateSetListener, year, month, day);
			// The picker itself is the confirm listener; the cancel button has no listener and
			// only closes the dialog.
			datePicker.setButton(getResources().getString(R.string.datapickershure), datePicker);
			datePicker.setButton2(getResources().getString(R.string.datapickercancle), (DialogInterface.OnClickListener)null);
			dialog=datePicker;
		}
		else if(1==id){
			dialog = new AlertDialog.Builder(this).setTitle(title)
			.setSingleChoiceItems(choiceLabels, 0, new BBarItemClickListener(this)).create();
		}

		return dialog;
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		try{
			Logger.logInfo("BAR onKeyDown", keyCode+"");
			if (keyCode == KeyEvent.KEYCODE_BACK) {
					// True from goBack means the panel handled the press; false lets the default
					// key handling run.
					return  navigationPanel.goBack()?true:super.onKeyDown(keyCode, event);
			}
		}catch(Exception e){
			// An exception is printed and the press then goes to the default handling below.
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    public void onPause(){
    	super.onPause();
    	// Closes any dialog the panel is showing so it does not outlive the paused screen; errors
    	// are ignored.
    	try{
    		if(navigationPanel!=null)
    			navigationPanel.dismissDialog();
    	}catch(Exception e){
    		
    	}
    }
	
}
