/*
 * Merchant search form with spinners for city, county and merchant type, each opened through a
 * companion button that calls performClick on it. Building the view calls showLoading, which shows
 * a loading dialog and starts AreaLoadThread; that thread stores areaData and posts to handler,
 * and MerchantSearchHandler then fills cityNames and the first city's counties. The spinner
 * listeners copy the chosen labels onto the buttons, and the city listener rebuilds countyNames
 * from areaData. The search button packs the city label, the county name and a remapped type code
 * into extras for MerchantSearchListActivity.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.model2.SectionList;
import cn.com.soldedex.mper.views.CityEnSelectView;

import java.util.ArrayList;

public class MerchantSearchActivity extends BaseActivity2 implements
		View.OnClickListener {
	/**
	 * Position restored on the city spinner once area data arrives, after
	 * shouldRestoreCitySelection returns true.
	 */
	public int selectedCityIndex;
	Button citySelectButton, countySelectButton;
	Button typeSelectButton = null;
	private Button searchButton = null;
	Spinner citySpinner, countySpinner;
	public Spinner typeSpinner = null;
	ArrayAdapter<String> cityAdapter, countyAdapter;
	ArrayAdapter<String> typeAdapter = null;
	/**
	 * Parsed area tree, written by AreaLoadThread off the UI thread. Its sections line up by
	 * position with cityNames and the city spinner.
	 */
	SectionList areaData;
	Dialog loadingDialog;
	private View contentView;
	/**
	 * Set by the handler on message 5 and reset to null by both stop tasks, whose null checks make
	 * stopping happen at most once per start.
	 */
	AnimationDrawable loadingAnimation;
	/**
	 * cityAdapter wraps cityNames itself, so the handler can clear and refill the list and then
	 * call notifyDataSetChanged to update the city spinner.
	 */
	ArrayList<String> cityNames, countyNames;
	public CityEnSelectView progressView = null;
	FrameLayout loadingLayout;
	private LinearLayout titleBarLayout = null;
	public cn.com.soldedex.mper.views.TitleBarView titleBar;
	boolean running = false;

	@Override
	protected void initView() {
		// Uses the grandparent activity as the inflation context, so this activity must have a
		// parent that itself has a parent.
		contentView = LayoutInflater.from(getParent().getParent()).inflate(
				R.layout.merchant_search, null);
		setContentView(contentView);
		titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		titleBar = new cn.com.soldedex.mper.views.TitleBarView(this);
		titleBarLayout.addView(titleBar.prepareView(), ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", "");
		titleBar.setLeftButtonAction(new SearchCloseListener(this));
		titleBar.setTitle(getResources().getString(R.string.merchant_search));
		// The load result reaches the spinners through queued handler messages rather than inline
		// calls, so the adapters set up below exist before they are filled.
		showLoading(0);

		typeSelectButton = (Button) findViewById(R.id.type_select_button);
		typeSelectButton.setOnClickListener(this);
		typeSpinner = (Spinner) findViewById(R.id.banktype_spinner);
		// Positions in all_merchant_types become the business type code sent on search, after the
		// 6 and 7 swap there.
		typeAdapter = new ArrayAdapter<String>(host.getParent(),
				android.R.layout.simple_spinner_item, getResources()
						.getStringArray(R.array.all_merchant_types));
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setPromptId(R.string.search_type);
		typeSpinner.setOnItemSelectedListener(new SearchTypeSelectListener(
				this));

		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(this);
		cityNames = new ArrayList<String>();
		cityAdapter = new ArrayAdapter<String>(host.getParent(),
				android.R.layout.simple_spinner_item, cityNames);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner = (Spinner) findViewById(R.id.citySpinner);
		citySpinner.setPrompt(getResources()
				.getString(R.string.city_select));
		citySpinner.setAdapter(cityAdapter);
		citySelectButton = (Button) findViewById(R.id.city_select_button);
		citySelectButton.setOnClickListener(this);
		citySpinner.setOnItemSelectedListener(new SearchCitySelectListener(
				this));
		countyNames = new ArrayList<String>();
		// The handler replaces this initial adapter with one over countyNames once area data
		// arrives, and the city listener replaces it again on each city choice.
		countyAdapter = new ArrayAdapter<String>(host.getParent(),
				android.R.layout.simple_spinner_item, cityNames);
		countyAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countySpinner = (Spinner) findViewById(R.id.quxianSpinner);
		countySpinner.setPrompt(getResources().getString(
				R.string.counties_select));
		countySpinner.setAdapter(countyAdapter);
		countySelectButton = (Button) findViewById(R.id.quxian_select_button);
		countySelectButton.setOnClickListener(this);
		countySpinner.setOnItemSelectedListener(new SearchCountySelectListener(
				this));

	}

	/**
	 * Field initializers run at construction, before initView, so handler already exists when
	 * showLoading starts the thread.
	 */
	Handler handler = new MerchantSearchHandler(this);

	/**
	 * Each call builds a new cancelable dialog, shows it via SearchLoadingShowTask, and starts a
	 * new AreaLoadThread.
	 */
	public void showLoading(int lat) {
		loadingLayout = new FrameLayout(host.getParent());
		loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The animation is not started here; the handler reads it back from loadingLayout's
		// background when message 5 arrives.
		loadingLayout.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setContentView(loadingLayout);
		host.runOnUiThread(new SearchLoadingShowTask(this));
		new AreaLoadThread(this).start();
	}

	@Override
	protected int getLayoutId() {
		// initView sets the content view itself from merchant_search.
		return 0;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	/**
	 * Always true here, so the handler always selects selectedCityIndex after filling the city
	 * list.
	 */
	public boolean shouldRestoreCitySelection() {
		return true;
	}

	@Override
	public void onClick(View v) {

		Bundle bundle;
		Intent resultIntent;
		// The three select buttons only open their spinners; the search button does the work.
		switch (v.getId()) {
		case R.id.quxian_select_button:
			countySpinner.performClick();
			break;
		case R.id.city_select_button:
			citySpinner.performClick();
			break;
		case R.id.type_select_button:
			typeSpinner.performClick();
			break;
		case R.id.searchButton:
			bundle = new Bundle();
			bundle.putBoolean("isleft", true);
			// getSelectedItemPosition returns -1 when nothing is selected, for example before the
			// city list is filled, which leads to the alert branch.
			int city_index = citySpinner.getSelectedItemPosition();
			if (city_index > -1) {
				// The label is taken from areaData at the same position as the city spinner, since
				// cityNames was filled in section order.
				bundle.putString("FST_AREA", areaData.getSections()
						.get(city_index).getLabel());
				int county_index = countySpinner.getSelectedItemPosition();
				// Choosing the merchant_all entry sends an empty county name.
				if (countyNames.get(county_index).equalsIgnoreCase(
						getResources().getString(R.string.merchant_all))) {
					bundle.putString("secAreaNameCn", "");
				} else {
					bundle.putString("secAreaNameCn",
							countyNames.get(county_index));
				}
				// list positions 6 and 7 carry swapped business type codes
				int type_index = typeSpinner.getSelectedItemPosition();
				// Any other position passes through unchanged. Position 0 reaches
				// MerchantSearchListActivity as 0, which leaves the type blank in its URL.
				if (typeSpinner.getSelectedItemPosition() == 6) {
					type_index = 7;
				} else if (typeSpinner.getSelectedItemPosition() == 7) {
					type_index = 6;
				}
				bundle.putInt("businessType", type_index);
				// MerchantSearchListActivity compares this string with false to turn nearbyMode
				// off.
				bundle.putString("isShowDistance", "false");
				bundle.putBoolean("CheckLoaction", true);
				resultIntent = new Intent(this, MerchantSearchListActivity.class);
				resultIntent.putExtras(bundle);
				startActivity(resultIntent);
			} else {
				// Shown when no city is selected. The alert uses the parent activity as context
				// and ignores touches outside it.
				AlertDialog.Builder dialog = new AlertDialog.Builder(host.getParent());
				dialog.setTitle(getResources().getString(R.string.systemMSG))
						.setMessage(
								getResources().getString(R.string.city_select))
						.setPositiveButton("确定", null);
				AlertDialog dialogInfo = dialog.create();
				dialogInfo.setCanceledOnTouchOutside(false);
				dialogInfo.show();
			}
		}

	}

}
