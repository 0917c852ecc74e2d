package cn.com.soldedex.mper.adapter;

import android.widget.BaseAdapter;

import cn.com.soldedex.mper.session.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home banner adapters of the ViewFlow: holds the ads shown and the image urls of the
 * pages made so far.
 */
public abstract class AdPagerBase extends BaseAdapter {
	/**
	 * Starts empty. setAdInfos stores the caller's list itself, not a copy, and a null passes
	 * through.
	 */
	List<AdInfo> adList = new ArrayList<AdInfo>();
	List<String> imageUrls = new ArrayList<String>();

	public void setAdInfos(ArrayList<AdInfo> adInfos) {
		this.adList = adInfos;
	}

	public List<AdInfo> getAdInfos() {
		return adList;
	}
}
