/*
 * Binds each item, read as an AssetEntry, to a row of name and balance text. Row views are reused
 * through a KeyValueHolder stored in the view's tag.
 */
package cn.com.soldedex.mper.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model.AssetEntry;
import cn.com.soldedex.mper.config.AppUtils;

import java.util.ArrayList;

/**
 * 资产业务查询适配类.<br>
 * 
 */
public class KeyValueAdapter extends AbstractListAdapter {

	/** 列表布局器 **/
	private LayoutInflater inflater;

	/**
	 * 
	 * 带参构造器 <br>
	 * 
	 * @param activity
	 */
	public KeyValueAdapter(Activity activity) {
		// Rows are inflated through the activity's grandparent, so the activity must have a parent
		// that itself has a parent.
		inflater = LayoutInflater.from(activity.getParent().getParent());
		items = new ArrayList<>();
	}

	/**
	 * 
	 * 重写获取列表项视图 <br>
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeyValueHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.asset_list_item, null);
			holder = new KeyValueHolder();
			holder.keyView = (TextView) convertView.findViewById(R.id.tvKey);
			holder.valueView = (TextView) convertView.findViewById(R.id.tvKeyValue);
			convertView.setTag(holder);
		} else {
			holder = (KeyValueHolder) convertView.getTag();
		}
		final AssetEntry assetEntry = (AssetEntry) items.get(position);
		// A null or empty name leaves the key blank; otherwise a colon is appended after the name.
		if (assetEntry.getAssetsIdName() == null
				|| "".equals(assetEntry.getAssetsIdName())) {
			holder.keyView.setText("");
		} else {
			holder.keyView.setText(assetEntry.getAssetsIdName() + ":");
		}
		if (assetEntry.getWorkBal() == null
				|| "".equals(assetEntry.getWorkBal())) {
			holder.valueView.setText("");
		} else {
			// The balance is scaled to 2 decimals and written back into the entry, so the item
			// itself changes each time the row is bound.
			assetEntry.setWorkBal(AppUtils.scaleDecimal(assetEntry.getWorkBal(), 2));
			holder.valueView.setText(assetEntry.getWorkBal());
		}
		return convertView;
	}

}
