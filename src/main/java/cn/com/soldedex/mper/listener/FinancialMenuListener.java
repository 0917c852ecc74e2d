/*
 * Handles taps on the financial product buttons. onClick first moves the tab highlight with
 * selectTab, then openFinancialLink loads the matching bank page into the shared WebPanel and
 * swaps hiddenLayout for shownLayout. The highlight is kept in static fields shared by every
 * instance. It is copied to MainMenuController through setSelectedViews, so that controller's next
 * selectTab clears it.
 */
package cn.com.soldedex.mper.listener;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.views.WebPanel;

public class FinancialMenuListener implements View.OnClickListener {

	/**
	 * After any openFinancialLink call, whatever the id, shownLayout is visible and hiddenLayout
	 * is gone.
	 */
	LinearLayout shownLayout;
	LinearLayout hiddenLayout;

	private WebPanel panel;

	private Activity activity;

	/**
	 * 我的账户按钮
	 */
	private LinearLayout myAccountLayout;
	private Button myAccountButton;
	/**
	 * 卡管家按钮
	 */
	private LinearLayout creditCardLayout;
	private Button creditCardButton;

	/**
	 * 转帐汇款按钮
	 */
	private LinearLayout transferLayout;
	private Button transferButton;

	/**
	 * 创金财富按钮
	 */
	private LinearLayout moveLayout;
	private Button moveButton;

	/**
	 * These are static, so all instances share one current highlight, and each constructor resets
	 * it to the move tab views.
	 */
	private static LinearLayout selectedLayout;
	private static Button selectedButton;
	private static int selectedIndex;

	public FinancialMenuListener(LinearLayout shownLayout,
			LinearLayout hiddenLayout, WebPanel panel, Activity act) {
		this.shownLayout = shownLayout;
		this.hiddenLayout = hiddenLayout;
		this.panel = panel;
		this.activity = act;

		// Starts with the main title as back label; each optional tab found below clears it again.
		WebPanel.defaultBackLabel = this.activity.getResources().getString(R.string.main_title_txt);
		// The account and move views are always looked up. The credit card and transfer views are
		// looked up only when their layout exists in the current screen; otherwise those fields
		// stay null.
		myAccountLayout = (LinearLayout) activity.findViewById(R.id.myaccount);
		myAccountButton = (Button) activity
				.findViewById(R.id.myaccount_button_v);

		// Finding either optional tab clears the back label that was just set, so the main title
		// survives only on screens that lack both.
		if (activity.findViewById(R.id.creditcard) != null) {
			creditCardLayout = (LinearLayout) activity
					.findViewById(R.id.creditcard);
			creditCardButton = (Button) activity
					.findViewById(R.id.creditcard_button_V);
			WebPanel.defaultBackLabel=null;
		}

		if (activity.findViewById(R.id.transfer) != null) {
			transferLayout = (LinearLayout) activity
					.findViewById(R.id.transfer);
			transferButton = (Button) activity.findViewById(R.id.transfer_V);
			WebPanel.defaultBackLabel=null;
		}

		moveLayout = (LinearLayout) activity.findViewById(R.id.moveLayout);
		moveButton = (Button) activity.findViewById(R.id.move_button_v);

		// The move tab starts as the current highlight, so the first selectTab call clears its
		// background.
		FinancialMenuListener.selectedLayout = moveLayout;
		FinancialMenuListener.selectedButton = moveButton;

	}

	/**
	 * 已经选中的金融产品 更新背景色
	 */
	private void selectTab(int id) {

		// Clears the old highlight, then picks the new tab by id: btn_01 selects account, btn_02
		// transfer, btn_03 credit card, and any other id, btn_04 to btn_11 included, selects the
		// move tab. openFinancialLink loads the transfer page for btn_04, so a tap on btn_04 shows
		// the transfer page while the move tab is highlighted.
		selectedLayout.setBackgroundDrawable(null);

		selectedButton.setBackgroundResource(selectedIndex);
		switch (id) {
		case R.id.sys_financial_btn_01:// 我的账户
			WebPanel.defaultBackLabel=null;
			selectedLayout = myAccountLayout;
			selectedButton = myAccountButton;
			break;
		case R.id.sys_financial_btn_02:// 转帐汇款
			selectedLayout = transferLayout;
			selectedButton = transferButton;
			break;
		case R.id.sys_financial_btn_03:// 卡管家
			selectedLayout = creditCardLayout;
			selectedButton = creditCardButton;
			WebPanel.defaultBackLabel=null;
			break;
		default://创金财富
			selectedLayout = moveLayout;
			selectedButton = moveButton;
			break;
	}
		MainMenuController.setSelectedViews(selectedLayout, selectedButton,
				selectedIndex);
	}

	/**
	 * Each id loads a bank URL by key along with its title. The account, transfer and card pages
	 * clear the shared back label, and product pages reset it to the main title.
	 */
	public void openFinancialLink(int id) {
		// Button numbers and URL keys do not line up: btn_04 loads SYS_LINK_02_URL and btn_07
		// loads SYS_LINK_05_URL. An id with no case loads nothing but still swaps the layouts
		// below.
		switch (id) {
		case R.id.sys_financial_btn_01:// 我的账户
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_01_URL"),
					activity.getResources().getString(R.string.bar_btn_1));
			WebPanel.defaultBackLabel=null;
			break;
		case R.id.sys_financial_btn_07:// 惠彩理财
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_05_URL"),
					activity.getResources().getString(R.string.huicailicai));
			WebPanel.defaultBackLabel = activity.getResources().getString(R.string.main_title_txt);
			break;
		case R.id.sys_financial_btn_04:// 转帐汇款
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_02_URL"),
					activity.getResources().getString(R.string.sys_financial_04));
			WebPanel.defaultBackLabel=null;
			break;
		case R.id.sys_financial_btn_05:// 卡管家
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_03_URL"),
					activity.getResources().getString(R.string.sys_menu_02));
			WebPanel.defaultBackLabel=null;
			break;
		case R.id.sys_financial_btn_06:// 储蓄理财
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_04_URL"),
					activity.getResources().getString(R.string.chuxulicai));
			WebPanel.defaultBackLabel = activity.getResources().getString(R.string.main_title_txt);
			break;
		case R.id.sys_financial_btn_08:// 第三方存管
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_06_URL"),
					activity.getResources().getString(R.string.disanfangcuguan));
			WebPanel.defaultBackLabel = activity.getResources().getString(R.string.main_title_txt);
			break;
		case R.id.sys_financial_btn_09:// 基金
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_07_URL"),
					activity.getResources().getString(R.string.the_fund));
			WebPanel.defaultBackLabel = activity.getResources().getString(R.string.main_title_txt);
			break;

		case R.id.sys_financial_btn_10:// 储蓄中心
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_08_URL"),
					activity.getResources().getString(R.string.save_center));
			WebPanel.defaultBackLabel = activity.getResources().getString(R.string.main_title_txt);
			break;
		case R.id.sys_financial_btn_11:
			panel.loadUrl(UrlConfig.getBankUrl("SYS_LINK_11_URL"),
					activity.getResources().getString(R.string.fastsearch));
			WebPanel.defaultBackLabel = activity.getResources().getString(R.string.main_title_txt);
			break;
		}
		hiddenLayout.setVisibility(View.GONE);
		shownLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// selectTab runs before openFinancialLink, and an exception from either is printed and
		// dropped. If selectTab throws, no page is loaded and the layouts stay as they were.
		try {
			selectTab(v.getId());
			openFinancialLink(v.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
