/*
 * Hosts the business-query screen, made of a draggable grid of menu items, a bar of shortcut items
 * and a content area holding a WebPanel page. Only one of menuLayout and contentLayout is shown at
 * a time; showMenu and showPage switch between them. The click listeners replace pageView with a
 * fresh WebPanel before loading a page. The shortcut list is restored from the newlist preferences
 * in onCreate and written back in onDestroy. functionName, scriptTemplate, the date bounds and the
 * dialog data are read by the date picker, the list dialog and the contact-pick result, which all
 * call back into the page through JavaScript.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity;
import cn.com.soldedex.mper.adapter.BusinessGridAdapter;
import cn.com.soldedex.mper.config.MenuRegistry;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.GuideWebView;
import cn.com.soldedex.mper.views.WebPanel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 业务查询
 */
public class BusinessActivity extends BaseActivity {
	private AlertDialog.Builder alertBuilder;
	private String contactId;
	/** 菜单项列 */
	LinearLayout menuLayout;
	/** 内容区 */
	LinearLayout contentLayout;

	/**
	 * The builder is made once and reused, so the title and positive button stay fixed; each call
	 * only swaps the message and shows a new dialog.
	 */
	final void showAlert(String message) {
		if (alertBuilder == null) {
			alertBuilder = new AlertDialog.Builder(BusinessActivity.this).setTitle(R.string.messagealert).setPositiveButton(R.string.setseedpwd_btn_submit, new AlertConfirmListener(this));
		}
		alertBuilder.setMessage(message).show();
	}

	private DragGridView menuGrid;
	private GridView shortcutGrid;
	MenuItem currentItem;
	/** 菜单项 */
	List<MenuItem> menuItems = new ArrayList<MenuItem>();
	/** 快捷方式 */
	List<MenuItem> shortcutItems = new ArrayList<MenuItem>();
	/** 快捷方式列表适配器 */
	BusinessItemAdapter shortcutAdapter;
	/** 加载的原始页面 */
	WebPanel pageView;
	/** 退出键 */
	private Button exitButton;
	private DatePickerDialog datePickerDialog;
	/** 日期控件变量 */
	int year;
	/**
	 * month is zero-based, as DatePickerDialog takes it. onCreate sets all three from today, and
	 * DatePickedListener overwrites them after each pick.
	 */
	int month;
	int day;
	/** 对话框内容 */
	private String[] dialogItems;
	/** 输入框内容 */
	private String dialogTitle;
	/** 回调js函数内容 */
	String scriptTemplate;
	/** 日期控件 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/** 日期控件接口 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickedListener(
			this);
	/**
	 * selectedDate holds the last pick wrapped in single quotes, ready to drop into a script.
	 * minDate and maxDate are yyyy-MM-dd strings, and the range check runs only when minDate has
	 * exactly 10 characters.
	 */
	String selectedDate;
	String minDate;
	String maxDate;
	String minErrorMsg;
	String maxErrorMsg;
	private String phoneNumber = "";
	/**
	 * Cursor over the picked contact; it is closed in the finally block of onActivityResult.
	 */
	Cursor contactCursor = null;
	String[] dialogOptions;
	/**
	 * Name of the page's JavaScript function that receives each phone number found for a picked
	 * contact.
	 */
	String functionName;

	/**
	 * Returns the string "true" unless menuId matches, ignoring case, the id at index 1, 2 or 3 of
	 * shortcutItems; index 0 is not checked. The list must hold at least four items, or get
	 * throws.
	 */
	public String notInShortcuts(String menuId) {
		boolean flag = true;
		if (this.shortcutItems.get(1).getId().equalsIgnoreCase(menuId) || this.shortcutItems.get(2).getId().equalsIgnoreCase(menuId) || this.shortcutItems.get(3).getId().equalsIgnoreCase(menuId)) {
			flag = false;
		}

		if (flag) {
			return "true";
		} else {
			return "false";
		}
	}

	/** 初始化快捷方式 */
	public void initShortcutMenu() {
		this.shortcutGrid = (GridView) super.findViewById(R.id.shortcut_menu);
		// The adapter wraps the shortcutItems list object present at this call, so onCreate fills
		// or replaces that list before calling this method.
		this.shortcutAdapter = new BusinessItemAdapter(this,
				this.shortcutItems);
		this.shortcutGrid.setAdapter(this.shortcutAdapter);
		this.shortcutGrid
				.setOnItemClickListener(new ShortcutItemClickListener(this));
	}

