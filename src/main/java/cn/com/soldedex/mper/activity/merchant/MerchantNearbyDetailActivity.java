/*
 * Shows the details of one merchant from the launching intent's extras: name and shop name, image,
 * description, reward and activity, validity period, one view per phone number, and address.
 * initView builds the title bar and then fills each section in order; the phone section needs
 * merchantPhoneLayout, which initView looks up before calling it. It then parses POS_X and POS_Y
 * into doubles and copies every extra into params, so the same merchant data is also held as a
 * StatementRow. The map button, the map image and the favorite handler are separate objects built
 * with this activity.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.config.BitmapCache;
import cn.com.soldedex.mper.model2.StatementRow;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.PhoneNumberView;
import cn.com.soldedex.mper.views.TitleBarView;

/** 周边商户详细 */
public class MerchantNearbyDetailActivity extends BaseActivity2 {

    private LinearLayout merchantPhoneLayout = null;
    /**
     * Created in initView and filled from the extras, reversing the row-to-key mapping used when
     * MerchantNearbyListActivity opens this screen.
     */
    StatementRow params = null;
    private LinearLayout titleLayout = null;
    private TitleBarView topBar = null;
    private ImageView mapImage = null;
    private TextView merchantDetailView = null;
    private ImageView merchantImageView = null;
    private TextView merchantNameView = null;
    private TextView activityView = null;
    private TextView periodView = null;
    private TextView addressView = null;
    /**
     * One listener instance is shared by the title bar's right [map] button and the map image, so
     * both react the same way.
     */
    private View.OnClickListener clickListener = new MerchantDetailMapListener(this);
    /** 商户详细-消息处理 */
    Handler handler22 = new MerchantDetailFavoriteHandler(this);
    /**
     * Stay 0.0 unless the POS_X and POS_Y extras parse as numbers in initView.
     */
    double POS_X;
    double POS_Y;

    /**
     * 商户名称 图片 详细介绍
     */
    private void showMerchantInfo() {
        // Every section reads from the same intent extras; with no extras nothing in this section
        // is filled.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            merchantNameView = (TextView) findViewById(R.id.BUSINESS_NAME);
            String businessName = bundle.getString("BUSINESS_NAME");
            String shopName = bundle.getString("SHOP_NAME");
            // With a null shopName the last character of businessName is dropped and nothing is
            // appended by the concatenation below.
            if (shopName == null) {
                businessName = businessName.substring(0, businessName.length() - 1);
                shopName = "";
            }
            businessName += shopName;
            merchantNameView.setText(businessName);
            merchantImageView = (ImageView) findViewById(R.id.merchantImageView);
            try {
                // Any failure loading the image from IMG_URL is printed and leaves the image view
                // unchanged, so the rest of the details still appear.
                Bitmap bitmap = BitmapCache.getInstance().loadBitmap(this, bundle.getString("IMG_URL"));
                merchantImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            merchantDetailView = (TextView) findViewById(R.id.merchant_detail);
            // The description view keeps its layout text when no "DETAIL" extra was sent.
            if (bundle.getString("DETAIL") != null) {
                merchantDetailView.setText(bundle.getString("DETAIL"));
            }
        }
    }

