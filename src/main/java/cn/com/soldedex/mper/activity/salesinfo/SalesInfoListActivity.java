/*
 * Paged list of sales items loaded from the network. The URL comes from the SALES_INFO_LIST_URL
 * setting with the device info put in, and MessageListHandler parses each response into a
 * MessageList page stored in items. Each load appends that page's titles and dates as rows. Paging
 * stops once the last page's count reaches its total. Selecting a row marks its id as read in
 * shared preferences, then starts the detail screen by intent action. The title bar carries back
 * and refresh buttons.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.InfoListDetailActivity;
import cn.com.soldedex.mper.activity.PagedListActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.xml.MessageListHandler;
import cn.com.soldedex.mper.xml.ResponseHandler;
import cn.com.soldedex.mper.model2.Message2;
import cn.com.soldedex.mper.model2.MessageList;

import java.util.HashMap;
import java.util.Map;

public class SalesInfoListActivity extends PagedListActivity{
	@Override
	protected void initData() {
		initTitleBar();
		MobileBankApplication.getInstance().addActivity(this);
	}

	@Override
	protected void initListener() {
		
	}
	public String getTitleText() {
		return (String)getResources().getText(R.string.sales_news); 
	}
	public String getDetailAction () {
		return "cn.com.soldedex.mper.action.salesinfodetail";
	}
	public void initTitleBar() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		layout.addView(titleBar.prepareView(), -1, -2);
		titleBar.setLeftButtonText("","");
		titleBar.setLeftButtonAction(new SalesInfoListFinishListener(this));
		titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,getResources().getString(R.string.Refresh));
		// The refresh listener is a separate class that receives this activity.
		titleBar.setRightAction(new SalesInfoListRefreshListener(this));
		titleBar.setTitle(getResources().getString(R.string.sales_news));
	}
	
	@Override
	public void onItemSelected(int position) {
		// The search below uses a 1-based position.
		int p = position + 1;
		// find the loaded page holding the flat list position
		Message2 msg = null;
		int subTotal = 0;
		int total = 0;
		// Each pass adds the page size to subTotal to get total, then skips pages that end before
		// p. Example: with pages of 5 and 8, position 6 gives p 7; the first page ends at 5, so
		// the second is used with index 7 - 5 - 1 = 1.
		for(Object ml : items) {
			total = subTotal + ((MessageList)ml).getMessages().size();
			if(p > total) {
				subTotal = total;
				continue;
			} else {
				int rem = p - subTotal -1;
				msg = ((MessageList)ml).getMessages().get(rem);
				break;
			}
		}
		// The id is written as both key and value under readKey; the announcement list uses the
		// same file name, so read ids from both lists share one file.
		getSharedPreferences(readKey, 0).edit().putString(msg.getMessageId().toString(), msg.getMessageId().toString()).commit();
		Intent intent = new Intent (getDetailAction());
		
		Bundle bundle = new Bundle();
		bundle.putString(InfoListDetailActivity.EXTRA_TOP_BAR_TITLE, getTitleText());
		bundle.putString(InfoListDetailActivity.EXTRA_MESSAGE_ID, msg.getMessageId());
		bundle.putString(InfoListDetailActivity.EXTRA_MESSAGE_TITLE, msg.getTitle());
		bundle.putString(InfoListDetailActivity.EXTRA_MESSAGE_DATE, msg.getDate());
		bundle.putString(InfoListDetailActivity.EXTRA_MESSAGE_DETAIL, msg.getDetail());
		bundle.putString(InfoListDetailActivity.EXTRA_IMG_URL, msg.getImgUrl());
		bundle.putString(InfoListDetailActivity.EXTRA_BEGIN_DATE, msg.getBeginDate());
		bundle.putString(InfoListDetailActivity.EXTRA_END_DATE, msg.getEndDate());
		// Sales rows always carry INFO_TYPE_1 and the sales detail title; leftButtonText names
		// this list.
		bundle.putInt("info_type", Message2.INFO_TYPE_1);
		bundle.putString("detail_content", getResources().getString(R.string.detailInfo));
		bundle.putString("leftButtonText", getResources().getString(R.string.sales_news));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public int getListViewId() {
		return R.id.content_listview;
	}

	@Override
	public String getUrlTemplate() {
		// The @mobileMac placeholder in the configured URL becomes the device info string.
		return UrlConfig.getUrl("SALES_INFO_LIST_URL").replace("@mobileMac",
				DeviceInfo.getDeviceInfo(context));
	}

	@Override
	public ResponseHandler getDataParser() {
		return new MessageListHandler();
	}

	@Override
	public boolean needsLocation() {
		return false;
	}

	@Override
	public int getListLayoutId() {
		return R.layout.default_list_view;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.default_list_item;
	}

	@Override
	public String[] getFromKeys() {
		// These keys match the map keys written in onDataLoaded, in the same order as the view ids
		// below.
		return new String[] { "title", "subtitle" };
	}

	@Override
	public int[] getToViewIds() {
		return new int[] { R.id.listview_item_title, R.id.listview_item_subtitle };
	}

	@Override
	public void onDataLoaded() {
		// Only the last page is turned into rows, so earlier pages are not added again.
		for (Message2 m : ((MessageList) items.get(items.size() - 1)).getMessages()) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("title", m.getTitle());
			item.put("subtitle", m.getDate());
			dataList.add(item);
		}
	}

	@Override
	public Boolean hasMoreData() {
		MessageList ml = (MessageList) items.get(items.size() - 1);
		// Paging continues while getPageCount of the last page is below its getTotal.
		return ml.getPageCount() < ml.getTotal();
	}

	@Override
	public boolean hasRefreshRow() {
		return false;
	}
	/**
	 * Preference file name shared with the announcement list.
	 */
	private final String readKey = "IS_REED_YOUHUIKUAIXUN";
}
