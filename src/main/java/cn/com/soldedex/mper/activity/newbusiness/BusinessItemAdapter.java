/*
 * Supplies a list or grid widget with one view per MenuItem in the given list, showing the item's
 * string-resource title and drawable icon. Row views are inflated once and reused, with their
 * child views cached in a ViewHolder kept as the view's tag.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class BusinessItemAdapter extends BaseAdapter {
    List<MenuItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public BusinessItemAdapter(Context context, List<MenuItem> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so business_item is inflated and its two
        // children are cached in the tag; recycled views then skip findViewById.
        if (null == view) {
            view = inflater.inflate(R.layout.business_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.textView);
            holder.icon = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Title and icon are resource IDs resolved on every bind, so a recycled view shows the
        // item at the current position.
        holder.title.setText(context.getString(items.get(position).getTitleRes()));
        holder.icon.setBackgroundResource(items.get(position).getIconRes());
        return view;
    }
}
