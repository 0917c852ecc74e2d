/*
 * Builds product list rows from CustomerProfile records and maps their getters onto row widgets:
 * birthday to a VIP label, education to a badge image, openDate to the title, province to the
 * start date, marital to the rate, device to the term, and income to the rate heading. Rows are
 * recycled through a ProductListHolder kept in the view tag, and three further widgets are looked
 * up on every call. Every branch writes each widget, so a reused row never keeps text or images
 * from its earlier item.
 */
package cn.com.soldedex.mper.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.CustomerProfile;

import java.util.List;

/**
 * 理财产品列表适配器
 *
 */
public class ProductListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<CustomerProfile> items = null;

	private Activity activity;

	public ProductListAdapter(Activity activity, List<CustomerProfile> items) {
		this.activity = activity;
		this.items = items;
		// The inflater comes from the activity's grandparent, so the activity must be nested two
		// levels deep. Otherwise getParent returns null and construction fails with a
		// NullPointerException.
		inflater = LayoutInflater
				.from(activity.getParent().getParent());
	}

	public void setItems(List<CustomerProfile> items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ProductListHolder holder;
		if (convertView == null) {
			// 如果转换数据为空才实例化组件
			convertView = inflater.inflate(R.layout.hclc_listview_item, null);
			holder = new ProductListHolder();

			// 获取组建
			holder.title = (TextView) convertView.findViewById(R.id.more_lv_item_tv);
			holder.startDate = (TextView) convertView.findViewById(R.id.more_lv_item_start);
			holder.rate = (TextView) convertView.findViewById(R.id.more_lv_item_syl);
			holder.term = (TextView) convertView.findViewById(R.id.more_lv_item_lcqx);
			// 设置组建的Tag为Holder
			convertView.setTag(holder);
		} else {
			// 通过convertView的getTag方法获取Holder
			holder = (ProductListHolder) convertView.getTag();
		}

		// 设置VIP显示
		if((items.get(position).getBirthday()!=null) && (!"".equals(items.get(position).getBirthday()))){
			((TextView)(convertView.findViewById(R.id.more_lv_item_vip))).setText(items.get(position).getBirthday());
		}else{
			((TextView)(convertView.findViewById(R.id.more_lv_item_vip))).setText("");
		}
		//设置推荐、专属类产品图标显示
		if (items.get(position).getEducation() != null) {
			ImageView iv = (ImageView)(convertView.findViewById(R.id.hclc_remdtype));
			// The badge is made visible again because a recycled row may have been hidden by the
			// null-education branch. An unknown code clears the image but leaves the view visible.
			iv.setVisibility(View.VISIBLE);
			if (items.get(position).getEducation().equalsIgnoreCase("001")) {
				iv.setBackgroundResource(R.drawable.hclc_tuijian);
			} else if (items.get(position).getEducation().equalsIgnoreCase("002")) {
				iv.setBackgroundResource(R.drawable.hclc_zhuanshu);
			} else if (items.get(position).getEducation().equalsIgnoreCase("003")) {
				iv.setBackgroundResource(R.drawable.hcli_more);
			} else if (items.get(position).getEducation().equalsIgnoreCase("004")) {
				iv.setBackgroundResource(R.drawable.hclc_new);
			} else {
				iv.setBackgroundDrawable(null);
			}
		}else{
			((ImageView)(convertView.findViewById(R.id.hclc_remdtype))).setVisibility(View.INVISIBLE);
		}
		
		//设置产品名称
		if (items.get(position).getOpenDate() != null) {
			holder.title.setText(" " + items.get(position).getOpenDate());
		} else {
			holder.title.setText("");
		}

		// 设置起始日期
		if (items.get(position).getProvince() != null) {
			holder.startDate.setText(items.get(position).getProvince());
		} else {
			holder.startDate.setText("");
		}

		// 设置产品的收益率
		if (items.get(position).getMarital() != null) {
			// A rate string that is not numeric, for example an empty string, is shown as blank.
			Double rate = null;
			try {
				rate = Double.valueOf(Double.parseDouble(items.get(position)
						.getMarital()));
			} catch (NumberFormatException e) {
				rate = null;
			}
			// The string is parsed only to test it. "0" or "0.00" equals zero and shows the
			// quote-sheet text, while "4.5" is shown as given with a percent sign, giving 4.5%.
			if (rate == null) {
				holder.rate.setText("");
			} else if (rate == 0) {
				holder.rate.setText("详见产品报价单");
			} else {
				holder.rate.setText(items.get(position).getMarital() + "%");
			}
		} else {
			holder.rate.setText("");
		}

		// 设置理财期限
		if (items.get(position).getDevice() != null) {
			// A term of "0" is shown blank, the same as a missing term.
			if ("0".equalsIgnoreCase(items.get(position).getDevice())) {
				holder.term.setText("");
			} else {
				holder.term.setText(items.get(position).getDevice());
			}
		} else {
			holder.term.setText("");
		}
		//设置收益率的标题
		if((items.get(position).getIncome()!=null) && (!"CLOSE".equalsIgnoreCase(items.get(position).getIncome()))){
			((TextView)convertView.findViewById(R.id.test2)).setText("每日年化收益率");
		}else{
			((TextView)convertView.findViewById(R.id.test2)).setText(R.string.hclc_encolse_syl);
		}

		return convertView;
	}
}