	public void setDialogData(String inputTitle, String[] options,
			String[] msgOptions) {
		// 对话框内容
		this.dialogTitle = inputTitle;
		// onCreateDialog builds the single-choice list for id 1 from dialogTitle and dialogItems.
		this.dialogItems = options;
		// 回调js函数内容
		this.dialogOptions = msgOptions;
	}

	/** 切换到业务查询子菜单 */
	public void showPage(String url) {
		// Does nothing before onCreate has found both layouts. pageView must already exist, since
		// loadUrl is called on it with an empty title.
		if (this.menuLayout == null || this.contentLayout == null)
			return;

		this.menuLayout.setVisibility(View.GONE);
		this.contentLayout.setVisibility(View.VISIBLE);
		this.pageView.loadUrl(url, "");
	}

	/** 初始化业务查询菜单 */
	public void initMenu() {
		// Builds the eight-item menu in a fixed order; MenuItemClickListener indexes menuItems by
		// grid position, so the list order and the adapter order must match.
		currentItem = MenuRegistry.findMenuItem("2001");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("2003");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("2004");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("2005");
		menuItems.add(currentItem);

		currentItem = MenuRegistry.findMenuItem("2006");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("2007");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("2008");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("2009");
		menuItems.add(currentItem);
		this.menuGrid = ((DragGridView) super.findViewById(R.id.menu));
		this.menuGrid.setAdapter(new BusinessGridAdapter(this, this.menuItems));
		this.menuGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		this.menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
		// Drops on the shortcut bar are reported through this listener with a slot number and the
		// dragged position.
		this.menuGrid.setPageListener(new BusinessSlotListener(this));// 设置页面变换监听器

	}

	/** 初始化退出按钮 */
	public void initExitButton() {
		this.exitButton = (Button) super.findViewById(R.id.exitbtn);

		this.exitButton.setOnClickListener(new ShowLogoutDialogListener(this));
	}

	/** 切换到业务查询菜单 */
	public void showMenu() {
		if (this.menuLayout == null || this.contentLayout == null)
			return;

		this.menuLayout.setVisibility(View.VISIBLE);
		// Focus goes to the menu so that key events reach it once the content page is hidden.
		this.menuLayout.setFocusable(true);
		this.menuLayout.requestFocus();
		this.contentLayout.setVisibility(View.GONE);
	}

	/** 获取页面，供回调用 */
	public WebPanel getPageView() {
		return this.pageView;
	}

	public void saveShortcuts() {
		SharedPreferences sharedPre = BusinessActivity.this
				.getSharedPreferences("newlist", 0);
		SharedPreferences.Editor editor = sharedPre.edit();
		// Writes the count and one id per index under shortcutid0, shortcutid1 and so on. Keys
		// beyond a shrunk count stay stored, but onCreate reads only up to list_size. commit
		// writes synchronously.
		editor.putInt("list_size", this.shortcutItems.size());
		for (int i = 0; i < this.shortcutItems.size(); i++) {
			editor.remove("shortcutid" + i);
			editor.putString("shortcutid" + i, this.shortcutItems.get(i).getId());
		}
		editor.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Every result, whatever its requestCode or resultCode, is handled as a contact pick.
			// A null data throws here and is caught and logged below.
			Uri contactData = data.getData();

			this.contactCursor = this.getContentResolver().query(contactData, null,
					null, null, null);

			while (this.contactCursor.moveToNext()) {
				this.contactId = this.contactCursor.getString(this.contactCursor
						.getColumnIndex(ContactsContract.Contacts._ID));
				// Looks up all phone rows of that contact by its _ID. Each number is sent to the
				// page separately, so a contact with two numbers triggers two script calls.
				Cursor phone = this.getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = ?", new String[] { String.valueOf(this.contactId) }, null);

				while (phone.moveToNext()) {
					this.phoneNumber = phone.getString(phone
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					// The +86 prefix is removed and surrounding spaces are trimmed before the
					// number is escaped and passed on.
					this.phoneNumber = this.phoneNumber.replace("+86", "")
							.trim();
					// 号码作为js字符串参数传入，需转义
					this.pageView.getWebkit().loadUrl(
							"javascript:" + this.functionName + "('"
									+ this.phoneNumber.replace("\\", "\\\\").replace("'", "\\'") + "')");
				}
			}
		} catch (Exception ee) {
			Logger.logInfo("PhoneNoListActivity", ee.toString());
		} finally {
			// Closes only the contact cursor; it may be null if the query was never reached.
			if (this.contactCursor != null)
				this.contactCursor.close();
		}
	}

