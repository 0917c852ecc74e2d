/*
 * Second welcome screen, built by BaseActivity2 from welcomepage2. initView reads the identity
 * type and number, name, phone, cif sequence and pending-transaction count from the extras. It
 * masks the phone and identity number, and swaps the welcome row for the button area when
 * transactions are pending. It asks the same yes/no question as WelcomeActivity when ACLIST is
 * false, then starts UserInfoUtil's asynchronous user-info load. onStop drops the list view, image
 * view and data list references.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WelcomeActivity2 extends BaseActivity2 {
	private String noConfirmTransNum;
	private String cifName;
	private String phone;
	private String identityNo;

	private String cifSeq;

	ListView listView = null;
	/**
	 * welcomepage2.xml的界面
	 */
	private TableRow welLayout;
	BaseAdapter adapter = null;
	private TextView identityTypeView;
	private TextView newsTextView;
	private TextView identyView;
	private LinearLayout welcomeBtnLayout;
	private TextView phoneView;
	private TextView userView;
	private String identityTypeText = "";
	private ArrayList<Map<String, String>> dataList = null;
	String url = "";
	private String isNormal = "";
	public List<Object> items = null;
	public int count = 0;
	public Handler handler11 = new WelcomeListHandler2(this);
	public Handler refreshHandler = new WelcomeToastHandler2(this);
	public ProgressDialog progressDialog = null;
	public Context context = null;
	protected String pendingName = null;
	public int index = 0;
	private ImageView imageView;

	public int getListViewId() {
		return R.id.noconfirmtrans_listview;
	};
	@Override
	protected int getLayoutId() {
		return R.layout.welcomepage2;
	}

	@Override
	protected void initView() {
		
		welLayout = (TableRow) findViewById(R.id.wel_layout);
		newsTextView = (TextView) findViewById(R.id.news_tv);
		
		listView = (ListView) findViewById(this.getListViewId());
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		url = data.getString("url");
		// The key is read as spelled, isNomal. YES in any letter case shows the news text;
		// anything else hides it.
		isNormal = data.getString("isNomal");
		if ("YES".equalsIgnoreCase(isNormal)) {
			newsTextView.setVisibility(View.VISIBLE);
		} else {
			newsTextView.setVisibility(View.GONE);
		}
		if (!data.getBoolean("ACLIST")) {
			new AlertDialog.Builder(this).setMessage(
					this.getString(R.string.shangguanzhanghutishi)).setPositiveButton(
					"是", new WelcomeBusinessClickListener2(this)).setNegativeButton("否",
					new WelcomeSkipClickListener2(this)).show();
		}
		/**
		 * 读取传入的参数
		 */
		/* 证件类型 */
		identityTypeText = data.getString("Identity_Type");
		identityTypeView = (TextView) findViewById(R.id.identity_iype);
		identityTypeView.setText(identityTypeText);
		cifSeq = (String)data.getString("cifseq");
		cifName = data.getString("Cif_Name");
		/* 手机号码 */
		phone = (String)data.getString("phone");
		
		// 通过全局变量保存手机号码
		MobileBankApplication.userPhone = phone;
		/* 证件号码 */
		identityNo = data.getString("Identity_No");
		/* 未完成交易数量 */
		noConfirmTransNum = data.getString("NoConfirmTransNum");
		TextView noConfirmTrans = (TextView) findViewById(R.id.NoConfirmTransNum);
		noConfirmTrans.setText(noConfirmTransNum);
		// 如果有未完成的交易才显示该布局
		if (Integer.valueOf(noConfirmTransNum) > 0) {
			welLayout.setVisibility(View.GONE);
			LinearLayout temp1 = (LinearLayout) findViewById(R.id.welcome_btn_content);
			temp1.setVisibility(View.VISIBLE);
		}

		userView = (TextView) findViewById(R.id.wel_user);
		userView.setText(cifName);

		/* 手机号码限制 */
		phoneView = (TextView) findViewById(R.id.wel_phone);
		// Keeps the first 3 and last 4 characters, so 12345678901 becomes 123****8901. The phone
		// needs at least 4 characters or substring throws.
		phoneView.setText(phone.substring(0, 3) + "****"
				+ phone.substring(phone.length() - 4, phone.length()));

		/* 身份证号码限制 */
		identyView = (TextView) findViewById(R.id.identy);
		// Numbers of up to 8 characters keep 2 at each end, and longer ones keep 4. For example,
		// 12345678 becomes 12***78 and 1234567890 becomes 1234***7890. Fewer than 2 characters
		// throws.
		if (identityNo.length() <= 8) {
			identyView.setText(identityNo.substring(0, 2) + "***"
					+ identityNo.substring(identityNo.length() - 2, identityNo.length()));
		} else {
			identyView.setText(identityNo.substring(0, 4) + "***"
					+ identityNo.substring(identityNo.length() - 4, identityNo.length()));
		}
		welcomeBtnLayout = (LinearLayout) findViewById(R.id.mainsystem);// 主界面
		welcomeBtnLayout.setOnClickListener(new EnterMainClickListener2(this));// 进入主界面
		// Passed this activity only after every view above has been filled.
		UserInfoUtil.getInstance().loadUserInfoAsync(this);
	}

	@Override
	protected void initData() {
	
	}

	@Override
	protected void initListener() {

	}
	@Override
	protected void onDestroy() {
		NavigationUtil.ignore((Object) this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back logs the session out and finishes, then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UserSession.getInstance().logout();
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStop() {
		// After onStop, listView, imageView and dataList are null, so code that runs later must
		// not use them without looking them up again. System.gc only requests a collection.
		dataList = null;
		imageView = null;
		listView = null;
		System.gc();
		super.onStop();
	}
}
