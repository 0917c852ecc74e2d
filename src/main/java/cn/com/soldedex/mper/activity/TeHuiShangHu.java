/*
 * Offers two tiles for discount merchants: one opens the nearby list and one opens the search
 * screen. initView builds the title bar and makes both tile backgrounds partly transparent.
 * initData makes the activity the click listener of both tiles, and onClick opens the matching
 * screen.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.merchant.MerchantNearbyListActivity;
import cn.com.soldedex.mper.activity.merchant.MerchantSearchActivity;
import cn.com.soldedex.mper.views.TitleBarView;

/**
 * 特惠商户activity
 */
public class TeHuiShangHu extends BaseActivity2 implements View.OnClickListener{

    private LinearLayout nearbyLayout,searchLayout;

    @Override
    protected int getLayoutId() {
       return R.layout.thsh;
    }

    @Override
    protected void initView() {
        initTitleBar();
        nearbyLayout= (LinearLayout)findViewById(R.id.thsh_ll_fujin);
        // Alpha runs from 0 to 255, so 128 is about half opaque and the 90 below is about a third.
        nearbyLayout.getBackground().setAlpha(128);
        searchLayout = (LinearLayout)findViewById(R.id.thsh_ll_sousuo);
        searchLayout.getBackground().setAlpha(90);
    }

    @Override
    protected void initData() {
        nearbyLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    public void initTitleBar() {

		LinearLayout main = (LinearLayout) findViewById(R.id.thsh_title_top);
		TitleBarView titleBar = new TitleBarView(host);
		main.addView(titleBar.prepareView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// The left button shows the default back text and the right one stays hidden, so only the
		// title and the left action remain.
		titleBar.setLeftButtonText("","");

		titleBar.setLeftButtonAction(new TeHuiFinishListener(this));

		titleBar.setTitle(getResources().getString(R.string.thsh));

	}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The nearby screen gets its title text and the flags "isleft" and "CheckLoaction",
            // both true. The search screen below is opened with no extras.
            case R.id.thsh_ll_fujin:{
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.merchant_nearby));
                bundle.putBoolean("isleft",true);
                bundle.putBoolean("CheckLoaction",true);
                Intent intent = new Intent(host,MerchantNearbyListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }break;
            case R.id.thsh_ll_sousuo:{
                Intent intent = new Intent(host , MerchantSearchActivity.class);
                startActivity(intent);
            }break;
        };
    }
}
