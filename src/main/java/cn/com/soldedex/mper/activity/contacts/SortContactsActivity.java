/*
 * A screen that lists payees to choose from, with an alphabet side bar, a filter box and a title
 * bar. initView finds the views, initData attaches listeners built around this activity, and
 * initListener reads the intent, builds and shows a loading dialog and starts a load thread.
 * mergeContacts puts recent payees ahead of all payees, giving each of the latter an index letter,
 * and filterContacts narrows the payees by name or pinyin prefix, sorts with ContactComparator and
 * hands the result to the adapter.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.views.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortContactsActivity extends BaseActivity2 {
	MobileBankApplication application;
	private TextView searchButton;
	ListView listView;
	private SideBar sideBar;
	private TextView dialogText;
	private LinearLayout topBar;
	ClearEditText filterEdit;
	ContactsAdapter adapter;
	ContactParser parser = new ContactParser();
	ContactComparator comparator;
	private PinyinConverter pinyinConverter;
	/**
	 * Package-private, so other classes in this package, such as those given this activity, can
	 * reach these lists.
	 */
	List<PayeeDetail> oftenPayees;
	List<PayeeDetail> allPayees;
	String url;
	List<ContactItem> contactList;
	Handler handler = new LoadingHandler(this);
	private TitleBarView titleBar = null;
	InputMethodManager inputMethodManager;
	FrameLayout loadingLayout;
	Dialog loadingDialog;
	AnimationDrawable loadingAnimation;
	private String payeeType;

	@Override
	protected int getLayoutId() {
		return R.layout.contracts;
	}

	@Override
	protected void initView() {
		application = (MobileBankApplication) this.getApplication();
		searchButton = (TextView) findViewById(R.id.btnContactSearch);
		listView = (ListView) findViewById(R.id.country_lvcountry);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		topBar = (LinearLayout) findViewById(R.id.llTopBar);
		sideBar.setTextView(dialogText);
	}

	@Override
	protected void initData() {
		searchButton.setOnClickListener(new ShowInputClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener(this));
		listView.setOnItemClickListener(new PayeeItemClickListener(this));
		filterEdit.addTextChangedListener(new FilterTextWatcher(this));
	}

	@Override
	protected void initListener() {

		application.setContactsPageOpen(true);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Both extras are null when the intent lacks them.
		payeeType = getIntent().getStringExtra("payeetype");
		url = getIntent().getStringExtra("url");

		loadingLayout = new FrameLayout(host);
		loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingLayout.setBackgroundResource(R.anim.loading_animation);

		loadingDialog = new Dialog(host, R.style.loading_dialog);
		// The back key can cancel the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);

		loadingDialog.setContentView(loadingLayout);
		// Needs topBar from initView.
		initTitleBar();
		showLoading();

		pinyinConverter = PinyinConverter.getInstance();
		comparator = new ContactComparator();
		// Starts a ContactsLoadThread holding this activity and returns at once.
		loadData();
	}

	private List<ContactItem> toContactItems(List<PayeeDetail> dataArray) {
		List<ContactItem> list = new ArrayList<ContactItem>();
		ContactItem accountAll;
		for (int i = 0; i < dataArray.size(); i++) {
			accountAll = new ContactItem();
			accountAll.setDetail(dataArray.get(i));
			String pinyin = pinyinConverter.toPinyin(dataArray.get(i)
					.getAccountName());
			// The index letter comes from the first pinyin character: "张三" gives "zhangsan", so
			// "Z"; a name starting with a digit or symbol gets "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				accountAll.setCatalog(sortString.toUpperCase());
			} else {
				accountAll.setCatalog("#");
			}
			list.add(accountAll);
		}
		return list;
	}

	/**
	 * Recent payees from the first list, which may be null or empty, all go into the 最近收款人 catalog
	 * without conversion; each payee of the second list, which must not be null, gets an index
	 * letter from its name.
	 */
	List<ContactItem> mergeContacts(List<PayeeDetail> dataArray,
			List<PayeeDetail> dataArray2) {
		List<ContactItem> list = new ArrayList<ContactItem>();
		// 最近收款人
		if (dataArray != null && dataArray.size() != 0) {
			ContactItem accountAll2;
			for (int j = 0; j < dataArray.size(); j++) {
				accountAll2 = new ContactItem();
				accountAll2.setDetail(dataArray.get(j));
				accountAll2.setCatalog("最近收款人");
				list.add(accountAll2);
			}
		}

		// 全部联系人
		ContactItem accountAll;
		for (int i = 0; i < dataArray2.size(); i++) {
			accountAll = new ContactItem();
			accountAll.setDetail(dataArray2.get(i));
			String accountName = dataArray2.get(i).getAccountName();
			// A null name is treated as empty, which yields catalog "#", and the item is still
			// added.
			String pinyin = pinyinConverter.toPinyin(accountName == null ? ""
					: accountName);
			String sortString = pinyin.length() == 0 ? "" : pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				accountAll.setCatalog(sortString.toUpperCase());
			} else {
				accountAll.setCatalog("#");
			}
			// A name whose text is "null" in any case is left out, even though its catalog was
			// already set.
			if (!"null".equalsIgnoreCase(accountName)) {
				list.add(accountAll);
			}

		}
		return list;
	}

	@SuppressLint("DefaultLocale")
	void filterContacts(String filterStr) {
		List<ContactItem> filterDateList = new ArrayList<ContactItem>();
		String queryString = filterStr.toLowerCase();
		if (TextUtils.isEmpty(queryString)) {
			// An empty filter reuses contactList itself, so the sort below reorders that list in
			// place.
			filterDateList = contactList;
		} else {
			filterDateList.clear();
			// A non-empty filter rebuilds items from allPayees on each call, so none of them
			// carries the 最近收款人 catalog.
			List<ContactItem> list = toContactItems(allPayees);
			for (ContactItem sortKey : list) {
				String name = sortKey.getDetail().getAccountName();
				// A name matches if it contains the query lower-cased or upper-cased, or if its
				// pinyin starts with the lower-cased query: "zh" matches "张三" through "zhangsan",
				// and "ab" matches a name containing "ab" or "AB".
				if (name.indexOf(queryString.toString()) != -1
						|| name.indexOf(queryString.toUpperCase().toString()) != -1
						|| pinyinConverter.toPinyin(name).startsWith(
								queryString.toString())) {
					filterDateList.add(sortKey);
				}
			}
		}

		Collections.sort(filterDateList, comparator);
		adapter.setItems(filterDateList);
	}

	/**
	 * Logs the session out, then switches the right title-bar button of each other activity whose
	 * static title bar exists to the login style and label; null title bars are skipped.
	 */
	final void resetTopBarsToLogin() {
		UserSession.getInstance().logout();
		if (null != GengDuoActivity.titleBar) {
			GengDuoActivity.titleBar.setRightButtonStyle(
					R.drawable.top_bar_out_login, host.getResources()
							.getString(R.string.loginSubmit));
		}
		if (null != JinRongActivity.titleBar) {
			JinRongActivity.titleBar.setRightButtonStyle(
					R.drawable.top_bar_out_login, host.getResources()
							.getString(R.string.loginSubmit));
		}
		if (null != ShengHuoActivity.titleBar) {
			ShengHuoActivity.titleBar.setRightButtonStyle(
					R.drawable.top_bar_out_login, host.getResources()
							.getString(R.string.loginSubmit));
		}
		if (null != MyLoveActivity.instance && null != MyLoveActivity.instance.titleBar) {
			MyLoveActivity.instance.titleBar.setRightButtonStyle(
					R.drawable.top_bar_out_login, host.getResources()
							.getString(R.string.loginSubmit));
		}

	}

	private void initTitleBar() {
		this.titleBar = new TitleBarView(host);
		topBar.addView(titleBar.prepareView(),
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		titleBar.setTitle(getResources().getString(R.string.to_choose_contacts));
		titleBar.setLeftButtonText("",
				getResources().getString(R.string.reback));
		titleBar.setLeftButtonAction(new HideKeyboardClickListener(this));

	}

	private void showLoading() {
		loadingDialog.show();
		Message msg = new Message();
		msg.what = 3;
		handler.sendMessage(msg);
	}

	private void loadData() {
		new ContactsLoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		// Closes the dialog before clearing the field, and resets the page-open flag set in
		// initListener.
		loadingDialog.dismiss();
		loadingDialog.cancel();
		loadingDialog = null;
		application.setContactsPageOpen(false);
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
}
