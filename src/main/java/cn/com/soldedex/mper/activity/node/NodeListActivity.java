/*
 * Lists bank branches near the device's location page by page, filtered by the branch type and
 * search radius chosen in two spinners. getUrlTemplate builds each request from the location,
 * businessType and range. BankHandler parses the replies into Ledger pages in items, and
 * onDataLoaded turns the newest page's rows into maps that the from-keys and to-IDs bind to
 * node_list_item. Tapping a row opens either a map or a branch web page. initView must run before
 * initData, which reads contentView, and initData before initListener, which uses the type
 * spinner.
 */
package cn.com.soldedex.mper.activity.node;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.OneGroupActivity;
import cn.com.soldedex.mper.activity.PagedListActivity;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.activity.WangDianChaXun;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.xml.BankHandler;
import cn.com.soldedex.mper.xml.ResponseHandler;
import cn.com.soldedex.mper.model2.Ledger;
import cn.com.soldedex.mper.model2.LedgerRow;

import com.baidu.location.BDLocation;

import java.util.HashMap;
import java.util.Map;

public class NodeListActivity extends PagedListActivity implements View.OnClickListener {
	public View contentView;
	public TitleBarView titleBar;
	/**
	 * Type spinner index: 1 sends bankType "0", 2 sends "1", and any other value sends an empty
	 * bankType.
	 */
	public int businessType = 0;
	public int range = 1000;//默认一千米
	private Spinner businessTypeSpinner = null; // 机构类型下拉按钮
	private ArrayAdapter<CharSequence> spinnerAdapter = null; // 下拉项配置
	private Spinner rangeSpinner = null;
	private BDLocation currentLocation = null;
    /**
     * Set only when the launch extras contain "pensionFinance"; a non-null value sends onAction to
     * WangDianChaXun.
     */
    String pensionFinance = null;

	private String appointment = null;//进入方式

	/**
	 * 初始化title
	 */
	public void initTitleBar() {
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(context);
		titleLayout.addView(titleBar.prepareView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", "");
		// The left button has no text and goes back through BackToBranchListener; the right one,
		// labelled Refresh, reloads through ReloadClickListener.
		titleBar.setLeftButtonAction(new BackToBranchListener(this));
		titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getString(R.string.Refresh));
		titleBar.setRightAction(new ReloadClickListener(this));
		titleBar.setTitle(getResources().getString(R.string.node_nearby));
	}

	/**
	 * 决定是否显示距离
	 */
	public boolean isShowDistance() {
		return true;
	}
	
	/**
	 * 列表行点击事件
	 */
	@Override
	public void onItemSelected(int position) {
		// Maps the flat list position onto a row across the loaded Ledger pages. Example: with two
		// pages of 10 rows, position 12 gives rowNO 13; the first page fails the test and total
		// becomes 10, then the second matches at index 13 - 10 - 1 = 2. A position past every page
		// leaves row null, so nothing opens.
		int rowNO = position + 1;
		int total = 0;
		LedgerRow row = null;
		for (Object object : items) {
			if (rowNO > total && rowNO <= total + ((Ledger) object).getRows().size()) {
				row = ((Ledger) object).getRows().get(rowNO - total - 1); 
				break;
			} else {
				total += ((Ledger) object).getRows().size();
			}
		}
		if (row!=null) {
			// 坐标解析失败时使用的默认值; posX is the longitude and posY the latitude, as the server
			// sends them.
			double posX = 121.511739, posY = 31.235218;
			// The two parses stand alone: if the balance parses but the counterparty does not,
			// posX keeps the parsed value and posY keeps its default.
			try {
				posX = Double.parseDouble(row.getBalance());
				posY = Double.parseDouble(row.getCounterparty());
			} catch (Exception e) {
			}
			if (row.getType().equalsIgnoreCase("1")) {
				Intent intent = new Intent(context, NodeMapView.class);
				Bundle data = new Bundle();
				// The map's "posX" key gets the value parsed from the counterparty field, and
				// "posY" the value from the balance field.
				data.putDouble("posX", posY);
				data.putDouble("posY", posX);
				data.putString("bankname", row.getTime());
				data.putString("bankadress", row.getAmount());
				data.putString("nodeType", row.getType());
				data.putString("title", getResources().getString(R.string.map_info));
				intent.putExtras(data);
				this.startActivity(intent);
			} else {
				Intent intent = new Intent(context, NewBBarActivity.class);
				Bundle data = new Bundle();
				AppConfig.bankId=row.getDate();
				AppConfig.posX=row.getBalance();
				AppConfig.posY=row.getCounterparty();
				// Fills each placeholder of the WD_SEARCH_URL template; loginstatus becomes "1"
				// when a user is logged in and "0" otherwise.
				String bankUrl = UrlConfig.getBankUrl("WD_SEARCH_URL").replace("@version",DeviceInfo.getVersionName(this))
						.replace("@loginstatus",UserSession.getInstance().isLoggedIn() ? "1" : "0").replace("@bankId", row.getDate())
						.replace("@posX",row.getBalance()).replace("@tableType", AppConfig.tableType)
						.replace("@posY", row.getCounterparty());
				data.putString("url", bankUrl);
				Log.e("anl", "url====================" +bankUrl);
	            intent.putExtras(data);
	            this.startActivity(intent);
			}
		}
	}

