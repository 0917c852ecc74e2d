/*
 * Feeds the payee list view from a list of ContactItem rows and maps initials to row positions for
 * a letter index. getView shows a catalog heading on the first row of each initial. It also shows
 * a bold recent-payees header on row 0 and a bold all-payees header where the leading recent rows
 * end. setItems swaps the list and redraws. Every catalog must be non-empty, because its first
 * character is read.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.soldedex.mper.R;

import java.util.List;

/**
 * 联系人列表adapter
 */
public class ContactsAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	private List<ContactItem> items = null;
	
	public ContactsAdapter(Context context, List<ContactItem> items) {
		this.context = context;
		this.items = items;
	}

	
	/**
	 * 重置ViewHolder
	 * @param holder
	 */
	private void resetHolder(ContactViewHolder holder) {
		holder.headerView.setText(null);
        holder.headerView.setVisibility(View.GONE);
        holder.catalogView.setText(null);
        holder.catalogView.setVisibility(View.GONE);
        holder.numView.setText(null);
        holder.bankNameView.setText(null);
        holder.titleView.setText(null);
	}
	
	/**
	 * 取得所有收款人的第一个item
	 * @return
	 */
	public int getFirstContactIndex() {
		// Returns the first index after the leading run of recent-payee rows; for example,
		// catalogs [recent, recent, A, B] give 2. It returns 0 when row 0 is not recent or every
		// row is recent, and needs at least one item because items.get(0) is read unguarded.
		int index = 0;

		if (items.get(0).getCatalog().equals("最近收款人")) {
			for (int i = 1; i < items.size(); i++) {
				if (items.get(i - 1).getCatalog().equals("最近收款人")
						&& !items.get(i).getCatalog().equals("最近收款人")) {
					index = i;
					break;
				}
			}
		}

		return index;
	}

	public void setItems(List<ContactItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	public int getPositionForSection(int sectionIndex) {
		// Linear scan that returns the first row whose upper-cased catalog starts with the given
		// character code, for example 'B' (66) matches "bank", or -1 if none does.
		for (int i = 0; i < getCount(); i++) {
			// 将要搜索的字符转化为大写
			String l = this.items.get(i).getCatalog().toUpperCase();
			// 如果该分类以所要搜索的字符开头，则返回当前索引i
			if (l.charAt(0) == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		// Returns the catalog's raw first character code, not upper-cased.
		return items.get(position).getCatalog().charAt(0);
	}

	public Object[] getSections() {
		return null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		// 重用convertview
		if (convertView == null) {
			holder = new ContactViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.contracts_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.catalogView = (TextView) convertView
					.findViewById(R.id.catalog);
			holder.numView = (TextView) convertView.findViewById(R.id.num);
			holder.bankNameView = (TextView) convertView.findViewById(R.id.tv_payeeBankName);
			holder.bankNameLayout = (LinearLayout) convertView.findViewById(R.id.ll_payeeBankName);
			holder.contactLayout = (LinearLayout) convertView.findViewById(R.id.ll_contact_item);
			holder.headerView = (TextView) convertView
					.findViewById(R.id.cataloga);
			// Storing the holder as the tag lets later calls with this recycled view skip the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
			// 需要重置convertView
			resetHolder(holder);
		}
		ContactItem item = items.get(position);
		// 设置catalogView
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(item.getCatalog());

		} else {
			holder.catalogView.setVisibility(View.GONE);
		}

		// Runs after the catalog step so that on a leading recent row the catalog heading is
		// hidden again and replaced by the header.
		if (position == 0 && items.get(position).getCatalog().equals("最近收款人")) {
			holder.catalogView.setText(null);
			holder.catalogView.setVisibility(View.GONE);
			holder.headerView.setVisibility(View.VISIBLE);
			holder.headerView.setText("最近收款人");
			holder.headerView.getPaint().setFakeBoldText(true); // false for
																// regular//加粗
		}

		// Runs last, so when the result is 0 this text replaces whatever row 0 got above.
		if (position == getFirstContactIndex()) {
			holder.headerView.setVisibility(View.VISIBLE);
			holder.headerView.setText("所有收款人");
			holder.headerView.getPaint().setFakeBoldText(true);// false for
																// regular//加粗
		}
		if(items.get(position).getDetail().getBankName()!=null){
			holder.bankNameLayout.setVisibility(View.VISIBLE);
			holder.bankNameView.setText(items.get(position).getDetail().getBankName());
		}
		holder.titleView.setText(items.get(position).getDetail().getAccountName());
		holder.numView.setText(items.get(position).getDetail().getAccountNo());
		
		return convertView;
	}
	
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
