/*
 * Favorites list of locally stored sales items. loadData reads them from the object store, and
 * onDataLoaded turns the newest loaded page into title and date rows. Selecting a row opens the
 * detail screen through an intent action, with each message field copied into the extras. Removing
 * or refreshing deletes items from the store and then calls resetList so the list is rebuilt. Each
 * page in items here is a List of Message2.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.InfoListDetailActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.data.ObjectStore;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.xml.MessageListHandler;
import cn.com.soldedex.mper.xml.ResponseHandler;
import cn.com.soldedex.mper.model2.Message2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteListSalesInfoActivity extends FavoriteListBaseActivity {

	@Override
	public Object loadData() {
		return new ObjectStore(this).queryTypeA();
	}
	
	@Override
	public void refreshData() {
		ObjectStore o = new ObjectStore(this);
		// Deletes every message in the most recently loaded page, then resetList rebuilds the list
		// from the store.
		for( Message2 m : (List<Message2>)items.get(items.size() - 1)) {
			o.delete(m);
		}
		resetList();
	}
	
	public String getTitleText() {
		return (String)getResources().getText(R.string.newest_announcements); 
	}
	
	public int getInfoType() {
		return Message2.INFO_TYPE_1;
	}
	
	public String getDetailAction () {
		return "cn.com.soldedex.mper.action.salesinfodetail";
	}
	
	@Override
	public void onItemSelected(int position)
	{
		// Only one page is expected, so the row position indexes the first page directly.
		Message2 msg = ((List<Message2>)(items.get(0))).get(position);
		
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
		bundle.putInt("info_type", getInfoType());
		bundle.putBoolean("is_favorite", true);
		// FavoriteActivity sets this flag when it opens the announcement favorites; missing extras
		// or a false flag give the sales detail title.
		if(getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("IS_INFO_FAVORITE_NEWEST")) {
			bundle.putString("detail_content", getResources().getString(R.string.detail_content));
		} else {
			bundle.putString("detail_content", getResources().getString(R.string.detailInfo));
		}
		bundle.putString("leftButtonText", getResources().getString(R.string.my_favorites));
		intent.putExtras(bundle);
		
		startActivity(intent);
	}
	
	@Override
	public void removeFavoriteAt(int position) {
		// The position maps straight into the first page, as in onItemSelected, and the item
		// leaves the store before the list resets.
		Message2 msg = ((List<Message2>)(items.get(0))).get(position);
		ObjectStore o = new ObjectStore(this);
		o.delete(msg);
		resetList();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobileBankApplication.getInstance().addActivity(this);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	public int getListViewId() {
		return R.id.content_listview;
	}

	@Override
	public String getUrlTemplate() {
		// The @mobileMac placeholder in the configured URL is replaced with the device info
		// string.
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
		// These keys must match those written in onDataLoaded; they pair title and subtitle with
		// the two item views in order.
		return new String[] { "title", "subtitle" };
	}

	@Override
	public int[] getToViewIds() {
		return new int[] { R.id.listview_item_title, R.id.listview_item_subtitle };
	}

	@Override
	public void onDataLoaded() {

		// Only the last page is converted, so each load appends just its own rows; a null or empty
		// items list adds nothing.
		if (items != null && items.size() > 0 ) {
				for (Message2 m : (List<Message2>)items.get(items.size() - 1)) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("title", m.getTitle());
					item.put("subtitle", m.getDate());
					dataList.add(item);
			}
		}
	}

}
