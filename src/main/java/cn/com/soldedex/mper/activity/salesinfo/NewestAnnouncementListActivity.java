/*
 * Paged list of announcements fetched from the network. The URL comes from configuration with the
 * device info substituted, MessageListHandler parses each response, and every loaded page is kept
 * in items as a MessageList. onDataLoaded appends the newest page's titles and dates as rows, and
 * hasMoreData compares the last page's count with its total. Selecting a row records its id as
 * read in shared preferences, then opens the detail screen through an intent action. The title bar
 * has back and refresh buttons.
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
import cn.com.soldedex.mper.listener.ActionCallback;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.xml.MessageListHandler;
import cn.com.soldedex.mper.xml.ResponseHandler;
import cn.com.soldedex.mper.model2.Message2;
import cn.com.soldedex.mper.model2.MessageList;

import java.util.HashMap;
import java.util.Map;

public class NewestAnnouncementListActivity extends PagedListActivity implements ActionCallback {
	@Override
	protected void initData() {
		initTitleBar();
		MobileBankApplication.getInstance().addActivity(this);
	}

	@Override
	protected void initListener() {
		
	}
	public String getTitleText() {
		return (String)getResources().getText(R.string.newest_announcements); 
	}
	public String getDetailAction () {
		return "cn.com.soldedex.mper.action.salesinfodetail";
	}
	public void initTitleBar() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		layout.addView(titleBar.prepareView(), -1, -2);
		titleBar.setLeftButtonText("","");
		titleBar.setLeftButtonAction(new NewestAnnouncementFinishListener(this));
		// The right button shows the refresh label on the top bar drawable.
		titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,getResources().getString(R.string.Refresh));
		titleBar.setRightAction(new NewestAnnouncementRefreshListener(this));
		titleBar.setTitle(getResources().getString(R.string.newest_announcements));
	}
	
	@Override
	public void onItemSelected(int position) {
		// The page search below works with the 1-based position p.
		int p = position + 1;
		// find the loaded page holding the flat list position
		Message2 msg = null;
		int subTotal = 0;
		int total = 0;
		// Walks the pages, keeping subTotal as the rows before the current page and total as the
		// rows through it. Example: with two pages of 10, position 12 gives p 13; the first page
		// ends at 10, so the second is used with index 13 - 10 - 1 = 2.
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
		// The message id is stored as both key and value in the preference file named by readKey;
		// mode 0 is private.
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
		// Rows here are always tagged INFO_TYPE_3 and given the announcement detail title;
		// leftButtonText names this list.
		bundle.putInt("info_type", Message2.INFO_TYPE_3);
		bundle.putString("detail_content", getResources().getString(R.string.detail_content));
		bundle.putString("leftButtonText", getResources().getString(R.string.newest_announcements));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onAction() {
		finish();
	}

	@Override
	public int getListViewId() {
		return R.id.content_listview;
	}

	@Override
	public String getUrlTemplate() {
		return UrlConfig.getUrl("NEWS_ANOUNCEMENT_LIST_URL").replace("@mobileMac",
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
		return new String[] { "title", "subtitle" };
	}

	@Override
	public int[] getToViewIds() {
		return new int[] { R.id.listview_item_title, R.id.listview_item_subtitle };
	}

	@Override
	public void onDataLoaded() {
		// Only the newest page is converted, so rows build up in load order with no repeats.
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
		// Another page can be loaded while the last page's getPageCount stays below its getTotal.
		return ml.getPageCount() < ml.getTotal();
	}

	@Override
	public boolean hasRefreshRow() {
		return false;
	}
	/**
	 * Name of the preference file that holds the ids of read messages.
	 */
	private final String readKey = "IS_REED_YOUHUIKUAIXUN";
}
