/*
 * Shows one message passed in the launching intent's extras. initView fills the title, body and
 * time views, and initListener builds the title bar and copies the same extras into messageInfo.
 * The keys are the InfoListDetailActivity constants that MessageCenterListActivity.openDetail
 * fills, plus the literal keys "info_type" and "detail_content".
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.InfoListDetailActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.model2.Message2;

/**
 * 系统信息详细页面
 */
public class MessageCenterInfoDetailActivity extends BaseActivity2 {

    /**
     * Holds a Message2 rebuilt from the extras in initListener; it stays empty when the intent has
     * no extras.
     */
    private Message2 messageInfo = new Message2();

    @Override
    protected int getLayoutId() {
        return R.layout.message_info_detail;
    }

    /**
     * Adds a full-width TitleBarView to login_title_layout, with a left button that finishes this
     * activity. The title comes from "detail_content" and stays unset when there are no extras.
     */
    public void setupTitleBar(Bundle extras) {
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.login_title_layout);
        TitleBarView view = new TitleBarView(host);
        layout1.addView(view.prepareView(), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLeftButtonText("", "");
        view.setLeftButtonAction(new DetailBackListener(this));

        if (extras != null) {
            view.setTitle(extras.getString("detail_content"));
        }
    }

    @Override
    protected void initView() {
        MobileBankApplication.getInstance().addActivity(this);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            ((TextView) findViewById(R.id.message_title)).setText(extras.getString(InfoListDetailActivity.EXTRA_MESSAGE_TITLE));
            ((TextView) findViewById(R.id.message_detail)).setText((AppConfig.format(AppConfig.decode(extras
                    .getString(InfoListDetailActivity.EXTRA_MESSAGE_DETAIL)))));
            TextView topTitleTextView = (TextView) findViewById(R.id.message_time);
            String dateTime = extras.getString(InfoListDetailActivity.EXTRA_MESSAGE_DATE_TIME);
            // Only an empty string falls back to the plain date. An absent key makes getString
            // return null, which fails this test, and the view then shows no text.
            if ("".equals(dateTime)) {
                dateTime = extras.getString(InfoListDetailActivity.EXTRA_MESSAGE_DATE);
            }
            topTitleTextView.setText(dateTime);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        Bundle extras = this.getIntent().getExtras();
        this.setupTitleBar(extras);

        if (extras != null) {

            messageInfo.setTitle(extras.getString(InfoListDetailActivity.EXTRA_MESSAGE_TITLE));
            messageInfo.setMessageId(extras.getString(InfoListDetailActivity.EXTRA_MESSAGE_ID));
            messageInfo.setDate(extras.getString(InfoListDetailActivity.EXTRA_MESSAGE_DATE));
            messageInfo.setImgUrl(extras.getString(InfoListDetailActivity.EXTRA_IMG_URL));
            messageInfo.setDetail(extras.getString(InfoListDetailActivity.EXTRA_MESSAGE_DETAIL));
            messageInfo.setBeginDate(extras.getString(InfoListDetailActivity.EXTRA_BEGIN_DATE));
            messageInfo.setEndDate(extras.getString(InfoListDetailActivity.EXTRA_END_DATE));
            // getInt returns 0 when "info_type" is missing, so messageInfo then gets type 0.
            messageInfo.setInfoType(extras.getInt("info_type"));
            messageInfo.setDateTime(extras.getString(InfoListDetailActivity.EXTRA_MESSAGE_DATE_TIME));
        }

    }


}
