/*
 * Lists nearby merchants page by page for the current location, filtered by merchant type and
 * distance, and supplies the hooks the paged list base uses: request URL, parser, list and item
 * layouts, and how rows are bound. getUrlTemplate reads location, businessType and range, which
 * the two spinner listeners are given this activity to work with. Each loaded Statement page in
 * items is turned by onDataLoaded into display maps in dataList. A tap is mapped back to its
 * StatementRow across pages and sent to the detail screen as extras. A "pensionFinance" extra
 * switches the screen into a mode with a back button, a preselected type and a different action.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.OneGroupActivity;
import cn.com.soldedex.mper.activity.TeHuiShangHu;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.activity.PagedListActivity;
import cn.com.soldedex.mper.config.BitmapCache;
import cn.com.soldedex.mper.config.MenuUtils;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.xml.BusinessHandler;
import cn.com.soldedex.mper.xml.ResponseHandler;
import cn.com.soldedex.mper.model2.Statement;
import cn.com.soldedex.mper.model2.StatementRow;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

import com.baidu.location.BDLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * 周边商户列表 主界面
 * 
 */
public class MerchantNearbyListActivity extends PagedListActivity implements View.OnClickListener {

    // 标识字段-范围 商户类型
    public int businessType = 0;
    public int range = 1000;
    /**
     * Picks the item layout and the key-to-view mapping; both branches of initView set it to true
     * when extras are present.
     */
    public boolean nearbyMode = false;
    private boolean showBack = false;
    private String title2;
    private LinearLayout titleLayout = null;
    public TitleBarView topBar;
    private Spinner businessTypeSpinner = null; // 商户类别
    private Spinner rangeSpinner = null; // 距离
    private ArrayAdapter<CharSequence> adapter = null;
    private View contentView;

    /**
     * Non-null only when the launching intent carried a "pensionFinance" extra; initListener and
     * onAction check it.
     */
    String pensionFinanceFlag = null;