	@Override
	protected void initView() {
		// Inflation uses the grandparent activity as context, so this screen must be embedded two
		// levels deep; getParent() returns null for a top-level activity.
		contentView = LayoutInflater.from(getParent().getParent()).inflate(R.layout.merchant_nearby_list, null);// 布局
		setContentView(contentView);
		super.initView();
	}

	@Override
	protected void initData() {
		// 传入的参数
		Bundle bundle = this.getIntent().getExtras();

		if (null != bundle) {
			if (bundle.containsKey("businessType")) {
				businessType = bundle.getInt("businessType");// 获取得银行类型0,1,2
			}
		}

		// 配置机构类型下拉项
		businessTypeSpinner = (Spinner) contentView.findViewById(R.id.merchant_nearby_list_businesstype_spinner);
		businessTypeSpinner.setPrompt(getResources().getString(R.string.type_select));
		spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.bank_type, R.layout.spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		businessTypeSpinner.setAdapter(spinnerAdapter);
		businessTypeSpinner.setOnItemSelectedListener(new ItemIndexSelectedListener(this));

		// 配置距离范围下拉项
		rangeSpinner = (Spinner) contentView.findViewById(R.id.merchant_nearby_list_range_spinner);
		rangeSpinner.setPrompt(getResources().getString(R.string.range_select));
		// The adapter field is reused for the range spinner, while the type spinner keeps its own
		// adapter reference.
		spinnerAdapter = null;
		spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.node_nearby_range, R.layout.spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		rangeSpinner.setAdapter(spinnerAdapter);
		rangeSpinner.setOnItemSelectedListener(new DistanceSelectedListener(this));
		// 若有传入参数则设置选中项
		if (null != bundle) {
			businessTypeSpinner.setSelection((businessType));// 设置选择的下拉Spinner列表的当前项
		}
	}

	@Override
	protected void initListener() {
		// The type is set to 1 here whatever initData read from the extras; an "appointment" extra
		// then moves it to 2.
		businessType=1;
		businessTypeSpinner.setSelection(businessType);
		//取得参数
		Bundle bundle = this.getIntent().getExtras();
		if (null != bundle) {
			if (bundle.containsKey("appointment")) {
				appointment = bundle.getString("appointment");//获取业务预约跳转参数
				businessType=2;
				businessTypeSpinner.setSelection(businessType);
			}
		}
        if (null != bundle) {
            if (bundle.containsKey("pensionFinance")) {
                pensionFinance = bundle.getString("pensionFinance");
                businessTypeSpinner.setSelection(1);

                // Removes the newest entry from the activity stack of whichever main tab radio
                // button is checked, tab one or tab two; any other checked tab leaves both stacks
                // alone.
                int checkedId = getTabGroup().getCheckedRadioButtonId();
                if (checkedId == R.id.rdoMainOne) {
                    OneGroupActivity.instance.activityStack.remove(OneGroupActivity.instance.activityStack.size() - 1);
                }
                if (checkedId == R.id.rdoMainTwo) {
                    TwoGroupActivity.instance.activityStack.remove(TwoGroupActivity.instance.activityStack.size() - 1);
                }
            }
        }


		initTitleBar();
	}
	
	
	@Override
	public boolean needsLocation() {
		return true;
	}

