/*
 * Drives the main screen by switching between a menu layout and a content layout that holds a
 * WebPanel for bank pages. initPanel must run first: with a logged-in user it creates the panel,
 * looks up the tab views and builds the menu; otherwise it launches login. onClick uses currentTab
 * to ignore a repeat tap, then calls a show method that loads a URL and highlights a tab through
 * selectTab. The highlight lives in static fields that FinancialMenuListener also sets through
 * setSelectedViews.
 */
package cn.com.soldedex.mper.listener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity;
import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.views.MenuViewBuilder;
import cn.com.soldedex.mper.views.WebPanel;

public class MainMenuController implements View.OnClickListener {

	/**
	 * Static, so every controller shares one panel; each logged-in initPanel call replaces it.
	 */
	private static WebPanel panel;

	BaseActivity activity;

	private LinearLayout contentLayout;

	private LinearLayout menuLayout;

	/**
	 * 5 stands for the move tab that showMenu selects. onClick compares taps against this value,
	 * so a second tap on the current tab returns early.
	 */
	private int currentTab = 5;

	/**
	 * True while the menu is visible. The page methods hide the menu only when this is set, and
	 * clear it afterwards.
	 */
	private boolean menuShown = true;


	Context context;

	/**
	 * 我的账户按钮
	 */
	private LinearLayout myAccountLayout;
	private Button myAccountButton;
	/**
	 * 首页按钮
	 */
	private LinearLayout indexLayout;
	private Button indexButton;
	/**
	 * 卡管家按钮
	 */
	private LinearLayout creditCardLayout;
	private Button creditCardButton;
	/**
	 * 转账汇款按钮
	 */
	private LinearLayout transferLayout;
	private Button transferButton;

	/**
	 * 创金财富按钮
	 */
	private LinearLayout moveLayout;
	private Button moveButton;

	private Button financialButton;

	private static LinearLayout selectedLayout;
	private static Button selectedButton;
	private static int selectedIndex;

	/**
	 * Set by each constructor call, so getInstance returns the most recently built controller, or
	 * null before the first one.
	 */
	private static MainMenuController instance;

	Intent intent;

	public MainMenuController(LinearLayout contentLayout, Context context, BaseActivity activity) {
		this.contentLayout = contentLayout;
		this.context = context;
		this.activity = activity;
		MainMenuController.instance = this;
	}

	public static void setSelectedViews(LinearLayout selectedLayout, Button selectedButton, int selectedIndex) {
		MainMenuController.selectedLayout = selectedLayout;
		MainMenuController.selectedButton = selectedButton;
		MainMenuController.selectedIndex = selectedIndex;
	}

	public static MainMenuController getInstance() {
		return MainMenuController.instance;
	}

