/*
 * Handles every button on the financial screen in two steps. First, the switch records the choice
 * in the activity's shared currentIndex and defaultText fields and in this listener's modelCode or
 * intent. Then an if-chain on currentIndex builds a Bundle and starts the matching activity.
 * Because these values live in fields, a value set by an earlier click stays until a later click
 * overwrites it. Without a network connection, nothing is routed and openBusinessPage is called
 * instead.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.financialassistant.FinancialAssistant;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.DeviceInfo;

/**
 * Maps each financial button to currentIndex, and sometimes to a URL or model code, then starts
 * the screen for that index. Indexes 1, 5 and 9 need login and send unlogged users to checkLockAndLaunch with
 * the same bundle.
 */
class JinRongClickListener implements View.OnClickListener {

	final JinRongActivity activity;

	/**
	 * Session singleton captured once at construction and used for the login checks of indexes 1,
	 * 5 and 9; index 7 asks UserSession directly.
	 */
	UserSession user;

	/**
	 * Reused across clicks. For index 2 the switch sets it, because that branch only adds extras
	 * to whatever intent is already here and starts it.
	 */
	Intent intent;

	Bundle bundle;

	/**
	 * Sent as the "modle" extra for index 5. It starts empty and is never reset, so it keeps the
	 * last value a button gave it.
	 */
	String modelCode;

	JinRongClickListener(JinRongActivity activity) {
		this.activity = activity;
		user = UserSession.getInstance();
		intent = null;
		bundle = null;
		modelCode = "";
	}

