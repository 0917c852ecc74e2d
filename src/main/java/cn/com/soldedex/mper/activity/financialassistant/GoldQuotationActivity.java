/*
 * Shows gold quotes. initView builds the title bar, reads shared preferences and prepares two
 * layout param sets. It also resets the static ItemRegistry.items list, finds the display views
 * and calls loadPage(0). loadPage shows a loading dialog through a UI-thread task and starts
 * GoldLoadThread with a fresh Message. refreshQuotes resets the paging and loader state, queues
 * GoldClearViewsTask on handler and loads again. handler is a GoldQuotationHandler built in the
 * constructor, and firstLoad starts true and becomes false on the first refresh.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.ItemRegistry;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.xml.ContractQuoteParser;
import cn.com.soldedex.mper.xml.XmlLoader;

import java.util.ArrayList;
import java.util.Map;

public class GoldQuotationActivity extends BaseActivity2 {
    @Override
    protected int getLayoutId() {
        return R.layout.goldquotation;
    }

    public void loadPage(int page) {
        this.loadingLayout = new FrameLayout(this.host.getParent());
        this.loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        this.loadingLayout.setBackgroundResource(R.anim.loading_animation);
        this.loadingDialog = new Dialog(this.host.getParent(), R.style.loading_dialog);
        this.loadingDialog.setCancelable(true);
        // Touching outside does not dismiss this dialog, but the back key still can because it
        // stays cancelable.
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setContentView(this.loadingLayout);

        this.host.runOnUiThread(new GoldShowDialogTask(this));

        // A new Message is created for every load and handed to the thread rather than reused.
        Message message = new Message();
        (new GoldLoadThread(this, message)).start();
    }

    @Override
    protected void initView() {
        this.initTitleBar();
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to this app.
        this.prefs = this.getSharedPreferences(AppConfig.sharedPrefsName, 0);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so wrapParams fills the width with content
        // height and fullParams fills both.
        this.wrapParams = new ViewGroup.LayoutParams(-1, -2);
        this.fullParams = new ViewGroup.LayoutParams(-1, -1);
        // Replacing the static list here drops any items kept by an earlier instance of this
        // screen.
        ItemRegistry.items = new ArrayList<>();
        this.lastUpdateText = (TextView) this.findViewById(R.id.lastUpdateTime);
        this.updatingText = (TextView) this.findViewById(R.id.updateeingText);
        this.scrollLayout = (LinearLayout) this.findViewById(R.id.ScrollLayoutTest);
        this.pointsLayout = (LinearLayout) this.findViewById(R.id.scrollPoints);
        this.loadPage(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    public void refreshQuotes() {
        this.adapter = null;
        this.rateLoader = null;
        this.pageIndex = 0;
        this.firstLoad = false;
        // post only queues the clear task on handler's thread. The task can therefore run after
        // loadPage below has already started the new load thread.
        this.handler.post(new GoldClearViewsTask(this));
        this.loadPage(1);
    }

    public String getGoldQuoteUrl() {
        // The URL is read from UrlConfig twice, once for the log line and once for the return
        // value.
        Logger.logInfo("黄金牌价", UrlConfig.getUrl("GOLEQUOTATION_URL"));
        return UrlConfig.getUrl("GOLEQUOTATION_URL");
    }

    public ContractQuoteParser newGoldQuoteParser() {
        return new ContractQuoteParser();
    }

    public void initTitleBar() {
        LinearLayout titleLayout = (LinearLayout) this.findViewById(R.id.login_title_layout);
        this.titleBar = new TitleBarView(this.host);
        titleLayout.addView(this.titleBar.prepareView(), -1, -2);
        this.titleBar.setLeftButtonText("", "");
        this.titleBar.setLeftButtonAction(new GoldCloseListener(this));
        this.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,
                this.getResources().getString(R.string.Refresh));
        this.titleBar.setRightAction(new GoldUpdateListener(this));
        this.titleBar.setTitle(this.getResources().getString(R.string.goldpremium));
    }

    private TitleBarView titleBar;

    private final int firstState = 1;
    private final int thirdState = 3;

    private final int secondState = 2;
    public ProgressDialog progressDialog;
    boolean firstLoad;

    SharedPreferences prefs;
    ViewGroup.LayoutParams fullParams;
    ViewGroup.LayoutParams wrapParams;
    public ArrayList<Object> items;
    QuotationList adapter;
    XmlLoader rateLoader;
    int pageIndex;
    int selectedIndex;
    FrameLayout loadingLayout;

    Dialog loadingDialog;
    AnimationDrawable loadingAnimation;

    LinearLayout scrollLayout;
    LinearLayout pointsLayout;
    TextView lastUpdateText;
    Map<String, Integer> indexMap;

    TextView updatingText;

    public Handler handler;

    public GoldQuotationActivity() {
        this.progressDialog = null;
        this.firstLoad = true;
        this.prefs = null;
        this.fullParams = null;
        this.wrapParams = null;
        this.items = null;
        this.adapter = null;
        this.rateLoader = null;
        this.pageIndex = 0;
        // selectedIndex starts at -1 and pageIndex at 0, and refreshQuotes puts pageIndex back to
        // 0.
        this.selectedIndex = -1;
        this.handler = new GoldQuotationHandler(this);
    }



}
