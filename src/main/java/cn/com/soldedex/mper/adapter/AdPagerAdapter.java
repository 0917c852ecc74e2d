/*
 * Feeds ad images to a pager as an endless sequence. Each position maps onto the bitmap list by
 * remainder. When no bitmaps were given, a placeholder drawable is shown instead.
 */
package cn.com.soldedex.mper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.soldedex.mper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * AdPagerAdapter 广告图片适配器
 */
public class AdPagerAdapter extends AdPagerBase  {
	private List<Bitmap> bitmaps;
	private LayoutInflater inflater;
	List<ImageView> imageViews;
	private final int[] placeholderIds = {R.drawable.shyh_ad4};
	
	public AdPagerAdapter(Context context){
		imageViews = new ArrayList<ImageView>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public AdPagerAdapter(Context context, List<Bitmap> bitmaps){
		this.bitmaps = bitmaps;
		imageViews = new ArrayList<ImageView>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Reporting Integer.MAX_VALUE lets the user keep scrolling; getView wraps each position by
		// remainder.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdImageHolder holder = null;
		if (null == convertView){
			convertView = inflater.inflate(R.layout.image_item, null);
			holder = new AdImageHolder(this);
			holder.imageView = (android.widget.ImageView) convertView.findViewById(R.id.imgViewAd);
			// Each newly inflated image view is also collected in imageViews.
			imageViews.add(holder.imageView);
			convertView.setTag(holder);
		}
		else{
			holder = (AdImageHolder) convertView.getTag();
		}
		holder = (AdImageHolder) convertView.getTag();
		if (bitmaps == null || bitmaps.size() == 0){
			// With only one placeholder id, every position shows that drawable. Placeholders go in
			// the image foreground, while bitmaps below are set as the background.
			holder.imageView.setImageResource(placeholderIds[position % placeholderIds.length]);
		}
		else{
			// Example: with three bitmaps, position 7 gives 7 % 3 = 1, which is the second bitmap.
			holder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmaps.get(position % bitmaps.size())));
		}
		return convertView;
	}

}
