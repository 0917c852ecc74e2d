/*
 * Runs a paged message list whose layouts, URL, parser, row conversion and paging test come from
 * subclasses. initView wires the list view, builds the refresh header, load-more footer and
 * loading dialog, and starts loading through locationHandler. Each load goes through loadNextPage,
 * which builds requestUrl and starts LoadListThread. That thread appends to groups and items and
 * messages resultHandler, which rebuilds the merged adapter. The helper handlers and runnables
 * read and write this activity's fields directly.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.adapter.MergeListAdapter;
import cn.com.soldedex.mper.util.LocationHelper;
import cn.com.soldedex.mper.xml.ResponseHandler;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心列表
 */
public abstract class MessageCenterListBaseActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {

    public Handler adapterHandler;

    public Context context;

    public abstract int getItemLayoutId();

    public abstract ResponseHandler createRequest();

    public abstract void appendLatestPageItems();

    public abstract int getListLayoutId();

    public abstract int getListViewId();

    public abstract String getListUrl();

    public abstract void openDetail(int footerPosition);

    public abstract Boolean hasMorePages();

    /**
     * When true, row 0 is the refresh header and item rows start at 1; onItemClick and
     * ResultHandler both depend on this.
     */
    public abstract boolean hasHeaderRow();

    public abstract boolean needsLocation();


    // messages
    public List<Object> groups = null;
    /**
     * groups holds one parsed reply per loaded page, newest last, and items holds the flattened
     * rows of all of them. pageNo is the last page requested, or 0 before any load.
     */
    public int pageNo = 0;
    public Handler reloadHandler;
    public Handler resultHandler;
    public Handler errorHandler;
    public ProgressDialog progressDialog = null;
    public ListView listView = null;

    public List<Map<String, Object>> items = null;
    public BaseAdapter itemAdapter = null;
    public MergeListAdapter combinedAdapter = null;

    // loading animation
    Dialog loadingDialog;
    FrameLayout loadingContainer;
    /**
     * Doubles as the loading flag: it is non-null from the time code 4 starts it until a hide
     * runnable stops it and sets it back to null.
     */
    AnimationDrawable loadingAnimation;
    protected String extraText = null;

    // load more button
    public SimpleAdapter loadMoreHeaderAdapter = null;
    public SimpleAdapter loadMoreFooterAdapter = null;
    public int scrollY = 0;

    // location helpers
    protected BDLocation location = null;
    public LocationHelper locationHelper = null;
    private ProgressDialog pendingDialog = null;
    public Handler locationHandler;
    public SharedPreferences prefs;
    public TextView dateTextView;
    /**
     * The handlers are created here, on the thread that constructs the activity, so they run on
     * its looper and already exist when initView sends the first message.
     */
    public MessageCenterListBaseActivity() {
        super();

        reloadHandler = new ReloadHandler(this);
        resultHandler = new ResultHandler(this);
        adapterHandler = new AdapterHandler(this);
        errorHandler = new ErrorHandler(this);
        locationHandler = new LocationHandler(this);
    }

    // 判断消息是否已经读过
    public boolean isMessageRead(String messageId) {
        // A message counts as read when any value is stored under its id; openDetail stores the id
        // itself.
        prefs = this.getSharedPreferences("IS_REED_YOUHUIKUAIXUN", Context.MODE_PRIVATE);
        String value = prefs.getString(messageId, null);
        return value != null;
    }

    @Override
    protected int getLayoutId() {
        return getListLayoutId();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(getListViewId());
        listView.setOnItemClickListener(this);
        context = this;
        MobileBankApplication.getInstance().addActivity(this);

        // setup the refresh header and the load more footer
        List<Map<String, Object>> footerItems = new ArrayList<Map<String, Object>>();
        Map<String, Object> footerItem = new HashMap<String, Object>();
        footerItem.put("title", getResources().getString(R.string.click_to_refreash));
        footerItems.add(footerItem);
        // The refresh header row shows click_to_refreash and the load-more footer row shows
        // load_more; each is a one-row SimpleAdapter over load_more_view.
        loadMoreHeaderAdapter = new SimpleAdapter(context, footerItems, R.layout.load_more_view, new String[]{"title"},
                new int[]{R.id.load_more_textview});
        loadMoreHeaderAdapter.setViewBinder(new ListViewBinder());

        List<Map<String, Object>> headerItems = new ArrayList<Map<String, Object>>();
        Map<String, Object> headerItem = new HashMap<String, Object>();
        headerItem.put("title", getResources().getString(R.string.load_more));
        headerItems.add(headerItem);
        loadMoreFooterAdapter = new SimpleAdapter(context, headerItems, R.layout.load_more_view, new String[]{"title"},
                new int[]{R.id.load_more_textview});
        loadMoreHeaderAdapter.setViewBinder(new ListViewBinder());

        // setup the loading animation
        loadingContainer = new FrameLayout(host.getParent());
        loadingContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingContainer.setBackgroundResource(R.anim.loading_animation);
        loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(loadingContainer);

        // need a location?
        if (this.needsLocation()) {
            // With location needed, code 2 shows the loading dialog and starts LocationHelper, and
            // the first page loads only after a location arrives. Otherwise code 1 reloads the
            // first page at once.
            location = new BDLocation();
            locationHelper = new LocationHelper(this.getApplicationContext(), locationHandler);
            locationHandler.sendEmptyMessage(2);
        } else {
            locationHandler.sendEmptyMessage(1);
        }

        dateTextView = (TextView) findViewById(R.id.message_new_date);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Rows run as the optional header, then items, then the optional footer. Without a header, 8
     * items sit at positions 0–7, so position 8 is the footer and loads the next page. With a
     * header, the items sit at 1–8 and the footer at 9. Item taps do nothing until a page has been
     * stored in groups.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // load next arrow, reload
        if (position > (hasHeaderRow() ? items.size() : (items.size() - 1))) {
            // show a loading indicator
            loadNextPage();
        } else if (position == 0 && hasHeaderRow()) {
            reloadFirstPage();
        } else if (groups != null && groups.size() > 0) {
            if (hasHeaderRow()) {
                openDetail(position - 1);
            } else {
                openDetail(position);
                reloadFirstPage();
            }
        }
    }

    public void showLoadMoreFooter() {
        if (combinedAdapter != null) {
            combinedAdapter.addAdapter(loadMoreFooterAdapter);
        }
    }

    /**
     * loadNextPage writes this just before starting the thread, and LoadListThread reads it as the
     * URL to fetch.
     */
    String requestUrl = "";

    public void loadNextPage() {
        host.runOnUiThread(new ShowLoadingOnStart(this));

        pageNo++;
        String baseUrl = getListUrl();
        requestUrl = baseUrl.replace("@pageNo", String.valueOf(pageNo));
        Thread t = new LoadListThread(this);
        t.start();
    }

    /**
     * Starts over from page one with fresh groups, items and MessageListAdapter, and pageNo at 0,
     * which loadNextPage raises to 1. Replacing the lists drops rows from earlier pages instead of
     * duplicating them.
     */
    public void reloadFirstPage() {
        groups = new ArrayList<Object>();
        items = new ArrayList<Map<String, Object>>();
        itemAdapter = new MessageListAdapter(this);
        pageNo = 0;
        this.scrollY = listView.getScrollY();
        this.loadNextPage();
    }
}
