/*
 * Base screen for a paged list. Subclasses supply the URL template, item layout, key-to-view
 * mapping, parser and paging rules, and this class drives loading and display. loadNextPage shows
 * a dialog, advances pageNo, builds requestUrl and starts a DataLoadThread. Results come back
 * through dataHandler, which rebuilds the merged adapter. Clicks are mapped back to item indexes,
 * allowing for the optional refresh row.
 */
package cn.com.soldedex.mper.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.MergeListAdapter;
import cn.com.soldedex.mper.util.LocationHelper;
import cn.com.soldedex.mper.xml.ResponseHandler;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页列表表示基类。
 */
public abstract class PagedListActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
    public List<Object> items = null;
    /**
     * Last page number requested. 0 means none yet, so the next loadNextPage asks for page 1.
     */
    public int pageNo = 0;
    public Handler refreshHandler;// 刷新
    public Handler dataHandler;// 加载数据
    public Handler setAdapterHandler = new SetAdapterHandler(this);
    public Handler gisRemarkHandler = new GisRemarkHandler(this);
    public ProgressDialog progressDialog = null;
    public ListView listView = null;
    public List<Map<String, Object>> dataList = null;
    public BaseAdapter adapter = null;
    public MergeListAdapter listAdapter = null;
    public Context context = null;
    protected String title = null;

    public SimpleAdapter refreshAdapter = null;
    public SimpleAdapter loadMoreAdapter = null;

    public int scrollOffset = 0;
    Dialog loadingDialog;
    FrameLayout loadingLayout;
    AnimationDrawable loadingAnimation;

    protected BDLocation location = null;
    public LocationHelper locationHelper = null;
    private ProgressDialog pendingDialog = null;
    public Handler locationHandler = new LoadingHandler(this);

    {
        // Instance initializers run before any constructor body, so both handlers exist before
        // initView runs. They bind to the looper of the thread that constructs the activity.
        refreshHandler = new RefreshHandler(this);
        dataHandler = new DataLoadedHandler(this);
    }

    // 需要实现的方法 begin：
    public abstract int getItemLayoutId();
    public abstract int getListViewId();
    public abstract String getUrlTemplate();
    public abstract String[] getFromKeys();
    public abstract int[] getToViewIds();
    public abstract ResponseHandler getDataParser();
    /**
     * Must not return null, because callers test the result directly in if statements, which
     * unboxes the Boolean.
     */
    public abstract Boolean hasMoreData();
    public abstract void onItemSelected(int index);
    // 需要实现的方法 end。

    public abstract void onDataLoaded();
    public abstract boolean needsLocation();
    public abstract boolean hasRefreshRow();
    public abstract int getListLayoutId();

    @Override
    protected int getLayoutId() {
        // The layout id comes from getListLayoutId, so subclasses must return a layout resource
        // from it.
        return getListLayoutId();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(getListViewId());
        listView.setOnItemClickListener(this);
        context = this;

        MobileBankApplication.getInstance().addActivity(this);

        List<Map<String, Object>> refreshData = new ArrayList<Map<String, Object>>();
        Map<String, Object> refreshLine1Map = new HashMap<String, Object>();
        refreshLine1Map.put("title", getResources().getString(R.string.click_to_refreash));// 点击刷新
        refreshData.add(refreshLine1Map);
        // 设置刷新的Apdapter
        refreshAdapter = new SimpleAdapter(context, refreshData, R.layout.load_more_view,
                new String[] { "title" }, new int[] { R.id.load_more_textview });
        refreshAdapter.setViewBinder(new ImageTextViewBinder());

        List<Map<String, Object>> loadMoreData = new ArrayList<Map<String, Object>>();
        Map<String, Object> loadMoreLine1Map = new HashMap<String, Object>();
        loadMoreLine1Map.put("title", getResources().getString(R.string.load_more));// 更多
        loadMoreData.add(loadMoreLine1Map);
        // 设置加载更多的Apdapter
        loadMoreAdapter = new SimpleAdapter(context, loadMoreData, R.layout.load_more_view,
                new String[] { "title" }, new int[] { R.id.load_more_textview });
        refreshAdapter.setViewBinder(new ImageTextViewBinder());

        loadingLayout = new FrameLayout(this.host.getParent());
        ViewGroup.LayoutParams pm = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLayout.setLayoutParams(pm);
        // 设置布局背景
        loadingLayout.setBackgroundResource(R.anim.loading_animation);
        // 设置自定义布局
        loadingDialog = new Dialog(this.host.getParent(), R.style.loading_dialog);
        // The back key can cancel the loading dialog, but a touch outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(loadingLayout);

        // When location is needed, the location helper is created with locationHandler before that
        // handler is sent 2; otherwise the handler gets 1.
        if (this.needsLocation()) {
            this.location = new BDLocation();
            this.locationHelper = new LocationHelper(this.getApplicationContext(),
                    locationHandler);
            locationHandler.sendEmptyMessage(2);
        } else {
        	locationHandler.sendEmptyMessage(1);
        }

    }

    @Override
    protected void onDestroy() {
        // Either dialog may still be showing here; dismissing both before super.onDestroy keeps
        // them from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (this.pendingDialog != null) {
            this.pendingDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // When hasRefreshRow is true, row 0 is the refresh row, so data rows are shifted by 1.
        // For example, with 5 data rows, position 6 is the load-more row.
        int count = hasRefreshRow() ? dataList.size() : (dataList.size() - 1);
        // 如果选择了"加载更多"选项的情况下 ...
        if (position > count) {
            // Without a refresh row, 5 data rows give count 4, so position 5 loads the next page.
            loadNextPage();
        } else if (position == 0 && hasRefreshRow()) {
            resetList(); // 更新列表
        } else if (items != null && items.size() > 0) {
            if (hasRefreshRow()) {
                onItemSelected(position - 1);
            } else {
                onItemSelected(position);
            }
        }
    }

    /**
     * Restarts paging from scratch. pageNo returns to 0, so the loadNextPage call below requests
     * page 1 into a fresh SimpleAdapter over the new dataList. The list view keeps the old adapter
     * until dataHandler attaches the new one.
     */
    public void resetList() {
        items = new ArrayList<Object>();
        dataList = new ArrayList<Map<String, Object>>();
        adapter = new SimpleAdapter(context, dataList, getItemLayoutId(), getFromKeys(),
                getToViewIds());
        ((SimpleAdapter) adapter).setViewBinder(new ImageTextViewBinder());
        pageNo = 0;
        scrollOffset = listView.getScrollY();

        loadNextPage();
    }

    /**
     * 显示错误信息。
     */
    public void showNoMessage() {
        Toast.makeText(context, getResources().getString(R.string.noMessage), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * 添加"加载更多"选项。
     */
    public void addLoadMoreFooter() {
        // Does nothing while listAdapter is null, so it must run after the merged adapter has been
        // created.
        if (listAdapter != null) {
            listAdapter.addAdapter(loadMoreAdapter);
        }
    }

    /**
     * 加载下一页内容。
     */
    public void loadNextPage() {
        // runOnUiThread shows the dialog at once on the UI thread, or posts it when called from
        // another thread; the request itself runs on DataLoadThread.
        host.runOnUiThread(new ShowDialogRunnable(this));

        String urlTemplate = getUrlTemplate();
        pageNo++;
        // requestUrl is assigned before the thread is started, so the value is in place when the
        // new thread begins.
        requestUrl = urlTemplate.replace("@pageNo", String.valueOf(pageNo));

        new DataLoadThread(this).start();
    }

    String requestUrl = "";


}
