/*
 * Entry screen of the financial assistant, which lays out seven tappable tiles. Its own onClick
 * turns a tap into an Intent that opens either a dedicated activity or NewBBarActivity with a
 * "url" extra taken from UrlConfig. When listeners are set up, it also starts a background load:
 * loadData builds a loading dialog, shows it through a task run on the UI thread and starts
 * FinancialAssistantLoadThread. The FinancialAssistantHandler is created in the constructor, so it
 * exists before that load begins. initView replaces the application's shared variable list each
 * time the screen is built.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.finance.assistant.FinanceLoanActivity;
import cn.com.soldedex.mper.activity.finance.assistant.FinanceTemporaryActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.InterestRate;
import cn.com.soldedex.mper.model2.InterestRateParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FinancialAssistant extends BaseActivity2 implements View.OnClickListener {
    InterestRateParser dataHelper;
    List<InterestRate> items;
    XmlLoader rateLoader;
    int selectedIndex;
    Context context;

    /**
     * dataHelper, rateLoader and context start null, and selectedIndex starts at -1. The handler
     * is created here, before any lifecycle method, so work started from loadData can already
     * reach it.
     */
    public FinancialAssistant() {
        this.dataHelper = null;
        this.rateLoader = null;
        this.selectedIndex = -1;
        this.context = null;
        this.handler = new FinancialAssistantHandler(this);

    }

    public Handler handler;
    public ProgressDialog progressDialog = null;
    protected AnimationDrawable loadingAnimation;
    FrameLayout loadingLayout;
    Dialog loadingDialog;
    private final int firstState = 1;
    private final int secondState = 2;
    private final int thirdState = 3;

    public void initTitleBar() {
        LinearLayout titleLayout = (LinearLayout) this.findViewById(R.id.login_title_layout);
        TitleBarView titleBar = new TitleBarView(this.host);
        // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT, so the
        // title bar fills the width and takes only the height it needs.
        titleLayout.addView(titleBar.prepareView(), -1, -2);
        titleBar.setLeftButtonText("", this.getResources().getString(R.string.reback));
        titleBar.setLeftButtonAction(new FinancialAssistantCloseListener(this));
        titleBar.setTitle(this.getResources().getString(R.string.sys_financial_13));
    }

    public void loadData() {
        // The loading layout and dialog are built against host's parent rather than this activity.
        // The dialog is cancelable, so the back key can dismiss it, which does not stop the load
        // thread started below.
        this.loadingLayout = new FrameLayout(this.host.getParent());
        this.loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        this.loadingLayout.setBackgroundResource(R.anim.loading_animation);
        this.loadingDialog = new Dialog(this.host.getParent(), R.style.loading_dialog);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setContentView(this.loadingLayout);
        // runOnUiThread is called before the thread starts, so the dialog is shown, or queued to
        // show, before any loading work begins.
        this.host.runOnUiThread(new FinancialAssistantShowDialogTask(this));
        FinancialAssistantLoadThread loadThread = new FinancialAssistantLoadThread(this);
        loadThread.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.financialassistant;
    }

    @Override
    protected void initView() {
        this.initTitleBar();
        // context is set to this activity, and the application's variable list is replaced with a
        // new empty list, which drops whatever an earlier screen left in it.
        this.context = this;
        ((MobileBankApplication) this.getApplication()).setVariableList(new ArrayList<Map<String, String>>());
    }

    @Override
    protected void initData() {
        LinearLayout lilvLayout = (LinearLayout) this.findViewById(R.id.jrzs_ll_lilv);
        // Tiles alternate background alpha between 128 and 90 out of 255, roughly half and a third
        // opaque. Each tile's click is routed to onClick below.
        lilvLayout.getBackground().setAlpha(128);
        lilvLayout.setOnClickListener(this);
        LinearLayout whpjLayout = (LinearLayout) this.findViewById(R.id.jrzs_ll_whpj);
        whpjLayout.getBackground().setAlpha(90);
        whpjLayout.setOnClickListener(this);
        LinearLayout ckjsqLayout = (LinearLayout) this.findViewById(R.id.jrzs_ll_ckjsq);
        ckjsqLayout.getBackground().setAlpha(128);
        ckjsqLayout.setOnClickListener(this);
        LinearLayout dkjsqLayout = (LinearLayout) this.findViewById(R.id.jrzs_ll_dkjsq);
        dkjsqLayout.getBackground().setAlpha(90);
        dkjsqLayout.setOnClickListener(this);
        LinearLayout jjjzLayout = (LinearLayout) this.findViewById(R.id.jrzs_ll_jjjz);
        jjjzLayout.getBackground().setAlpha(128);
        jjjzLayout.setOnClickListener(this);
        LinearLayout hjpjLayout = (LinearLayout) this.findViewById(R.id.jrzs_ll_hjpj);
        hjpjLayout.getBackground().setAlpha(90);
        hjpjLayout.setOnClickListener(this);
        LinearLayout hcyjlLayout = (LinearLayout) this.findViewById(R.id.jrzs_ll_hcyjl);
        hcyjlLayout.getBackground().setAlpha(128);
        hcyjlLayout.setOnClickListener(this);
    }

    public void onClick(View view) {
        Intent intent = null;
        // Ids with no case leave intent null, so nothing is started. The three web tiles differ
        // only in the UrlConfig key passed as "url" to NewBBarActivity.
        switch (view.getId()) {
            case R.id.jrzs_ll_ckjsq:
                intent = new Intent(this.host, FinanceTemporaryActivity.class);
                break;
            case R.id.jrzs_ll_dkjsq:
                intent = new Intent(this.host, FinanceLoanActivity.class);
                break;
            case R.id.jrzs_ll_hcyjl:
                Bundle yjlpBundle = new Bundle();
                yjlpBundle.putString("url", UrlConfig.getUrl("YJLP_URL"));
                intent = new Intent(this.host, NewBBarActivity.class);
                intent.putExtras(yjlpBundle);
                break;
            case R.id.jrzs_ll_hjpj:
                intent = new Intent(this.host, GoldQuotationActivity.class);
                break;
            case R.id.jrzs_ll_jjjz:
                Bundle fundBundle = new Bundle();
                fundBundle.putString("url", UrlConfig.getUrl("FUNDNETWORTH_URL"));
                intent = new Intent(this.host, NewBBarActivity.class);
                intent.putExtras(fundBundle);
                break;
            case R.id.jrzs_ll_lilv:
                Intent rateIntent = new Intent(this.host, NewBBarActivity.class);
                Bundle rateBundle = new Bundle();
                rateBundle.putString("url", UrlConfig.getUrl("INTERESTRATE_URL"));
                rateIntent.putExtras(rateBundle);
                intent = rateIntent;
                break;
            case R.id.jrzs_ll_whpj:
                intent = new Intent(this.host, ForeignexChangeQuotation.class);
        }

        if (intent != null) {
            this.startActivity(intent);
        }

    }

    /**
     * Back finishes this screen directly, without calling super.onBackPressed().
     */
    public void onBackPressed() {
        this.finish();
    }

    protected void onDestroy() {
        NavigationUtil.ignore((Object) this);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // initListener registers no listeners here; it only starts loadData, because the tiles
        // already got their click listeners in initData.
        this.loadData();
    }

}