    /**
     * 优惠信息 活动 期限
     */
    private void showRewardInfo() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // 商户折扣 活动
            String REWARD_DETAIL = extras.getString("REWARD_DETAIL");
            String ACTIVITY = extras.getString("ACTIVITY");
            activityView = (TextView) findViewById(R.id.ACTIVITY);
            // A non-blank activity is wrapped in parentheses and appended to the reward text, e.g.
            // reward "10% off" with activity "weekend" shows "10% off(weekend)"; a blank one adds
            // nothing.
            if (!"".equals(ACTIVITY.trim())) {
                ACTIVITY = "(" + ACTIVITY + ")";
            }
            activityView.setText(REWARD_DETAIL + ACTIVITY);
            // 活动日期
            periodView = (TextView) findViewById(R.id.BUSINESS_DATE);
            periodView.setText(extras.getString("PERIOD"));
        }
    }

    /**
     * 商户电话 商户地址
     */
    private void showContactInfo() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String mPhone = bundle.getString("PHONE");
            // Numbers are separated by ";". String.split drops trailing empty entries, so
            // "123;456;" gives two numbers, and blank middle entries are skipped below.
            String[] phones = mPhone.split(";");
            if (phones.length > 0) {
                for (int i = 0; i < phones.length; i++) {
                    if (phones[i].trim().length() > 0) {
                        // Each non-blank number gets its own phone view, built with the trimmed
                        // number and the host.
                        PhoneNumberView hotLineNumberView = new PhoneNumberView(this, phones[i].trim(), host);
                        View view = hotLineNumberView.inflateView();
                        merchantPhoneLayout.addView(view);
                        // Every entry except the last array element gets 10 pixels of bottom
                        // padding; with three entries, i = 0 and i = 1 are padded and i = 2 is
                        // not.
                        if ((phones.length - i) > 1) {
                            view.setPadding(0, 0, 0, 10);
                        }
                    }
                }
            }
            // 商户地址
            addressView = (TextView) findViewById(R.id.ADDRESS);
            addressView.setText(bundle.getString("ADDRESS"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.merchant_nearby_detail;
    }

    @Override
    protected void initView() {
        params = new StatementRow();
        // Must be looked up before showContactInfo runs, because that method adds the phone views
        // into this layout.
        merchantPhoneLayout = (LinearLayout) findViewById(R.id.merchantPhone);
        titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
        topBar = new TitleBarView(this);
        // The title bar fills the layout's width and takes only the height it needs.
        titleLayout.addView(topBar.prepareView(), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        topBar.setLeftButtonText("", ""); // 左侧[返回]
        topBar.setLeftButtonAction(new MerchantDetailCloseListener(this));
        topBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getText(R.string.map_name).toString()); // 右侧[地图]
        topBar.setRightAction(clickListener);
        mapImage = (ImageView) findViewById(R.id.mapImage);
        mapImage.setOnClickListener(clickListener);
        topBar.setTitle(getResources().getString(R.string.merchant_detail)); // 显示标题
        // 商户名称 图片 详细介绍
        showMerchantInfo();
        // 优惠信息 活动 期限
        showRewardInfo();
        // 热线电话 商户地址
        showContactInfo();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (intent.getExtras() != null) {
            try {
                // If either value is missing or not a number, the error is logged and the
                // coordinate keeps its previous value, 0.0 at first.
                POS_X = Double.parseDouble(bundle.getString("POS_X")); // X坐标
                POS_Y = Double.parseDouble(bundle.getString("POS_Y")); // Y坐标
            } catch (Exception ex) {
                Logger.logError("MerchantNearbyDetailActivity", ex.toString());
            }
            // Raw strings are stored even when parsing failed, so params keeps the unparsed
            // coordinate text.
            params.setSerial(bundle.getString("POS_X"));
            params.setChannel(bundle.getString("POS_Y"));
            params.setCode(bundle.getString("BUSINESS_ID"));
            params.setName(bundle.getString("BUSINESS_NAME"));
            params.setAmount(bundle.getString("IMG_URL"));
            params.setDate(bundle.getString("DETAIL"));
            params.setStatus(bundle.getString("REWARD_DETAIL"));
            params.setType(bundle.getString("ACTIVITY"));
            params.setAccount(bundle.getString("PERIOD"));
            params.setBank(bundle.getString("FST_AREA"));
            params.setCurrency(bundle.getString("SEC_AREA"));
            params.setBalance(bundle.getString("SHOP_NAME"));
            params.setRemark(bundle.getString("PHONE"));
            params.setTime(bundle.getString("ADDRESS"));
            params.setReference(bundle.getString("DISTANCE"));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