	@Override
	public void onClick(View v) {
		// Checked before any field is touched, so an offline click leaves currentIndex and the
		// other fields as they were.
		if (!activity.isNetworkAvailable()) {
			activity.openBusinessPage(activity);
			return;
		}
		// 根据按钮确定跳转方式
		switch (v.getId()) {
		// Buttons 01 and 11 share index 1 but take different bank URLs from UrlConfig. A click
		// whose id has no case keeps the previous currentIndex, so the if-chain below repeats that
		// choice.
		case R.id.sys_financial_btn_01:
			activity.defaultText = UrlConfig.getBankUrl("BUSINESS_01_URL");
			activity.currentIndex = 1;
			break;
		case R.id.sys_financial_btn_07:
			activity.currentIndex = 6;
			break;
		case R.id.sys_financial_btn_15:
			activity.currentIndex = 7;
			break;
		case R.id.sys_financial_btn_02:
			activity.currentIndex = 5;
			modelCode = "01";
			break;
		case R.id.sys_financial_btn_03:
			activity.currentIndex = 9;
			activity.defaultText = UrlConfig.getBankUrl("BUSINESS_ZCFZ_URL");
			break;
		case R.id.sys_financial_btn_04:
			// Most product buttons share index 5 and differ only in modelCode. For example, btn_04
			// gives index 5 with modelCode "03", which reaches NewModel as the "modle" extra
			// alongside radio "2".
			activity.currentIndex = 5;
			modelCode = "03";
			break;
		case R.id.sys_financial_btn_05:
			activity.currentIndex = 5;
			modelCode = "02";
			break;
		case R.id.sys_financial_btn_06:
			activity.currentIndex = 5;
			modelCode = "04";
			break;
		case R.id.sys_financial_btn_08:
			activity.currentIndex = 5;
			modelCode = "08";
			break;
		case R.id.sys_financial_btn_09:
			activity.currentIndex = 5;
			modelCode = "06";
			break;
		case R.id.sys_financial_btn_10:
			activity.currentIndex = 5;
			modelCode = "11";
			break;
		case R.id.sys_financial_btn_11:
			activity.currentIndex = 1;
			activity.defaultText = UrlConfig.getBankUrl("BUSINESS_YLJR_URL");
			break;
		case R.id.sys_financial_btn_14:
			activity.currentIndex = 5;
			modelCode = "14";
			break;
		case R.id.sys_financial_btn_12:
			intent = new Intent(activity.host, WangDianChaXun.class);
			activity.currentIndex = 2;
			break;
		case R.id.sys_financial_btn_19:
			modelCode = "21";
			activity.currentIndex = 5;
			break;
		case R.id.sys_financial_btn_13:
			intent = new Intent(activity.host, FinancialAssistant.class);
			activity.currentIndex = 2;
			break;
		case R.id.sys_financial_btn_20:
			modelCode = "23";
			activity.currentIndex = 5;
			break;
		case R.id.sys_financial_btn_17:
			activity.currentIndex = 10;
			break;
		case R.id.sys_financial_btn_21:
			activity.currentIndex = 10;
			break;
		case R.id.sys_financial_btn_22:
			activity.currentIndex = 11;
			break;
		case R.id.sys_financial_btn_23:
			activity.currentIndex = 12;
			break;
		case R.id.sys_financial_btn_24:
			activity.currentIndex = 13;
			break;
		}
		// Index 1 opens the chosen bank URL in NewBBarActivity with radio "2" once the user is
		// logged in.
		if (activity.currentIndex == 1) {

			bundle = new Bundle();

			bundle.putString("url", activity.defaultText);
			bundle.putString("radio", "2");
			if (!user.isLoggedIn()) {
				activity.checkLockAndLaunch(activity, bundle);
			} else {
				intent = new Intent(activity, NewBBarActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		} else if (activity.currentIndex == 2) {

			bundle = new Bundle();
			bundle.putString("radio", "2");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (activity.currentIndex == 5) {
			// Index 5 opens NewModel for logged-in users; the bundle carries modelCode under the
			// key "modle" plus radio "2".
			bundle = new Bundle();
			bundle.putString("modle", modelCode);
			bundle.putString("radio", "2");
			if (!user.isLoggedIn()) {
				activity.checkLockAndLaunch(activity, bundle);
			} else {
				intent = new Intent(activity, NewModel.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}

		} else if (activity.currentIndex == 6) {
			bundle = new Bundle();
			bundle.putString("radio", "2");
			intent = new Intent(activity, NewHuiCaiLiCaiActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (activity.currentIndex == 7) {
			// Index 7 picks between two activities by login state instead of going through
			// checkLockAndLaunch. Radio is put on the intent directly, and an empty bundle is
			// added afterwards.
			if (!UserSession.getInstance().isLoggedIn()) {
				intent = new Intent(activity, HuiCaiBaoUnLoginActivity.class);
			} else {
				intent = new Intent(activity, HuiCaiBaoLoginActivity.class);
			}
			bundle = new Bundle();
			intent.putExtra("radio", "2");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (activity.currentIndex == 8) {
			// Indexes 8, 11, 12 and 13 run the same code: AppConfig's product service URL with the
			// sys_financial_18 title, opened in NewBBarActivity from the host.
			activity.defaultText = AppConfig.prodServiceUrl;
			intent = new Intent(activity.host, NewBBarActivity.class);
			bundle = new Bundle();
			bundle.putString("url", activity.defaultText);
			bundle.putInt("title", R.string.sys_financial_18);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (activity.currentIndex == 11) {
			activity.defaultText = AppConfig.prodServiceUrl;
			intent = new Intent(activity.host, NewBBarActivity.class);
			bundle = new Bundle();
			bundle.putString("url", activity.defaultText);
			bundle.putInt("title", R.string.sys_financial_18);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (activity.currentIndex == 12) {
			activity.defaultText = AppConfig.prodServiceUrl;
			intent = new Intent(activity.host, NewBBarActivity.class);
			bundle = new Bundle();
			bundle.putString("url", activity.defaultText);
			bundle.putInt("title", R.string.sys_financial_18);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (activity.currentIndex == 13) {
			activity.defaultText = AppConfig.prodServiceUrl;
			intent = new Intent(activity.host, NewBBarActivity.class);
			bundle = new Bundle();
			bundle.putString("url", activity.defaultText);
			bundle.putInt("title", R.string.sys_financial_18);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (activity.currentIndex == 9) {
			// For an unlogged user, index 9 adds a "zcfz" marker to the bundle and passes
			// activity.host rather than the activity to checkLockAndLaunch. Once logged in, it
			// opens AssetliabilityActivity with the URL as an intent extra.
			if (!user.isLoggedIn()) {
				bundle = new Bundle();
				bundle.putString("url", activity.defaultText);
				bundle.putString("zcfz", "zcfz");
				bundle.putString("radio", "2");
				activity.checkLockAndLaunch(activity.host, bundle);

			} else {
				intent = new Intent(activity.host, AssetliabilityActivity.class);
				intent.putExtra("url", activity.defaultText);
				intent.putExtra("radio", "2");
				activity.startActivity(intent);
			}
		} else if (activity.currentIndex == 10) {
			// Index 10 takes the Credit URL from UrlConfig and replaces every "@version" in it
			// with the installed version name from DeviceInfo before opening it.
			intent = new Intent(activity.host, NewBBarActivity.class);

			intent.putExtra("url", UrlConfig.getBankUrl(
					"Credit").replace("@version",
					DeviceInfo.getVersionName(activity)));
			intent.putExtra("radio", "2");
			activity.startActivity(intent);
		}
	}

}
