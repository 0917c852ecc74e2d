/*
 * Supplies an endless carousel of ad images. It reports a near-unbounded item count and maps each
 * position onto the ad list by modulo, so the ads repeat in order. Each bind reuses a
 * holder-tagged view. It asks the shared BitmapImageLoader for the ad image at screen width, with
 * a fallback drawable, and attaches a BannerClickListener bound to that ad. The listener reads
 * this adapter's app and activity fields to decide where a tap goes.
 */
package cn.com.soldedex.mper.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.session.AdInfo;
import cn.com.soldedex.mper.util.image.BitmapImageLoader;
import cn.com.soldedex.mper.widget.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends AdPagerBase {

	Activity activity;

	List<ImageView> imageViews; // 存储图片
	MobileBankApplication app;
	String emptyText = "";
	private LayoutInflater inflater;
	private ViewFlow viewFlow;
	BitmapImageLoader imageLoader;
	/**
	 * Field initializers run before the constructor body, so this width is read once, from
	 * whatever BaseActivity2.getInstance() returns at construction time.
	 */
	private int screenWidth = BaseActivity2.getInstance().getWindowManager().getDefaultDisplay().getWidth();

	public BannerAdapter(Activity activity, ViewFlow viewFlow) {
		this.activity = activity;
		imageViews = new ArrayList<ImageView>();
		this.app = (MobileBankApplication) activity.getApplication();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.viewFlow = viewFlow;
		this.imageLoader = BitmapImageLoader.getInstance();

	}

	@Override
	public int getCount() {
		// The huge count lets the flow keep scrolling forward. The real ad count only appears in
		// the modulo in getView.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AdImageHolder imageViewHolder = null;
		// The holder and the image view lookup happen only for freshly inflated views. Each new
		// image view is also appended to imageViews, so that list grows with inflated views, not
		// with ads.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_item, null);
			imageViewHolder = new AdImageHolder(this);
			imageViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgViewAd);
			imageViews.add(imageViewHolder.imageView);
			convertView.setTag(imageViewHolder);
		} else {
			imageViewHolder = (AdImageHolder) convertView.getTag();
		}

		// With 3 ads, position 7 shows ad 7 % 3 = 1. The ad list must hold at least one entry
		// before any bind, since its size is the divisor.
		final AdInfo adds = (AdInfo) adList.get(position % getAdInfos().size());
		// This runs on every bind, so the same URL is added again each time its ad scrolls into
		// view.
		imageUrls.add(adds.getImageUrl());
		imageLoader.displayImage(adds.getImageUrl(), screenWidth, imageViewHolder.imageView, R.drawable.shyh_ad4);
		// A new listener replaces the old one on each bind, so a recycled view always routes taps
		// to the ad it currently shows.
		convertView.setOnClickListener(new BannerClickListener(this, adds));

		return convertView;
	}

}
