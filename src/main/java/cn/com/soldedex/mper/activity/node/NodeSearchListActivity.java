/*
 * A NodeListActivity variant that shows the results of a NodeSearchActivity query. It turns off
 * distance display and location, and hides the background layout. It adds a title bar with close
 * and refresh buttons, and builds its request URL from the search extras instead.
 */
package cn.com.soldedex.mper.activity.node;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.NetUtil;
import cn.com.soldedex.mper.views.TitleBarView;

/**
 * 搜索列表界面
 */
public class NodeSearchListActivity extends NodeListActivity{
	
	private LinearLayout backgroundLayout;

	/**
	 * 初始化导航栏
	 */
	@Override
	public void initTitleBar() {
		// Uses contentView, so the base initView must already have run.
		LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(host);
		linearLayout.addView(titleBar.prepareView(), WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		// 参数配置
		titleBar.setLeftButtonText("", "");
		
		titleBar.setLeftButtonAction(new CloseListClickListener(this));
		titleBar.setTitle(getResources().getString(R.string.node_list));
		titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, this.getResources().getString(R.string.Refresh));
		// Refresh reloads the same query through resetList.
		titleBar.setRightAction(new RefreshClickListener(this));
		
	}

	@Override
	public boolean isShowDistance(){
		return false;
	}
	
	/**
	 * 初始化布局
	 */
	@Override
	protected void initView() {
		super.initView();
		backgroundLayout = (LinearLayout) contentView.findViewById(R.id.backgroundlayout);
		backgroundLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 布局监听器
	 */
	@Override
	protected void initListener() {
		initTitleBar();
	}
	
	@Override
	public boolean needsLocation() {
		return false;
	}
	

	/**
	 * 重写 获取路径
	 */
	@Override
	public String getUrlTemplate(){
		int businessType = 0;
		String firstArea = "";
		String secondArea="";
		String bkp = "";
		String businessTypeStr = "";
		
		// 获取参数
		Bundle b = getIntent().getExtras();
		// With no extras, every text stays empty and the bank type is sent as an empty string.
		if (b != null) {
			bkp = b.getString("bkp");
			firstArea = b.getString("fstAreaNameCn");
			secondArea = b.getString("secAreaNameCn");
			businessType = b.getInt("businessType");
			// Position 0 sends an empty bank type; other positions send the position minus one, so
			// position 3 gives "2".
			businessTypeStr = businessType == 0 ? "" : String.valueOf(businessType-1);
		}
		
		String url, rep;

		// The city is always encoded, and the county only when non-empty. The city then fills
		// @secAreaNameCn, the county @bkRegion, and the encoded keyword @bkp.
		firstArea = NetUtil.urlEncode(firstArea) ;
		if(null!=secondArea && !"".equals(secondArea)){
			secondArea = NetUtil.urlEncode(secondArea);
		}
		//网点搜索
		rep = UrlConfig.getUrl("NODE_SEARCH_LIST_URL");
		
		// 生成url
		url = rep.replace("@mobileMac", DeviceInfo.getDeviceInfo(context))
				.replace("@bankType", businessTypeStr)
				.replace("@secAreaNameCn", firstArea)
				.replace("@bkp", NetUtil.urlEncode(bkp))
				.replace("@bkRegion", secondArea);
		Logger.warn("WLTEST", url);
		
		return url;
	}
	

}