	@Override
	public boolean hasRefreshRow() {
		return false;
	}

	
	@Override
	public int getListLayoutId() {
		return 0;
	}

	@Override
	public void onAction() {
        // With the pension finance extra, this screen closes and WangDianChaXun opens with the
        // same flag; otherwise the base action runs.
        if (pensionFinance != null) {
            Intent intent = new Intent(context, WangDianChaXun.class);
            Bundle data = new Bundle();
            data.putString("pensionFinance", "pensionFinance");
            intent.putExtras(data);
            finish();
            this.startActivity(intent);
        } else {
            super.onAction();
        }

	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onDestroy() {//自动释放定位资源
		// Location updates stop before the base teardown runs.
		if (locationHelper != null) {
			locationHelper.stopLocation();
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public int getListViewId() {
		return R.id.merchant_nearby_listview;
	}
	
	@Override
	public String getUrlTemplate() {
		// Takes the latest location from the base class; without one, both coordinates are sent as
		// "0".
		currentLocation = location;
		String posX = "0", posY = "0";
		if (currentLocation != null) {
			posX = String.valueOf(currentLocation.getLatitude());
			posY = String.valueOf(currentLocation.getLongitude());
		}	
		String btype = "";
		if (1 == businessType) {
			btype = "0";
		}else if (2 == businessType) {
			btype = "1";
		}
		// The local posX holds latitude and fills @posY, while longitude fills @posX. Example:
		// businessType 2 with range 1000 sends bankType "1" and range "1000".
		String bankUrl = UrlConfig.getUrl("NODE_SEARCH_NEAR_URL").replace("@mobileMac", DeviceInfo.getDeviceInfo(this))
				.replace("@bankType", btype).replace("@posY", posX).replace("@posX", posY)
				.replace("@range",String.valueOf(range));
		Log.d(title, "url="+bankUrl);
		return bankUrl;
	}
	
	@Override
	public ResponseHandler getDataParser() {
		return new BankHandler();
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.node_list_item;
	}
	
	@Override
	public String[] getFromKeys() {
		return new String[]{"bankName","distance","bankType","address"};
	}
	
	@Override
	public int[] getToViewIds() {
		return new int[] {R.id.node_bankname_textview,R.id.node_distance_textview,R.id.node_banktype_textview,R.id.node_address_textview};
	}
	
	@Override
	public void onDataLoaded() {
		if (null == items || items.size() <= 0) {
			return;
		}
		// Only the newest page is converted, so each load appends just its own rows to dataList
		// and earlier pages are not added again.
		Ledger ledger = (Ledger) items.get(items.size() - 1);
		for (LedgerRow row : ledger.getRows()) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("bankName", row.getTime());
			item.put("address", row.getAmount());
			// A type of "0" shows the second bank_type entry, "1" shows the row's serial with "|"
			// turned into "/", and any other type shows the first entry.
			item.put("bankType", row.getType().trim().equalsIgnoreCase("0") ? getResources().getStringArray(R.array.bank_type)[1]
					: row.getType().trim().equalsIgnoreCase("1") ? row.getSerial().replace("|", "/") : getResources().getStringArray(R.array.bank_type)[0]);
			if (isShowDistance()) {
				// The distance text is the distance label, the row's remark and the meter label
				// joined without spaces.
				item.put("distance", getResources().getString(R.string.distance)+row.getRemark()+getResources().getString(R.string.meter));
			} else {
				item.put("distance", "");
			}
			dataList.add(item);
		}
	}
	
	@Override
	public Boolean hasMoreData() {
		Boolean flag = false;// 给了默认值
		if (items != null && items.size() > 0) {
			Ledger ledger = (Ledger) items.get(items.size() - 1);
			// More pages exist while the newest page's pageCount is below its total, so 2 against
			// 5 gives true; with no pages loaded the result is false.
			flag = ledger.getPageCount() < ledger.getTotal() ? true : false;//判断是否有下一页
		}
		return flag;
	}
}
