/*
 * Welcome screen filled from the launching intent's extras. onCreate shows the customer name, last
 * login time and pending-transaction count. It stores the phone in MobileBankApplication.userPhone
 * and registers the activity with the application. When ACLIST is false it asks a yes/no question
 * answered through WelcomeBusinessClickListener or WelcomeSkipClickListener. Clicking the main
 * layout goes through EnterMainClickListener, and back logs the session out and finishes.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {
	ListView listView = null;
	BaseAdapter adapter = null;
	private ArrayList<Map<String, String>> dataList = null;
	String url = "";
	private String isNormal = "";
	public List<Object> items = null;
	public int count = 0;
	public Handler handler = new WelcomeListHandler(this);
	public Handler refreshHandler = new WelcomeToastHandler(this);
	public ProgressDialog progressDialog = null;
	public Context context = null;
	protected String pendingName = null;
	public int index = 0;
	private String lastLoginTime;
	private String noConfirmTransNum;
	private String cifName;
	private LinearLayout mainSystemLayout;
	private TableRow welLayout;// 欢迎 布局
	
	private TextView welcomeTextView;
	private String cifSeq;
	private String phone;

	public int getListViewId() {
		return R.id.noconfirmtrans_listview;
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.welcomepage);
		MobileBankApplication.getInstance().addActivity(this);
		welLayout = (TableRow) findViewById(R.id.wel_layout);
		listView = (ListView) findViewById(this.getListViewId());
		welcomeTextView = (TextView) findViewById(R.id.weltv);
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// The activity needs to be started with extras, since data is used without a null check.
		url = data.getString("url");

		// The key is read as spelled, isNomal. YES in any letter case shows the welcome text; any
		// other value, or none, hides it.
		isNormal = data.getString("isNomal");
		if ("YES".equalsIgnoreCase(isNormal)) {
			welcomeTextView.setVisibility(View.VISIBLE);
		} else {
			welcomeTextView.setVisibility(View.GONE);
		}
		// getBoolean defaults to false, so a missing ACLIST also shows the dialog.
		if (!data.getBoolean("ACLIST")) {
			new AlertDialog.Builder(this).setMessage(
					this.getString(R.string.shangguanzhanghutishi)).setPositiveButton(
					"是", new WelcomeBusinessClickListener(this)).setNegativeButton("否",
					new WelcomeSkipClickListener(this)).show();
		}
		/**
		 * 读取传入的参数
		 */
		noConfirmTransNum = data.getString("NoConfirmTransNum");
		cifName = data.getString("Cif_Name");
		lastLoginTime = data.getString("last_login_time");
		cifSeq = (String) data.getString("cifseq");
		phone = (String) data.getString("phone");
		MobileBankApplication.userPhone = phone;
		/*
		 * 展示欢迎语以及最后一次登录时间
		 */
		TextView noConfirmTrans = (TextView) findViewById(R.id.NoConfirmTransNum);
		noConfirmTrans.setText(noConfirmTransNum);
		TextView welcome_name = (TextView) findViewById(R.id.welcome_how_are_you);
		// A missing Cif_Name is shown as the text null, because string concatenation turns null
		// into "null".
		welcome_name.setText(getResources().getString(R.string.welcome_how_are_you) + cifName+",您好");

		TextView lastLogintime = (TextView) findViewById(R.id.last_login_time);
		lastLogintime.setText(getResources().getString(R.string.last_login_time) + lastLoginTime);
		mainSystemLayout = (LinearLayout) findViewById(R.id.mainsystem);// 主界面
		mainSystemLayout.setOnClickListener(new EnterMainClickListener(this));// 进入主界面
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
}
