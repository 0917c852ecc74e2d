/*
 * Edits the server connection settings (IP, port, path, SSL), can prefill the form from a saved
 * history entry, and saves. Saving rewrites the preferences, rebuilds AppConfig's protocol and
 * both base URLs, and adds "ip#port#path" to the ";"-separated history list. initView must run
 * first, because it opens prefs and binds the fields that saving and history reading use.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.TitleBarView;

public class SettingActivity extends BaseActivity2
{
	SharedPreferences prefs;
	EditText ipEdit;
	EditText portEdit;
	EditText pathEdit;
	CheckBox sslCheck;
	Button saveButton;
	String pendingIp = null;
	String pendingPort = null;
	String pendingPath = null;

	/**
	 * Splits SETTING_HIS_LIST on ";". For example, "a#1#x;b#2#y" gives two entries, and an empty
	 * or missing value gives a zero-length array.
	 */
	private String[] getSavedServerHistory()
	{
		String[] result = new String[0];

		String name = "SETTING_HIS_LIST";
		String oldValue = prefs.getString(name, "");
		if (!AppUtils.isEmpty(oldValue))
		{
			if (oldValue.indexOf(";") > -1)
			{
				result = oldValue.split(";");
			}
			else
			{
				result = new String[] { oldValue };
			}
		}

		return result;
	}

	/**
	 * Despite its name, this saves the settings. It clears all preferences first, after reading the
	 * history list, which is written back with the current entry added.
	 */
	final void saveServerSettings()
	{
		// The history is read before the clear, which would otherwise erase it.
		String name = "SETTING_HIS_LIST";
		String oldValue = prefs.getString(name, "");
		// Clear removes every key in this preference file, not only the ones rewritten below.
		prefs.edit().clear().commit();
		String value = ipEdit.getText().toString().trim();
		name = "SETTING_IP";
		prefs.edit().putString(name, value).commit();

		value = portEdit.getText().toString().trim();
		name = "SETTING_PORT";
		prefs.edit().putString(name, value).commit();

		value = pathEdit.getText().toString().trim();
		name = "PROJECT_PATH";
		prefs.edit().putString(name, value).commit();

		boolean value1 = sslCheck.isChecked();
		name = "SETTING_SSL";
		prefs.edit().putBoolean(name, value1).commit();

		// The values are read back from the preferences, which now hold the trimmed field text.
		AppConfig.serverIp = prefs.getString("SETTING_IP", "");
		AppConfig.serverPort = prefs.getString("SETTING_PORT", "");
		AppConfig.projectPath = prefs.getString("PROJECT_PATH", "");

		if (prefs.getBoolean("SETTING_SSL", false))
		{
			AppConfig.protocol = "https://";
		}
		else
		{
			AppConfig.protocol = "http://";
		}

		AppConfig.mainBaseUrl = AppConfig.protocol + AppConfig.serverIp + ":"
				+ AppConfig.serverPort + "/" + AppConfig.projectPath + "/";

		AppConfig.bankBaseUrl = AppConfig.protocol + AppConfig.serverIp + ":"
				+ AppConfig.serverPort + "/" + AppConfig.projectPath + "/";

		// 如果已有该记录则不添加
		String history = AppConfig.serverIp + "#" + AppConfig.serverPort + "#"
				+ AppConfig.projectPath;
		if (!AppUtils.isEmpty(oldValue))
		{
			// Presence is checked by substring over the whole list, so an entry contained inside
			// an existing one is not appended.
			if (oldValue.indexOf(history) < 0)
			{
				oldValue += ";" + history;
			}
		}
		else
		{
			oldValue = history;
		}

		// 保存WEB地址;
		name = "WEB_ROOT";
		prefs.edit().putString(name, AppConfig.mainBaseUrl).commit();
		// 保存CMNet 地址;
		name = "CMNET_ROOT";
		prefs.edit().putString(name, AppConfig.bankBaseUrl).commit();

		// 保存历史;
		name = "SETTING_HIS_LIST";
		prefs.edit().putString(name, oldValue.trim()).commit();

		new AlertDialog.Builder(host)
				.setTitle(getResources().getString(R.string.alertMsg))
				.setMessage(R.string.save_complete)
				.setPositiveButton(
						getResources().getString(R.string.submit),
						new NoOpDialogListener(this))
				.show();

	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.setting_setting;
	}

	@Override
	protected void initView()
	{
		initTitleBar();
		// Registers this screen with the application's activity list.
		MobileBankApplication.getInstance().addActivity(this);

		saveButton = (Button) findViewById(R.id.btnSave);
		saveButton.setOnClickListener(new SettingActionListener(this));

		prefs = this.getSharedPreferences(AppConfig.sharedPrefsName,
				Context.MODE_PRIVATE);

		ipEdit = (EditText) findViewById(R.id.txtIP);
		portEdit = (EditText) findViewById(R.id.txtPort);
		pathEdit = (EditText) findViewById(R.id.txtServerName);
		sslCheck = (CheckBox) findViewById(R.id.chkSSL);

		ipEdit.setText(AppConfig.serverIp);
		portEdit.setText(AppConfig.serverPort);
		pathEdit.setText(AppConfig.projectPath);

		if ("http://".equals(AppConfig.protocol))
		{
			sslCheck.setChecked(false);
		}
		else
		{
			sslCheck.setChecked(true);
		}

		Bundle data = getIntent().getExtras();
		if (data != null)
		{
			// 截取序号
			Integer itemIndex = Integer.valueOf(data.getInt("SelectHisIndex"));
			if (itemIndex != null)
			{
				// 读取记录

				String[] hisList = getSavedServerHistory();

				// 截取数据
				String hisText = hisList[itemIndex];

				// The -1 limit keeps trailing empty parts, so "a#1#" still yields three fields and
				// index 2 is an empty path.
				String[] hisDetail = hisText.split("#", -1);

				ipEdit.setText(hisDetail[0]);
				portEdit.setText(hisDetail[1]);
				pathEdit.setText(hisDetail[2]);
			}
		}

	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initListener()
	{
	}

	/**
	 * 设置标题栏
	 */
	public void initTitleBar()
	{
		LinearLayout layout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);

		layout.addView(titleBar.prepareView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Empty left text; the listener below finishes this screen.
		titleBar.setLeftButtonText("", "");

		// 返回触发事件
		titleBar.setLeftButtonAction(new FinishSettingListener(this));

		// 标题
		titleBar.setTitle(getResources().getString(R.string.setting));

	}

	@Override
	protected void onDestroy()
	{
		NavigationUtil.ignore((Object) this);
		super.onDestroy();

	}

}
