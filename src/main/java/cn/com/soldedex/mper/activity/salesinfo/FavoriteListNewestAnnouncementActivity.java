/*
 * Announcement variant of the favorites list: it keeps the sales favorites behavior but loads
 * stored items through queryTypeC and tags detail requests with INFO_TYPE_3.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.data.ObjectStore;
import cn.com.soldedex.mper.model2.Message2;

public class FavoriteListNewestAnnouncementActivity extends
		FavoriteListSalesInfoActivity {
	@Override
	public Object loadData() {
		return new ObjectStore(this).queryTypeC();
	}
	
	@Override
	public String getTitleText() {
		return (String)getResources().getText(R.string.newest_announcements); 
	}
	
	@Override
	public int getInfoType() {
		return Message2.INFO_TYPE_3;
	}
}
