/*
 * Shows foreign exchange quotes in a list. Every onResume, and onClick on the right title bar
 * button id, calls refreshQuotes. That method relabels the button and creates fresh rateList and
 * rateItems lists plus an ExchangeRateAdapter over rateItems; then showLoading shows a loading
 * dialog through a UI-thread task and starts ForeignexLoadThread. fillRateList turns the last
 * group in rateList into row maps in rateItems and records the first item's id for
 * showLastUpdateTime. getRateUrl and newRateParser supply the request URL and a parser, and
 * handler is a ForeignexHandler built at construction.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.adapter.ExchangeRateAdapter;
import cn.com.soldedex.mper.adapter.MergeListAdapter;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.FileUtil;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.xml.ExchangeRateParser;
import cn.com.soldedex.mper.xml.ResponseHandler;
import cn.com.soldedex.mper.model2.ProductGroupItem;
import cn.com.soldedex.mper.model2.ProductGroupList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForeignexChangeQuotation extends BaseActivity2 implements View.OnClickListener {
    AnimationDrawable loadingAnimation;
    FrameLayout loadingLayout;
    Dialog loadingDialog;
    FileUtil networkHelper;
    private ProductGroupList rateSet = null;
    public ListView listView = null;
    public ArrayList<Map<String, Object>> rateItems = null;
    public ExchangeRateAdapter adapter = null;
    public MergeListAdapter dataSource = null;
    public List<Object> rateList = null;
    private Button updateButton = null;
    private LinearLayout titleLayout = null;
    boolean updating = false;
    int pageIndex = 0;

    private void showLoading() {
        // The dialog is built on host's parent and is cancelable. It is shown through
        // runOnUiThread before the load thread starts.
        this.loadingLayout = new FrameLayout(this.host.getParent());
        this.loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        this.loadingLayout.setBackgroundResource(R.anim.loading_animation);
        this.loadingDialog = new Dialog(this.host.getParent(), R.style.loading_dialog);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setContentView(this.loadingLayout);
        this.host.runOnUiThread(new ForeignexShowDialogTask(this));
        new ForeignexLoadThread(this).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.foreignexchangequotation;
    }

    @Override
    protected void initView() {
        this.initTitleBar();
        this.networkHelper = new FileUtil();
        // The list view id comes from getListViewId, so the id is kept in that one method.
        this.listView = (ListView) this.findViewById(this.getListViewId());
    }

    @Override
    protected void initData() {
    }

    public void initTitleBar() {
        LinearLayout titleBarLayout = (LinearLayout) this.findViewById(R.id.login_title_layout);
        this.titleBar = new TitleBarView(this.host);
        titleBarLayout.addView(this.titleBar.prepareView(), -1, -2);
        this.titleBar.setLeftButtonText("", this.getResources().getString(R.string.reback));
        this.titleBar.setLeftButtonAction(new ForeignexCloseListener(this));
        this.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, this.getResources().getString(R.string.sh_update));
        this.titleBar.setRightAction(new ForeignexRefreshListener(this));
        this.titleBar.setTitle(this.getResources().getString(R.string.foreignexchangequotation));
    }

    public void showLastUpdateTime() {
        TextView updateTimeView = (TextView) this.findViewById(R.id.whlastupdateTime);
        updateTimeView.setText(ProductGroupList.getLastSelected());
    }

    public void refreshQuotes() {
        this.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, this.getResources().getString(R.string.Updatting));
        // Each refresh makes new lists and a new adapter, so an older adapter keeps its old rows.
        // fillRateList needs both lists to be non-null, which holds only after the first
        // refreshQuotes call.
        this.rateList = new ArrayList<>();
        this.rateItems = new ArrayList<>();
        this.adapter = new ExchangeRateAdapter(this, this.rateItems);
        this.showLoading();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_button:
                finish();
                break;
            case R.id.title_bar_right_button:
                refreshQuotes();
                break;
        }
    }

    protected void onDestroy() {
        NavigationUtil.ignore((Object) this);
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Refreshing here reloads quotes on every return to the screen, not only on first display.
        this.refreshQuotes();
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initListener() {
    }

    public void fillRateList() {
        // Uses only the last parsed group in rateList. A refresh that came after the load posted
        // this fill has emptied rateList; its own load fills the rows.
        if (this.rateList.isEmpty()) {
            return;
        }
        // For example, after two parsed groups rateList holds two entries, and only the second
        // fills the list. The cast requires that entry to be a ProductGroupList.
        this.rateSet = (ProductGroupList) this.rateList.get(this.rateList.size() - 1);
        // rateItems is cleared and refilled in place, so it stays the same list object that
        // refreshQuotes handed to the adapter.
        this.rateItems.clear();
        int index = 0;

        for (ProductGroupItem item : this.rateSet.getItems()) {
            Map<String, Object> row = new HashMap<>();
            // Only the first item's id is stored as the last update value that showLastUpdateTime
            // displays.
            if (index == 0) {
                ProductGroupList.setLastSelected(item.getId());
            }

            index++;
            // The regex "\\\\" matches one backslash, so a name such as A\B is shown as A/B.
            row.put("Currency1", item.getName().replaceAll("\\\\", "/"));
            row.put("Unit", item.getLinkUrl());
            row.put("MidPrice", item.getDescription());
            row.put("BuyPrice", item.getSortKey());
            // Only these last two fields pass through AppUtils.scaleDecimal with scale 2; the
            // other fields are stored as the item returns them.
            row.put("SellPrice", AppUtils.scaleDecimal(item.getImageUrl(), 2));
            row.put("CashBuyPrice", AppUtils.scaleDecimal(item.getBadge(), 2));
            this.rateItems.add(row);
        }

    }

    public int getListViewId() {
        return R.id.foreignexchangequotation_list_view;
    }

    public String getRateUrl() {
        String url = UrlConfig.getUrl("FOREIGNEXCHANGEQUOTATION_URL");
        Logger.logInfo("请求外汇牌价的url：----", url);
        return url;
    }

    public ResponseHandler newRateParser() {
        // A new parser is returned on each call, so two loads never share one parser instance.
        return new ExchangeRateParser();
    }

    TitleBarView titleBar;

    /**
     * handler is created during construction, so it exists before any load thread is started.
     */
    public Handler handler = new ForeignexHandler(this);

}
