/*
 * Search form for bank branches by city, county, bank type and keyword. initView inflates the
 * layout, wires each spinner to a proxy button, and starts an AreaNodeLoader. The loader's result
 * reaches CityLoadHandler, which fills cityNames and countyNames; the selection listeners then
 * keep the buttons and county list in step. The search button checks that a city and county were
 * chosen, then starts NodeSearchListActivity with the area names, bank-type position and keyword.
 * initData uses countiesSpinner, so it relies on initView having run.
 */
package cn.com.soldedex.mper.activity.node;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.config.AreaNodeLoader;
import cn.com.soldedex.mper.model2.Chapter;
import cn.com.soldedex.mper.views.TitleBarView;

import java.util.ArrayList;

/**
 * 网点查询
 */
public class NodeSearchActivity extends BaseActivity2 implements OnClickListener{
	
	private View rootView;
	private Button searchButton = null;
	private EditText keywordEdit;
	private Spinner citySpinner;
	Button citySelectButton;
	Spinner countiesSpinner;
	Button countiesSelectButton;
	/**
	 * Set in initData; CloseSearchClickListener checks it for null before hiding the keyboard.
	 */
	InputMethodManager inputMethodManager;
	private Spinner bankTypeSpinner;
	
	/**
	 * cityAdapter stays fixed and is notified by CityLoadHandler, while countyAdapter is replaced
	 * whenever counties are rebuilt.
	 */
	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> countyAdapter;
		
	/**
	 * These lists are edited in place by the handler and listeners, and cityAdapter wraps
	 * cityNames directly, so the same list objects must stay in use.
	 */
	ArrayList<String> cityNames;
	ArrayList<String> countyNames;
	
	Button typeSelectButton = null;

	/**
	 * CityLoadHandler dismisses this after any message, when it is non-null.
	 */
	Dialog loadingDialog;
	/**
	 * Its areaNode sections are read by CityLoadHandler, CitySelectedListener and the search
	 * click.
	 */
	AreaNodeLoader cityLoader=null;
	/**
	 * Created with the activity, so it exists before initView hands it to the loader.
	 */
	Handler cityHandler = new CityLoadHandler(this);
	
	/**
	 * DialogShow
	 * @param msg
	 */
	private void showMessageDialog(int msg) {
		// Dialogs are built on host's parent, not on this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(host.getParent());   
		builder.setTitle(getResources().getString(R.string.systemMSG)).setMessage(getResources().getString(msg)).setPositiveButton("确定", null);
		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}
	
	/**
	 * 获取布局
	 */
	@Override
	protected int getLayoutId() {
		// Returns 0 because initView sets the content view itself from an inflated layout.
		return 0;
	}
	
	/**
	 * 初始化组件
	 */
	@Override
	protected void initView() {
		// The layout is inflated with the context of this activity's parent's parent.
		rootView = LayoutInflater.from(getParent().getParent()).inflate(R.layout.node_search, null);
		setContentView(rootView);

		// initTitleBar finds its container with findViewById, so setContentView must come first.
		initTitleBar();

		searchButton = (Button) rootView.findViewById(R.id.searchButton);
		searchButton.setText(getResources().getText(R.string.node_search));
		searchButton.setOnClickListener(this);
		
		citySpinner = (Spinner) rootView.findViewById(R.id.citySpinner);
		citySelectButton = (Button) rootView.findViewById(R.id.city_select_button);
		citySelectButton.setOnClickListener(this);
		countiesSpinner = (Spinner) rootView.findViewById(R.id.countiesSpinner);
		countiesSelectButton = (Button) rootView.findViewById(R.id.counties_select_button);
		countiesSelectButton.setOnClickListener(this);
		
		cityNames = new ArrayList<String>();
		countyNames = new ArrayList<String>();
		
		cityAdapter = 	new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cityNames);       
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setPrompt(getResources().getString(R.string.city_select));
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
		// Loading starts only after cityNames and cityAdapter exist, because the handler fills and
		// notifies them.
		cityLoader = new AreaNodeLoader(cityHandler, this);
		cityLoader.startLoad();
		
