/*
 * Shows a web page whose URL comes from the launching intent, hosting it in a WebPanel inside a
 * layout inflated from the grandparent activity's context. It also gives the page native helpers:
 * a contact phone lookup, a JSON-driven choice list, a date picker and message alerts. The static
 * radio value records which group, "1" to "4", the page belongs to; initListener saves the old
 * value in radioBelow and onDestroy puts it back. When the intent carries a loginview extra, the
 * first onResume pops one or two entries off that group's activity stack and then clears the
 * marker. A back press hides the custom keyboard first, then runs any pending JavaScript, and only
 * then finishes.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts.People;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.GuideWebView;
import cn.com.soldedex.mper.views.WebPanel;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewBBarActivity extends BaseActivity2 implements
		cn.com.soldedex.mper.tabs.ActivityResultListener, View.OnClickListener {

	private LinearLayout contentLayout;
	/**
	 * Shared by all instances: the group number that onResume uses to choose which group
	 * activity's stack to trim.
	 */
	private static String radio;
	/**
	 * The value radio held before initListener overwrote it, so onDestroy can restore it.
	 */
	private String radioBelow;
	private AlertDialog.Builder messageBuilder;
	private View contentView;

	WebPanel webClient;
	String[] items;
	String selectedDate, minDate, maxDate, minErrMsg, maxErrMsg;

	public static void setRadio(String r) {
		radio = r;

	}

	public static String getRadio() {
		return radio;

	}

	SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	// 设置一个日期监听类DatePickListener
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickListener(NewBBarActivity.this);
	private AlertDialog.Builder choiceBuilder;
	AlertDialog choiceDialog;
	private String dialogTitle;
	private String[] dialogItems;
	private DatePickerDialog datePicker;

	/**
	 * Start date passed to the picker that onCreateDialog builds for id 0.
	 */
	int year;
	int month;
	int day;
	String text;

	final void showMessage(String message) {
		// The builder is made once and reused; each call only replaces the message and shows a new
		// dialog from it.
		if (messageBuilder == null) {
			messageBuilder = new AlertDialog.Builder(getParent()).setTitle(
					R.string.messagealert).setPositiveButton(
					R.string.setseedpwd_btn_submit, new MessageConfirmListener(this));

		}
		messageBuilder.setMessage(message).show();
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode,
			Intent intent) {

		Logger.logInfo("TAG", "返回结果集调用");
		// 创建内容解析者 ，以便与资源进行操作
		ContentResolver contentResolver = getContentResolver();
		// URI
		Uri contactData = intent.getData();
		// 查询就是输入URI等参数, 返回Cursor
		Cursor cursor = contentResolver.query(contactData, null, null, null,
				null);
		// Takes the picked contact's _ID from the first row and uses it to query that contact's
		// phone rows.
		cursor.moveToFirst();
		// 获得联系人的ID
		String username = cursor.getString(cursor
				.getColumnIndex(People._ID));
		// 按联系人ID查询其电话号码
		Cursor phone = contentResolver.query(Phone.CONTENT_URI, null,
				Phone.CONTACT_ID + " = ?", new String[] { username }, null);
		// Stays empty if the contact has no phone rows. Each row overwrites num, so the last
		// number wins; "+86" and spaces are stripped, e.g. "+86 138 0000 0000" becomes
		// "13800000000".
		String num = "";
		while (phone.moveToNext()) {
			String usernumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));

			num = usernumber.replace("+86", "").replaceAll(" ", "");
		}
		// Passes the number to SysClientJsImpl, as an empty string if none was found.
		SysClientJsImpl.getInstance().getPhone(num);
		if (phone != null) {
			phone.close();
		}

	}

	public void showChoiceDialog(JSONArray bws, final String fields) {
		Logger.logInfo("WLTEST1", "NEWBAR");
		// 选项文本数组
		String[] listD = new String[bws.length()];

		// 取值
		for (int i = 0; i < bws.length(); i++) {
			try {
				JSONObject json = new JSONObject();
				json = (JSONObject) bws.get(i);
				listD[i] = json.get("text").toString();

			} catch (JSONException e) {
				Logger.logError("pushOpenBankPick",
						"convert JSONObject is error!"
								+ e.toString());
			}
		}
		choiceBuilder = new AlertDialog.Builder(host.getParent());

		// A fields value of "1", in any case, picks the province title; any other value picks the
		// bank title. Passing -1 below shows the list with no item checked.
		if (fields.equalsIgnoreCase("1"))
			choiceBuilder
					.setTitle(R.string.openProvinceSelect);
		else
			choiceBuilder.setTitle(R.string.openBankSelect);
		choiceBuilder.setSingleChoiceItems(listD, -1,
				new BankChoiceListener(this));
		choiceDialog = choiceBuilder.create();
		choiceDialog.show();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		// Acts only when loginView is non-empty; it is cleared below, so this runs once per
		// launch. With a non-empty "wd" extra, groups 1 and 2 drop the top two stack entries,
		// otherwise one. Groups 3 and 4 drop one entry, and other radio values leave every stack
		// alone.
		if (!"".equalsIgnoreCase(loginView) && loginView != null) {
			if ("2".equalsIgnoreCase(radio)) {// 二组
				if (!"".equalsIgnoreCase(getIntent().getExtras().getString("wd"))
						&& getIntent().getExtras().getString("wd") != null) {
					TwoGroupActivity.instance.activityStack
							.remove(TwoGroupActivity.instance.activityStack
									.size() - 1);
					TwoGroupActivity.instance.activityStack
							.remove(TwoGroupActivity.instance.activityStack
									.size() - 1);
				} else {
					TwoGroupActivity.instance.activityStack
							.remove(TwoGroupActivity.instance.activityStack
									.size() - 1);
				}
			} else if ("1".equalsIgnoreCase(radio)) {// 一组
				if (!"".equalsIgnoreCase(getIntent().getExtras().getString("wd"))
						&& getIntent().getExtras().getString("wd") != null) {
					OneGroupActivity.instance.activityStack
							.remove(OneGroupActivity.instance.activityStack
									.size() - 1);
					OneGroupActivity.instance.activityStack
							.remove(OneGroupActivity.instance.activityStack
									.size() - 1);
				} else {
					OneGroupActivity.instance.activityStack
							.remove(OneGroupActivity.instance.activityStack
									.size() - 1);
				}
			} else if ("3".equalsIgnoreCase(radio)) {// 三组
				ThreeGroupActivity.instance.activityStack
				.remove(ThreeGroupActivity.instance.activityStack
						.size() - 1);
			} else if ("4".equalsIgnoreCase(radio)) {// 四组
				FourGroupActivity.instance.activityStack
				.remove(FourGroupActivity.instance.activityStack
						.size() - 1);
			}
		}
		// Cleared so later resumes of this page do not pop the stacks again.
		loginView = null;

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}

		if (webClient != null) {
			webClient = null;
		}

		// radio is static: the page below gets its own value back.
		radio = radioBelow;

		System.gc();
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {

		// No layout id is given because initView inflates and sets the content view itself.
		return 0;
	}

	@Override
	protected void initView() {
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);// 显示主页底部导航条
		// Inflated with the grandparent activity's context, since this activity runs inside two
		// levels of parent activities.
		contentView = LayoutInflater.from(this.getParent().getParent()).inflate(
				R.layout.shwebclint, null);
		setContentView(contentView);
		host = this;
		contentLayout = (LinearLayout) findViewById(R.id.shwebclint_contentLayout);

		Bundle b = getIntent().getExtras(); // 获得Bundle对象
		if (b != null) {
			
			url = b.getString("url");

			// The web view is built only for a non-empty url extra; otherwise the layout stays as
			// inflated and webClient stays null.
			if (url != null && !"".equalsIgnoreCase(url)) {
				contentLayout.removeAllViews();
				GuideWebView webFrame = new GuideWebView(host
						.getParent(), null);

				webClient = new WebPanel(this, this, webFrame);
				contentLayout.addView(webClient.createView(), LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);

				webClient.loadUrl(url, "");
			}

			
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		Bundle bundle = getIntent().getExtras();
		// Must run before radio is overwritten so onDestroy can hand the previous group back.
		// Requires the launching intent to carry extras.
		radioBelow = radio;
		radio = bundle.getString("radio");
		setRadio(radio);
		loginView = bundle.getString("loginview");
	}

	private String loginView;
	private String url;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 0 gives a date picker opened at year, month and day; its confirm button uses the
		// picker itself as listener, and its cancel button has no listener. Id 1 gives a
		// single-choice list of dialogItems with item 0 checked, and any other id returns null.
		if (id == 0) {
			datePicker = new DatePickerDialog(getParent(),
					dateSetListener, year, month, day);
			datePicker.setButton(getResources().getString(
					R.string.datapickershure), datePicker);
			datePicker.setButton2(getResources().getString(
					R.string.datapickercancle),
					(DialogInterface.OnClickListener) null);
			dialog = datePicker;
		} else if (1 == id)
			dialog = new AlertDialog.Builder(getParent()).setTitle(
					dialogTitle).setSingleChoiceItems(dialogItems,
					0, new UrlChoiceListener(this))
					.create();

		return dialog;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch on this activity first hides the custom keyboard, if one exists, then falls
		// through to the default handling.
		if (SysClientJsImpl.keyboard != null) {
			SysClientJsImpl.keyboard.hide();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 处理返回键事件
	 */
	@Override
	public void onBackPressed() {
		cn.com.soldedex.mper.log.Logger.warn("WLTEST","NEWBBAR====onBackPressed()");
		try {
			// The first press hides and discards the custom keyboard. With none showing, a
			// non-empty pendingText is run as JavaScript in SysClientJsImpl's web view instead of
			// leaving. Only with nothing pending does the activity finish, and any exception is
			// printed and the press ignored.
			if (SysClientJsImpl.keyboard != null) {
				SysClientJsImpl.keyboard.hide();
				SysClientJsImpl.keyboard = null;
			}
			else {
				if(!"".equals(SysClientJsImpl.getInstance().pendingText)) {
					cn.com.soldedex.mper.log.Logger.warn("WLTEST","callbackName====SysClientJsImpl.getInstance().callbackName");
					SysClientJsImpl.getInstance().webView.loadUrl("javascript:" +
							SysClientJsImpl.getInstance().pendingText);
				}
				else {
					finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
