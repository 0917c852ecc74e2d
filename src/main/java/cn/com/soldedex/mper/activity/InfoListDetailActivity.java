/*
 * Shows one message's title, date and detail text in a fixed detail layout, taking them from the
 * starting intent's extras under the EXTRA_ keys. initView registers the activity with the
 * application and then fills the three text views. Without extras, the views keep whatever text
 * the layout defines.
 */
package cn.com.soldedex.mper.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;

public class InfoListDetailActivity extends BaseActivity2 {

    public static String EXTRA_TOP_BAR_TITLE = "TOP_BAR_TITLE";
    public static String EXTRA_MESSAGE_ID = "MESSAGE_ID";
    public static String EXTRA_MESSAGE_TITLE = "MESSAGE_TITLE";
    public static String EXTRA_MESSAGE_DATE = "MESSAGE_DATE";
    public static String EXTRA_MESSAGE_DETAIL = "MESSAGE_DETAIL";
    public static String EXTRA_IMG_URL = "IMG_URL";

    public static String EXTRA_BEGIN_DATE = "BEGIN_DATE";
    public static String EXTRA_END_DATE = "END_DATE";
    public static String EXTRA_MESSAGE_DATE_TIME = "MESSAGE_DATE_TIME";


    @Override
    protected int getLayoutId() {
        return R.layout.infolist_detail_with_image;
    }

    @Override
    protected void initView() {

        MobileBankApplication.getInstance().addActivity(this);

        Bundle bundle = this.getIntent().getExtras();

        // With no extras, no text is set, but the activity is still registered because addActivity
        // ran first.
        if (bundle == null) { return; }

        TextView messageTitle = (TextView) this.findViewById(R.id.infolist_detail_title_textview);

        messageTitle.setText(bundle.getString(EXTRA_MESSAGE_TITLE));

        TextView messageDate = (TextView) this.findViewById(R.id.infolist_detail_date_textview);

        messageDate.setText(bundle.getString(EXTRA_MESSAGE_DATE));

        TextView messageDetail = (TextView) this.findViewById(R.id.infolist_detail_detail_textview);

        messageDetail.setText(bundle.getString(EXTRA_MESSAGE_DETAIL));
    }

    /**
     * No data loading or listeners are needed; every value comes from the intent in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