    /**
     * 单击列表项
     * 
     * @param position
     *            列表索引
     */
    @Override
    public void onItemSelected(final int position) {
        StatementRow statementRow = null;
        // The position is made 1-based so it can be compared with running page totals.
        int index = position + 1; // 当列表中有多页时，索引是从1到n加起来的。
        int start = 0; // 单个分页开始索引
        // Walks the loaded pages, keeping the count of rows before the current page in start. With
        // two pages of 8 rows, position 10 gives index 11: 11 > 8 on page one, so start becomes 8;
        // on page two 11 <= 16, so row 11 - 8 - 1 = 2 of that page is taken.
        for (Object page : items) { // 遍历列表页
            if (index <= ((Statement) page).getRows().size() + start) { // 查看索引是否在当前列表页，如果是就把当前记录取出来。
                statementRow = ((Statement) page).getRows().get(index - start - 1); // 取当前分页中的某一条记录
                break;
            }
            start += ((Statement) page).getRows().size(); // 如果当前记录没有找到则继续遍历下一页
        }
        Intent intent = new Intent(host, MerchantNearbyDetailActivity.class);
        Bundle b = new Bundle();
        // These keys are the ones MerchantNearbyDetailActivity reads back, so the field-to-key
        // mapping must match on both sides.
        b.putString("BUSINESS_ID", statementRow.getCode());
        b.putString("BUSINESS_NAME", statementRow.getName());
        b.putString("IMG_URL", statementRow.getAmount());
        b.putString("DETAIL", statementRow.getDate());
        b.putString("REWARD_DETAIL", statementRow.getStatus());
        b.putString("ACTIVITY", statementRow.getType());
        b.putString("PERIOD", statementRow.getAccount());
        b.putString("FST_AREA", statementRow.getBank());
        b.putString("SEC_AREA", statementRow.getCurrency());
        b.putString("SHOP_NAME", statementRow.getBalance());
        b.putString("PHONE", statementRow.getRemark());
        b.putString("ADDRESS", statementRow.getTime());
        b.putString("POS_X", statementRow.getSerial());
        b.putString("POS_Y", statementRow.getChannel());
        b.putString("DISTANCE", statementRow.getReference());
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initView() {
        // The layout is inflated with the grandparent activity as context, so this screen must be
        // nested two activity levels deep.
        contentView = LayoutInflater.from(getParent().getParent()).inflate(R.layout.merchant_nearby_list_merchant, null);
        setContentView(contentView);

        // The base initView runs only after this screen's layout is set.
        super.initView();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {

            // Any value of the extra is replaced by the constant "pensionFinance", so only the
            // key's presence matters.
            if (extras.containsKey("pensionFinance")) {
                pensionFinanceFlag = extras.getString("pensionFinance");
                pensionFinanceFlag = "pensionFinance";
                showBack = true;
                title2 = getResources().getString(R.string.merchant_nearby);
                nearbyMode = true;
                // Drops the last activity from the stack of whichever tab group's radio button is
                // checked; with neither button checked, no stack is changed.
                int buttonId = this.getTabGroup().getCheckedRadioButtonId();
                if (buttonId == R.id.rdoMainOne) {
                    OneGroupActivity.instance.activityStack.remove(OneGroupActivity.instance.activityStack.size() - 1);
                } else if (buttonId == R.id.rdoMainTwo) {
                    TwoGroupActivity.instance.activityStack.remove(TwoGroupActivity.instance.activityStack.size() - 1);

                }
            } else {
                // Without a "businessType" extra the type is 0, which the request sends as an
                // empty type.
                businessType = extras.getInt("businessType");
                nearbyMode = true;
                title2 = extras.getString("title");
                showBack = extras.getBoolean("isleft");
            }
        }
        titleLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
        topBar = new TitleBarView(this);
        titleLayout.addView(topBar.prepareView(), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        // Screens with showBack get a back button; all others get a refresh button on the right.
        if (showBack) { // 只有嵌入到周边商户中才显示返回
            topBar.setLeftButtonText("", getResources().getString(R.string.reback));
            topBar.setLeftButtonAction(new MerchantListBackListener(this));
        } else {
            topBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getString(R.string.Refresh));
            topBar.setRightAction(new MerchantListRefreshListener(this));
        }

        // Falls back to the generic merchant list title when no title was passed.
        if (title2 != null) {
            topBar.setTitle(title2);
        } else {
            topBar.setTitle(getResources().getString(R.string.merchant_list));
        }

        // 商户种类
        businessTypeSpinner = (Spinner) findViewById(R.id.merchant_nearby_list_businesstype_spinner);
        businessTypeSpinner.setPrompt(getResources().getString(R.string.check_metchant_type));

        // The spinner adapters use the host's parent as context, and the same field is reused for
        // the range adapter below.
        adapter = ArrayAdapter.createFromResource(host.getParent(), R.array.all_merchant_types, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        businessTypeSpinner.setAdapter(adapter);
        businessTypeSpinner.setOnItemSelectedListener(new MerchantListSelectionListener(this));
        // 距离
        rangeSpinner = (Spinner) findViewById(R.id.merchant_nearby_list_range_spinner);
        rangeSpinner.setPrompt(getResources().getString(R.string.check_metchant_distance));
        adapter = null;
        adapter = ArrayAdapter.createFromResource(host.getParent(), R.array.merchant_nearby_range, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rangeSpinner.setAdapter(adapter);
        rangeSpinner.setOnItemSelectedListener(new MerchantListDistanceListener(this));

        // The passed type is used as an index into all_merchant_types, so the spinner opens on the
        // requested type.
        if (extras != null)
            businessTypeSpinner.setSelection(businessType);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        if (pensionFinanceFlag != null) {
            // Preselects entry 6 of all_merchant_types in pension-finance mode.
            businessTypeSpinner.setSelection(6);
        }

    }

    @Override
    public boolean needsLocation() {
        return true;
    }

    @Override
    public void onAction() {
        if (pensionFinanceFlag != null) {
            // In pension-finance mode this screen finishes and opens TeHuiShangHu with the same
            // flag; otherwise the base action runs.
            Intent intent = new Intent(host, TeHuiShangHu.class);
            Bundle bundle = new Bundle();
            bundle.putString("pensionFinance", "pensionFinance");
            intent.putExtras(bundle);
            this.finish();
            startActivity(intent);
        } else {
            super.onAction();
        }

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
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the base teardown so they do not continue after this
        // screen is gone.
        if (this.locationHelper != null) {
            this.locationHelper.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public int getListViewId() {
        return R.id.merchant_nearby_listview;
    }

    @Override
    public String getUrlTemplate() {
        // Without a location fix both coordinates are sent as "0"; otherwise posX is longitude and
        // posY latitude.
        BDLocation location = this.location;
        String posX = "0";
        String posY = "0";
        if (location != null) {
            posX = String.valueOf(location.getLongitude());
            posY = String.valueOf(location.getLatitude());
        }
        String businessTypeAsString = "";
        // Type 0 is sent as an empty string; list positions 6 and 7 carry swapped type codes, as
        // in MerchantSearchActivity, and any other type is sent as is.
        if (6 == this.businessType) {
            businessTypeAsString = String.valueOf(7);
        } else if (7 == this.businessType) {
            businessTypeAsString = String.valueOf(6);
        } else if (0 != this.businessType) {
            businessTypeAsString = String.valueOf(this.businessType);
        }
        // Fills the placeholders of the configured template with the device info, type,
        // coordinates and range, and asks for 8 rows per page.
        String url = UrlConfig.getUrl("MERCHANT_NEARBY_LIST_URL").replace("@mobileMac", DeviceInfo.getDeviceInfo(this)).replace("@businessType", businessTypeAsString).replace("@posY", posY).replace("@posX", posX).replace("@range", String.valueOf(range)).replace("@pageSize", "8");

        return url;
    }

    @Override
    public ResponseHandler getDataParser() {
        return new BusinessHandler(); // 商户优惠查询
    }

    @Override
    public int getItemLayoutId() {
        // The nearby layout must hold the distance view that getFromKeys and getToViewIds bind in
        // nearby mode.
        return nearbyMode ? R.layout.merchant_nearby_searchlist_item2 : R.layout.merchant_nearby_searchlist_item;
    }

    @Override
    public void showNoMessage() {
        Toast toast = Toast.makeText(context, getResources().getString(R.string.merchant_nearby_nodata_tip), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public String[] getFromKeys() {
        // Keys pair with getToViewIds by position and must match the keys onDataLoaded puts in
        // each map: distance is fourth in nearby mode, shop address third otherwise.
        if (nearbyMode) {
            return new String[] { "title", "subtitle", "img", "distance" };
        }
        return new String[] { "title", "subtitle", "shopaddr", "img" };

    }

    @Override
    public int[] getToViewIds() {
        if (nearbyMode) {
            return new int[] { R.id.title, R.id.subtitle, R.id.image, R.id.distance };

        }
        return new int[] { R.id.title, R.id.subtitle, R.id.shopaddr, R.id.image };
    }

    @Override
    public void onDataLoaded() {

        if (items != null && items.size() > 0) {
            // Only the most recently added page is converted and appended to dataList, so earlier
            // pages are not added again.
            Statement statement = (Statement) items.get(items.size() - 1);
            BitmapCache cache = BitmapCache.getInstance();
            for (StatementRow row : statement.getRows()) {// 遍历
                Map<String, Object> item = new HashMap<String, Object>();
                String title = row.getName();
                String shopName = row.getBalance();// 店名
                if (shopName == null) {
                    // Without a shop name the last character of the title is dropped and nothing
                    // is appended.
                    title = title.substring(0, title.length() - 1);
                    shopName = "";
                }
                title += shopName;// 列表显示的商户名称
                item.put("title", title);
                if (nearbyMode) {
                    item.put("distance", row.getReference() + "　米"); // 距离
                } else {
                    item.put("shopaddr", row.getTime()); // 商户地址
                }
                // 优惠内容
                item.put("subtitle", MenuUtils.ellipsize(row.getDate(), 50));
                try {
                    Bitmap bitmap = cache.loadBitmap(context, row.getAmount());// 缓存图片处理

                    // A null bitmap or any load error shows the "none" placeholder, so every row
                    // has an image.
                    if (bitmap == null) {
                        item.put("img", BitmapFactory.decodeResource(context.getResources(), R.drawable.none));
                    } else {
                        item.put("img", bitmap);
                    }
                } catch (Exception e) {
                    Logger.logInfo("MerchantNearbyListActivity", e.toString());
                    item.put("img", BitmapFactory.decodeResource(context.getResources(), R.drawable.none));
                }
                dataList.add(item);
            }

        }
    }

    @Override
    public Boolean hasMoreData() {
        Boolean hasMoreData = false;
        if (items != null && items.size() > 0) {
            Statement statement = (Statement) items.get(items.size() - 1);
            // More pages exist while the last page's page count is below its total, e.g. 2 against
            // 5 gives true; with no pages loaded the answer is false.
            hasMoreData = statement.getPageCount() < statement.getTotal();
        }
        return hasMoreData;
    }

}