	public WebPanel initPanel() {

		if (UserSession.getInstance().isLoggedIn()) {

			panel = new WebPanel(context, activity, new WebView(activity));
			contentLayout.addView(panel.createView());

			myAccountLayout = (LinearLayout) activity.findViewById(R.id.myaccount);
			myAccountButton = (Button) activity.findViewById(R.id.myaccount_button_v);

			indexLayout = (LinearLayout) activity.findViewById(R.id.indexlayout);
			indexButton = (Button) activity.findViewById(R.id.index_button_v);
			
			creditCardLayout = (LinearLayout) activity.findViewById(R.id.creditcard);
			creditCardButton = (Button) activity.findViewById(R.id.creditcard_button_V);

			// 转帐汇款
			transferLayout = (LinearLayout) activity.findViewById(R.id.transfer);
			transferButton = (Button) activity.findViewById(R.id.transfer_V);

			// 创金财富按钮
			moveLayout = (LinearLayout) activity.findViewById(R.id.moveLayout);
			moveButton = (Button) activity.findViewById(R.id.move_button_v);

			showMenu();
		} else {
			// Without a login, the login screen is started for result with request code 0, which
			// needs context to be an Activity. The method then returns whatever the static panel
			// already holds, which is null on a first run.
			if (context != null) {
				Intent intent = new Intent(activity, LoginMBankActivityNew.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				((Activity) context).startActivityForResult(intent, 0);
			}
		}
		return panel;
	}

	/**
	 * Undoes the previous highlight only when one exists, then records the new one. Only tab 1
	 * sets a drawable and selectedIndex; tabs 2 to 5 keep the earlier selectedIndex, so after
	 * selectTab(1) then selectTab(2) the account button is later reset with index_n. A number
	 * outside 1 to 5 clears the old highlight but keeps the old references.
	 */
	public void selectTab(int tab) {
		if (selectedLayout != null) {
			selectedLayout.setBackgroundDrawable(null);
			selectedButton.setBackgroundResource(selectedIndex);
		}
		switch (tab) {
		case 1:// 首页
			indexButton.setBackgroundResource(R.drawable.index_n);
			selectedLayout = indexLayout;
			selectedButton = indexButton;
			selectedIndex = R.drawable.index_n;
			break;
		case 2:// 我的账户
			selectedLayout = myAccountLayout;
			selectedButton = myAccountButton;
			WebPanel.defaultBackLabel=null;
			break;
		case 3:// 我的卡管家
			WebPanel.defaultBackLabel=null;
			selectedLayout = creditCardLayout;
			selectedButton = creditCardButton;
			break;
		case 4:// 转帐汇款
			selectedLayout = transferLayout;
			selectedButton = transferButton;
			break;
		case 5:// 创金财富
			selectedLayout = moveLayout;
			selectedButton = moveButton;
			break;
		}
	}

	/**
	 * 返回模拟菜单
	 */
	public void resetTab() {
		// Puts currentTab back to the move tab before showing the menu, so the next tap on any
		// other tab is not treated as a repeat.
		currentTab = 5;
		showMenu();
	}

	public void finishActivity() {
		((Activity) context).finish();
	}

	public void showMyAccountPage() {
		// Does nothing until showMenu has built menuLayout. The credit card and transfer methods
		// have no such check, and because menuShown starts true, showMenu must have run before
		// them.
		if (menuLayout != null) {
			if (menuShown) {
				menuLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
			}
			// 我的账户
			WebPanel.defaultBackLabel=null;
			// Clears the shared back label before loading, so this page shows no back button.
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_01_URL"), context.getResources().getString(R.string.bar_btn_1));
			selectTab(2);
			menuShown = false;
		}
	}

	public void showCreditCardPage() {
		
		if (menuShown) {
			menuLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
		// 卡管家
		WebPanel.defaultBackLabel=null;
		panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_03_URL"), context.getResources().getString(R.string.sys_menu_02));
		selectTab(3);
		menuShown = false;
	}

	/**
	 * Leaves defaultBackLabel alone, so after a tap through onClick the transfer page keeps the
	 * main title set there.
	 */
	public void showTransferPage() {
		if (menuShown) {
			menuLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
		panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_02_URL"), context.getResources().getString(R.string.sys_financial_04));
		selectTab(4);
		menuShown = false;

	}

	@SuppressLint("WrongViewCast")
	public void showMenu() {

		// The menu is built once and then reused. The sys_financial_btn_01 listener is set after
		// bindClickListeners, so the logout dialog replaces whatever that call bound, because a
		// view holds one click listener.
		if (menuLayout == null) {
			menuLayout = (LinearLayout) activity.findViewById(R.id.menulayout);
			// 创建并初始化菜单界面
			MenuViewBuilder mb = new MenuViewBuilder(activity);
			menuLayout.addView(mb.inflateMenu(contentLayout, menuLayout, panel, null));
			mb.bindClickListeners();

			financialButton = (Button) menuLayout.findViewById(R.id.sys_financial_btn_01);
			financialButton.setOnClickListener(new LogoutClickListener(this));

		}
		// Every call ends with the menu visible, the content hidden and tab 5 highlighted, so it
		// also serves as the way back from a page.
		contentLayout.setVisibility(View.GONE);
		menuLayout.setVisibility(View.VISIBLE);
		menuShown = true;

		selectTab(5);
	}

	public void showMoveTab() {
		selectTab(5);
	}

	public void showCreditCardTab() {
		selectTab(3);
	}

	public void showMyAccountTab() {
		selectTab(2);
	}

	/**
	 * Sets the main title as the pages' back label first; branches that navigate may clear it again.
	 */
	@Override
	public void onClick(View v) {
		WebPanel.defaultBackLabel =context.getResources().getString(R.string.main_title_txt);
		switch (v.getId()) {
		/**
		 * 首页
		 */
		case R.id.indexlayout:
		case R.id.index_button_v:
			// Home finishes the hosting activity instead of loading a page.
			if (currentTab != 1) {
				currentTab = 1;
				this.finishActivity();
			} else {
				return;
			}
			break;
		/**
		 * 我的账户
		 */
		case R.id.myaccount:
			if (currentTab != 2) {
				currentTab = 2;
				showMyAccountPage();
			} else {
				return;
			}
			break;
		case R.id.myaccount_button_v:
			if (currentTab != 2) {
				currentTab = 2;
				showMyAccountPage();
				// The back label is cleared after the page loads here, while the layout tap leaves
				// the one showMyAccountPage set.
				WebPanel.defaultBackLabel=null;
			} else {
				return;
			}
			break;
		/**
		 * 转帐汇款
		 */
		case R.id.transfer_V:
		case R.id.transfer:
			if (currentTab != 4) {
				currentTab = 4;
				showTransferPage();
			}
			else {
				return;
			}
			break;
		/**
		 * 我的卡管家
		 */
		case R.id.creditcard:
			if (currentTab != 3) {
				currentTab = 3;
				showCreditCardPage();
				WebPanel.defaultBackLabel=null;
			}
			else {
				return;
			}
			break;
		case R.id.creditcard_button_V:
			if (currentTab != 3) {
				currentTab = 3;
				showCreditCardPage();
			}
			else {
				return;
			}
			break;
		/**
		 * 创金财富
		 */
		case R.id.moveLayout:
		case R.id.move_button_v:
			// The move tab has no repeat check; each tap re-runs showMenu, which reuses the cached
			// menu.
			currentTab = 5;
			showMenu();
			break;
		default:
			break;
		}

		// Every tap that reaches this point, except on the move views, posts a UiUpdateTask; the
		// early returns for repeat taps skip it.
		if (v.getId() != R.id.moveLayout && v.getId() != R.id.move_button_v) {
			activity.runOnUiThread(new UiUpdateTask(this));
		}
	}

}