		keywordEdit = (EditText) rootView.findViewById(R.id.keyword);
		bankTypeSpinner = (Spinner) rootView.findViewById(R.id.banktype_spinner);
		// The position chosen in this spinner is later sent as businessType.
		ArrayAdapter bankTypeAdapter =	new ArrayAdapter(this, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.bank_type)); 
		
		bankTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bankTypeSpinner.setAdapter(bankTypeAdapter);
		bankTypeSpinner.setPrompt(getResources().getString(R.string.search_type));

		typeSelectButton = (Button) rootView.findViewById(R.id.type_select_button);
		typeSelectButton.setOnClickListener(this);
		bankTypeSpinner.setOnItemSelectedListener(new BankTypeSelectedListener(this, bankTypeAdapter));
		
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		countiesSpinner.setPrompt(getResources().getString(R.string.counties_select));
		countiesSpinner.setOnItemSelectedListener(new CountiesSelectedListener(this));
		
	}
	
	/**
	 * 监听器
	 */
	@Override
	protected void initListener() {
	}

	/**
	 * 初始化导航栏
	 */
	public void initTitleBar() {
	
		// 创建导航栏对象
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.login_title_layout);
		TitleBarView titleBarView = new TitleBarView(host);
		linearLayout.addView(titleBarView.prepareView(), WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	
		// 参数配置
		titleBarView.setLeftButtonText("back_button", "");
		
		titleBarView.setLeftButtonAction(new CloseSearchClickListener(this));
		titleBarView.setTitle(getResources().getString(R.string.node_search));
	
	}

	@Override
	public void onClick(View v) {
		// 点击事件
		switch (v.getId()) {
		// Each visible button opens its hidden spinner's dropdown with performClick.
		case R.id.city_select_button:
			citySpinner.performClick();
			break;
		case R.id.type_select_button:
			bankTypeSpinner.performClick();
			break;
		case R.id.counties_select_button:
			// Counties can be picked only after a city. The check compares the city button text
			// with the city_select placeholder, ignoring case, and shows a dialog instead.
			String fstArea = citySelectButton.getText().toString();
			
			if(fstArea.equalsIgnoreCase(this.getResources().getString(R.string.city_select))){
				showMessageDialog(R.string.city_select);
				return;
			}
			countiesSpinner.performClick();
			break;
		case R.id.searchButton: // 查询
			Bundle b = new Bundle();
			// cityNames is empty until a successful load, so searching before then only shows the
			// city prompt.
			if(cityNames.size()>0){
				// The city name is taken from the section at the spinner's position. After the
				// placeholder is removed, cityNames lines up one-to-one with the sections; for
				// example, position 2 is the third section.
				String secArea = ((Chapter)cityLoader.areaNode.getSections().get(citySpinner.getSelectedItemPosition())).getNote();
				String firstArea = countiesSelectButton.getText().toString();
				// The county button still shows the placeholder when no county was picked.
				if(firstArea.equals(this.getResources().getString(R.string.counties_select))){
					showMessageDialog(R.string.counties_select);
					return;
				}
				keywordEdit.clearFocus();
				// fstAreaNameCn carries the city note and secAreaNameCn the county text, despite
				// the local variable names; NodeSearchListActivity reads these same keys.
				b.putString("fstAreaNameCn", secArea);
				b.putString("secAreaNameCn", firstArea);
				// The raw spinner position is sent; NodeSearchListActivity maps it to the
				// bank-type parameter.
				b.putInt("businessType", bankTypeSpinner.getSelectedItemPosition());
				b.putString("bkp", keywordEdit.getText().toString());
				Intent nPIntent = new Intent(host, NodeSearchListActivity.class);
				nPIntent.putExtras(b);
				startActivity(nPIntent);
			}
			else{
				// Shown when no city list has loaded.
				showMessageDialog(R.string.city_select);
			}
			break;
		}
	}
	
}
