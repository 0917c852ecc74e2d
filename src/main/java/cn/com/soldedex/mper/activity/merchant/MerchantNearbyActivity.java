/*
 * Builds the nearby-merchants menu screen with a title bar, a one-row "all merchants" list and a
 * list of merchant categories, each row shown with an icon and a label. The category rows are
 * built by pairing each label in the merchant_types array with the icon at the same position. Both
 * lists hand clicks to listener objects that receive this activity. openListByType is the shared
 * entry that opens the nearby merchant list filtered by a given type.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity;
import cn.com.soldedex.mper.activity.ImageTextViewBinder;
import cn.com.soldedex.mper.views.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 周边商户 主界面
 * 
 */
public class MerchantNearbyActivity extends BaseActivity {
    /**
     * One map per category row, each holding a decoded icon bitmap under "icon" and a label under
     * "title".
     */
    private ArrayList<Map<String, Object>> categoryList = null;
    private LinearLayout titleLayout = null;
    private TitleBarView titleBar = null;
    /** 所有商户 */
    private ListView allMerchantListView = null;
    /** 商户分类 */
    private ListView categoryListView = null;
    private SimpleAdapter categoryAdapter = null;
    /**
     * Reused as a scratch reference while the rows are built; a fresh map is assigned on each loop
     * pass.
     */
    private HashMap<String, Object> categoryItem = null;

    /**
     * 按商户类型打开周边商户列表
     * 
     * @param type
     *            商户类型
     */
    public void openListByType(int type) {
        // Sets nearby mode, the chosen type and the location-check flag, then starts the list
        // screen, which reads businessType back from these extras to pick its type.
        Bundle bundle = new Bundle();
        bundle.putBoolean("nearby", true);
        bundle.putInt("businessType", type);// 跳到商户列表
        bundle.putBoolean("CheckLoaction", true);
        Intent intent = new Intent(this, MerchantNearbyListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_merchant_nearby);

        titleLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
        titleBar = new TitleBarView(this);
        titleLayout.addView(titleBar.prepareView());
        // 左侧[返回]
        titleBar.setLeftButtonText(null, getResources().getString(R.string.reback));
        // The back button's behaviour lives in a listener object that holds this activity.
        titleBar.setLeftButtonAction(new NearbyActivityCloseListener(this));
        // 右侧按钮
        titleBar.setRightButtonText(null, null);
        // 显示标题
        titleBar.setTitle(getResources().getString(R.string.merchant_nearby));

        allMerchantListView = (ListView) findViewById(R.id.merchant_merchant_nearby_all_listview);
        // This list's rows come straight from the all_merchant string array, each shown with the
        // default list item layout.
        ListAdapter allMerchantListAdapter = ArrayAdapter.createFromResource(this, R.array.all_merchant,
                R.layout.listview_default_item);
        allMerchantListView.setAdapter(allMerchantListAdapter);
        allMerchantListView.setOnItemClickListener(new NearbyItemResetListener(this)); // 所有商户-LISTVIEW监听
        // 商户种类
        categoryListView = (ListView) findViewById(R.id.merchant_merchant_nearby_category_listview);
        String[] category = getResources().getStringArray(R.array.merchant_types);
        // Icons pair with the category labels by position, so this array needs at least as many
        // entries as merchant_types; with more labels than icons the loop reads past its end and
        // throws.
        int[] categoryImageId = { R.drawable.icon08, R.drawable.icon09, R.drawable.icon12, R.drawable.icon11, R.drawable.icon10, R.drawable.icon17 };
        categoryList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < category.length; i++) {
            // A new map per row is needed; reusing one map would leave every list entry pointing
            // at the last category's values.
            categoryItem = new HashMap<String, Object>();
            categoryItem.put("icon", BitmapFactory.decodeResource(getResources(), categoryImageId[i]));
            categoryItem.put("title", category[i]);
            categoryList.add(categoryItem);
        }
        // The key array and view id array pair up by position: "icon" fills icon_imageview and
        // "title" fills title_textview.
        categoryAdapter = new SimpleAdapter(this, categoryList, R.layout.merchant_nearby_list_item, new String[] { "icon", "title" }, new int[] { R.id.icon_imageview, R.id.title_textview });
        // SimpleAdapter's default binding does not display Bitmap values in an ImageView, so a
        // custom binder is set for the decoded icons.
        categoryAdapter.setViewBinder(new ImageTextViewBinder());
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new NearbyItemPageListener(this));
    }

}
