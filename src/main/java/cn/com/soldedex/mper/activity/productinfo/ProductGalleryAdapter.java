/*
 * Supplies gallery item views that show each product's image, loaded asynchronously by the shared
 * ImageLoader. It keeps every ImageView it inflates and every URL it displays. Product.onDestroy
 * uses these lists to recycle bitmaps through recycleBitmaps and the loader's memory cache.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.StyleableIds;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.image.ImageLoader;
import cn.com.soldedex.mper.model2.Product2;

import java.util.ArrayList;
import java.util.List;

public class ProductGalleryAdapter extends BaseAdapter {

	private List<Product2> products;
	private Context context;
	int resourceId;
	ImageLoader imageLoader;
	public BaseAdapter adapter = null;
	private List<String> imageUrls = new ArrayList<String>();
	List<ImageView> imageViews;
	
	public ProductGalleryAdapter(List<Product2> products,Context context){
		this.products = products;
		this.context = context;
		imageViews = new ArrayList<ImageView>();
		// resourceId comes from the first attribute of StyleableIds.Gallery, defaulting to 0, and
		// the TypedArray is recycled immediately.
		TypedArray a = this.context.obtainStyledAttributes(StyleableIds.Gallery);
        resourceId = a.getResourceId(0, 0);
        a.recycle();
        imageLoader = ImageLoader.getInstance();
	}
	
	public List<String> getImageUrls(){
		return this.imageUrls;
	}
	
	public ImageLoader getImageLoader(){
		return this.imageLoader;
	}
	
	/**
	 * For each stored view, clears the background, detaches the drawable callback and recycles its
	 * bitmap. Any exception, such as a background that is not a BitmapDrawable, ends the loop
	 * early, skips System.gc and is printed.
	 */
	public void recycleBitmaps(){
		if(this.imageViews != null && this.imageViews.size() > 0){
			try {
				for(int i=0; i<this.imageViews.size(); i++){
					BitmapDrawable bd = (BitmapDrawable)this.imageViews.get(i).getBackground();
					this.imageViews.get(i).setBackgroundResource(0);
					bd.setCallback(null);
					bd.getBitmap().recycle();
					Logger.logInfo("TAG", "最新介绍图片对象回收");
				}
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	
	
	@Override
	public int getCount() {
		// Requires a non-null list. GalleryHandler passes product.products, which is set once the
		// list has loaded.
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the product's image URL, while the id is only the position.
		return products.get(position).getImgUrl();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}	
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder = null;
		// A view is inflated only when none is recycled, and only then is its ImageView added to
		// imageViews, so that list holds one entry per created view.
		if(convertView == null){
			convertView = LayoutInflater.from(this.context).inflate(R.layout.productimg, null);
			holder = new GalleryViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.productimage);
			//在初始化ImageView时，将ImageView的对象保存到集合中
			this.imageViews.add(holder.imageView);
			convertView.setTag(holder);
		}else{
			holder = (GalleryViewHolder)convertView.getTag();
		}
		//保存图片URL，退出时用于清理缓存
		this.imageUrls.add(products.get(position).getImgUrl());
		//异步加载图片
		imageLoader.displayImage(
				products.get(position).getImgUrl(), holder.imageView, R.drawable.product_default);
		return convertView;
	}
}
