/*
 * Gallery adapter whose items all show the same text field. It reports the product count, or five
 * items when there are no products.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import cn.com.soldedex.mper.model2.Product2;

import java.util.List;

public class PlaceholderAdapter extends BaseAdapter {

	String text;
	private Context context;
	private List<Product2> products;
	
	/**
	 * Creates a new wrap-content TextView on every call, size 25, in the same fixed colour Product
	 * uses for its name view.
	 */
	public View createTextView(int position){
		TextView textView = new TextView(context);
		textView.setLayoutParams(new Gallery.LayoutParams(-2, -2));
		textView.setText(text);
		textView.setTextSize(25);
		textView.setTextColor(Color.rgb(251, 166, 55));
		return textView;
	}
	
	@Override
	public int getCount() {
		// products and context are never assigned here, so a null list counts as empty.
		if(products!=null && products.size()>0){
			return products.size();
		}else{
			// A null or empty product list still yields five placeholder items; for example, an
			// empty list gives getCount 5.
			return 5;
		}
	}

	@Override
	public Object getItem(int position) {
		// Both the item and its id are just the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createTextView(position);
	}

}
