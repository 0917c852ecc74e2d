/*
 * Shows the fund net worth page in an embedded web view. onCreate sets the interestrate layout,
 * wires the back area and builds a GuideWebView inside a WebPanel. It then adds the panel's view
 * to the content layout and loads the URL that UrlConfig returns for "FUNDNETWORTH_URL". The
 * initView, initData and initListener hooks are empty, so all setup happens in onCreate after
 * super.onCreate.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.views.GuideWebView;
import cn.com.soldedex.mper.views.WebPanel;

/**
 * 基金净值
 */
public class FundNetWorth extends BaseActivity2 implements View.OnClickListener {

    private String fundUrl = "";

    private Button backButton = null;
    private LinearLayout contentLayout = null;
    private WebPanel webController = null;
    private LinearLayout backLayout = null;
    private WebView webView = null;



    @Override
    protected int getLayoutId() {
        return R.layout.interestrate;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        // Only clicks from the indexlayout view finish the screen; clicks from any other view id
        // do nothing.
        switch(view.getId()) {

        case R.id.indexlayout:
            this.finish();
            break;
        default:
            break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.interestrate);
        this.backLayout = (LinearLayout) this.findViewById(R.id.indexlayout);
        this.backLayout.setOnClickListener(this);
        // the back button is never looked up, so it may still be null here
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
        // lastMessage (the back text) is static on WebPanel, so setting it here affects every WebPanel.
        WebPanel.lastMessage = this.getResources().getString(R.string.reback);

        this.contentLayout = (LinearLayout) this.findViewById(R.id.interestratecontent);
        this.webView = new GuideWebView(this, null);

        this.webController = new WebPanel(this, this, this.webView);
        // createView builds and configures the panel before the first loadUrl.
        this.contentLayout.addView(this.webController.createView());

        // The content view is looked up again by id here; it is the same view already held in
        // contentLayout.
        this.findViewById(R.id.interestratecontent).setBackgroundResource(R.drawable.inner_bg_1);

        fundUrl = UrlConfig.getUrl("FUNDNETWORTH_URL");
        this.webController.loadUrl(fundUrl, this.getResources().getString(R.string.guideUse));

    }

}