	/** 初始化主页面，如果有子菜单，则根据菜单id跳转到子菜单 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.business_main);
		// 获取屏幕参数
		ScreenMetrics.updateMetrics(this);
		// 从xml中读取列表
		SharedPreferences sharedPre = this.getSharedPreferences("newlist", 0);
		int list_size = sharedPre.getInt("list_size", 0);
		// A stored count restores the saved order. Otherwise five defaults are used, with the 2010
		// item at index 0, which ShortcutItemClickListener treats as leaving the screen.
		if (list_size > 0) {
			this.shortcutItems = new ArrayList<MenuItem>();
			for (int i = 0; i < list_size; i++) {
				String id = sharedPre.getString("shortcutid" + i, "");
				currentItem = MenuRegistry.findMenuItem(id);
				this.shortcutItems.add(currentItem);
			}
		} else {
			currentItem = MenuRegistry.findMenuItem("2010"); // “返回”
			this.shortcutItems.add(currentItem);
			currentItem = MenuRegistry.findMenuItem("2001");
			this.shortcutItems.add(currentItem);
			currentItem = MenuRegistry.findMenuItem("2003");
			this.shortcutItems.add(currentItem);
			currentItem = MenuRegistry.findMenuItem("2004");
			this.shortcutItems.add(currentItem);
			currentItem = MenuRegistry.findMenuItem("2014");
			this.shortcutItems.add(currentItem);
		}
		// Both layouts must be found before the init methods and showPage run, since showPage
		// returns early while either is null.
		this.menuLayout = ((LinearLayout) super.findViewById(R.id.menulayout));
		this.contentLayout = ((LinearLayout) super.findViewById(R.id.contentlayout));
		this.initExitButton();
		this.initShortcutMenu();
		this.initMenu();
		Bundle savedState = super.getIntent().getExtras();
		// A non-empty url extra opens straight onto that page with a new WebPanel. Without it, the
		// menu stays as laid out and pageView stays null until an item is tapped.
		if (savedState != null) {
			String url = savedState.getString("url");
			if (url != null && !"".equalsIgnoreCase(url)) {
				this.contentLayout.removeAllViews();
				GuideWebView webView = new GuideWebView(this, null);
				this.pageView = new WebPanel(this, this,
						webView);
				this.contentLayout
						.addView(this.pageView.createView());

				this.showPage(url);
			}
		}
		// 时间控件
		String currentDate = this.dateFormat.format(new Date());
		// Splits today's yyyy-MM-dd string into its parts; the month is shifted down by one to the
		// zero-based form that DatePickerDialog uses.
		String dates[] = currentDate.split("-");
		this.year = Integer.parseInt(dates[0]);
		this.month = Integer.parseInt(dates[1]) - 1;
		this.day = Integer.parseInt(dates[2]);
	}

	/** 当点击到日期控件、对话框时 */
	@Override
	protected Dialog onCreateDialog(int dialogId) {
		Dialog dialog = null;

		// Id 0 builds the date picker from the stored year, month and day. Id 1 builds a
		// single-choice list with the first item checked, and its clicks go to ScriptRunListener.
		// Any other id returns null.
		switch (dialogId) {
		case 0:
			this.datePickerDialog = new DatePickerDialog(this,
					this.dateSetListener, this.year, this.month, this.day);
			// The dialog itself serves as the positive button's listener, so pressing it runs
			// DatePickerDialog's own click handling, which reports the date to dateSetListener.
			this.datePickerDialog.setButton(this.getResources().getString(
					R.string.datapickershure), this.datePickerDialog);
			this.datePickerDialog.setButton2(this.getResources().getString(
					R.string.datapickercancle), (DialogInterface.OnClickListener) null);
			dialog = this.datePickerDialog;
			break;
		case 1:
			dialog = new AlertDialog.Builder(this).setTitle(this.dialogTitle)
					.setSingleChoiceItems(this.dialogItems, 0,
							new ScriptRunListener(this)).create();
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		// The shortcut order is saved first, before the navigation calls run.
		this.saveShortcuts();
		NavigationUtil.logoutAndNavigate(this);
		NavigationUtil.ignore(this);
		super.onDestroy();
	}

	/** 监听按键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {

			try {
				// Back on the menu acts as a press on the exit button, and back on a page is
				// swallowed. Both return false without calling super, so super.onKeyDown runs only
				// if an exception is thrown here.
				if (this.menuLayout.getVisibility() == View.VISIBLE)
					this.exitButton.performClick();
				return false;
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/** 程序暂停 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			// pageView is null until a page has been created; any error while dismissing is
			// ignored so that pausing carries on.
			if (this.pageView != null) {
				this.pageView.dismissDialog();
			}
		} catch (Exception ignore) {
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
}
