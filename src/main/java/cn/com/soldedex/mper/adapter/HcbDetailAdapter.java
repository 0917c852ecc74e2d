/*
 * Shows fund transaction records, one HcbRecord per row, with title, date and signed amount. Null
 * title or date shows empty text. For the amount, type "1" adds a plus sign and the purchase
 * colour, and type "2" adds a minus sign and the redemption colour.
 */
package cn.com.soldedex.mper.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.huicaibao.model.HcbRecord;

import java.util.ArrayList;

public class HcbDetailAdapter extends AbstractListAdapter {

	private LayoutInflater inflater;
	private Context context;

	public HcbDetailAdapter(Activity activity) {

		this.context = activity;
		// The inflater comes from the grandparent activity, so this activity must sit two levels
		// deep in an activity hierarchy.
		this.inflater = LayoutInflater.from(activity.getParent().getParent());
		// The list starts empty, so no rows appear until records are added to items.
		items = new ArrayList<Object>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HcbDetailViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hcbinfo_listview_item, null);
			holder = new HcbDetailViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
			holder.amountText = (TextView) convertView.findViewById(R.id.tvNumber);
			convertView.setTag(holder);

		} else {
			holder = (HcbDetailViewHolder) convertView.getTag();
		}

		// items must hold only HcbRecord objects, or this cast throws.
		HcbRecord transacts = (HcbRecord) items.get(position);
		if (transacts.getTitle() != null) {
			holder.titleText.setText(transacts.getTitle());
		} else {
			holder.titleText.setText("");
		}

		if (transacts.getDate() != null) {
			holder.dateText.setText(transacts.getDate());
		} else {
			holder.dateText.setText("");
		}

		if (transacts.getAmount() != null) {
			// 1 记为增加，2 记为减少
			String type = transacts.getType();
			// Example: type "1" with amount "500.00" shows "+500.00", and type "2" shows
			// "-500.00".
			if ("1".equals(type)) {
				holder.amountText.setText("+" + transacts.getAmount());
				holder.amountText.setTextColor(context.getResources().getColor(R.color.hcb_detail_goumai));
			} else if ("2".equals(type)) {
				holder.amountText.setText("-" + transacts.getAmount());
				holder.amountText.setTextColor(context.getResources().getColor(R.color.hcb_detail_shuhui));
			}
		} else {
			holder.amountText.setText("");
		}
		return convertView;
	}
}
