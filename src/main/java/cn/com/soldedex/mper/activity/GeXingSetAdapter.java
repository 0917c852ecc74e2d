/*
 * List adapter that draws one row per entry of the activity's titles array, inflating wdcx_lv_item
 * and caching its title text and background layout in a GeXingSetViewHolder stored as the view
 * tag. Recycled views are reused through that tag. Row height and background depend on position:
 * the first and last rows get their own drawables, and the rows in between alternate two
 * backgrounds by index parity.
 */
package cn.com.soldedex.mper.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.DeviceInfo;

class GeXingSetAdapter extends BaseAdapter {
    final GeXingSetActivity activity;

    GeXingSetAdapter(GeXingSetActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The row count follows titles, so the array must exist before the list asks for its size.
     */
    public int getCount() {
        return activity.titles.length;
    }

    /**
     * Returns null for every position; getView reads each row's text straight from titles by
     * index.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        GeXingSetViewHolder gexingsetviewholder;
        if (view == null) {
            view = LayoutInflater.from(activity.host).inflate(R.layout.wdcx_lv_item, null);
            gexingsetviewholder = new GeXingSetViewHolder();
            gexingsetviewholder.titleView = (TextView) view.findViewById(R.id.textView);
            gexingsetviewholder.itemLayout = (LinearLayout) view.findViewById(R.id.wdcx_bg_image);
            view.setTag(gexingsetviewholder);
        } else {
            gexingsetviewholder = (GeXingSetViewHolder) view.getTag();
        }
        // Every row is first sized to full width and 60dp high; the last row is enlarged to 65dp
        // below.
        view.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, DeviceInfo.dipToPx(activity.host, 60F)));
        gexingsetviewholder.titleView.setText(activity.titles[i]);
        // the first row counts as odd; backgrounds alternate by row parity
        int i2 = i != 0 ? i % 2 : 1;
        // Position 0 is checked before the last position, so a one-row list gets the first-row
        // background at 60dp.
        if (i == 0)
            gexingsetviewholder.itemLayout.setBackgroundDrawable(activity.host.getResources().getDrawable(R.drawable.mylove_item_bg_first));
        else if (i == -1 + activity.titles.length) {
            // The last row is taller, and its background follows parity: with 5 titles, index 4
            // gives i2 0 and last2; with 4 titles, index 3 gives i2 1 and last1.
            view.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, DeviceInfo.dipToPx(activity.host, 65F)));
            if (i2 == 0)
                gexingsetviewholder.itemLayout.setBackgroundDrawable(activity.host.getResources().getDrawable(R.drawable.mylove_item_bg_last2));
            else
                gexingsetviewholder.itemLayout.setBackgroundDrawable(activity.host.getResources().getDrawable(R.drawable.mylove_item_bg_last1));
        } else if (i2 == 0)
            gexingsetviewholder.itemLayout.setBackgroundDrawable(activity.host.getResources().getDrawable(R.drawable.mylove_item_bg_second2));
        else
            gexingsetviewholder.itemLayout.setBackgroundDrawable(activity.host.getResources().getDrawable(R.drawable.mylove_item_bg_second1));
        return view;
    }
}
