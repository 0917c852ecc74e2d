/*
 * Adapter for the GengDuoActivity menu list, with one row per MenuItem in menuItems. Each getView
 * inflates a gengduo_lv_item row and stores its views in the activity's rootLayout, iconView,
 * titleText, messageText, bottomLayout and versionText fields. It then fills the icon, title and
 * subtitle from the item, so those shared fields always refer to the row built most recently. Row
 * backgrounds use a semi-transparent white whose alpha alternates with position.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.util.DeviceInfo;

class GengDuoAdapter extends BaseAdapter {
    final GengDuoActivity activity;

    GengDuoAdapter(GengDuoActivity activity) {
        super();
        this.activity = activity;
    }

    public int getCount() {
        return activity.menuItems.size();
    }

    public Object getItem(int index) {
        return activity.menuItems.get(index);
    }

    /**
     * Every row reports id 0, whatever its position.
     */
    public long getItemId(int index) {
        return 0L;
    }

    public View getView(int index, View recycledView, ViewGroup parentView) {
        if (recycledView == null) {
            recycledView = activity.inflater.inflate(R.layout.gengduo_lv_item, null);
            GengDuoViewHolder viewHolder = new GengDuoViewHolder();
            viewHolder.iconView = (ImageView) recycledView.findViewById(R.id.gd_item_iv);
            viewHolder.titleView = (TextView) recycledView.findViewById(R.id.gd_item_ll_tv1);
            viewHolder.subtitleView = (TextView) recycledView.findViewById(R.id.gd_item_ll_tv2);
            viewHolder.itemLayout = (LinearLayout) recycledView.findViewById(R.id.gd_item_ll);
            viewHolder.badgeView = (TextView) recycledView.findViewById(R.id.gd_lv_item_badge);
            recycledView.setTag(viewHolder);
        } else {
            GengDuoViewHolder viewHolder = (GengDuoViewHolder) recycledView.getTag();
        }

        // a fresh row is always inflated and returned; the recycled view is not reused
        activity.rootLayout = (LinearLayout) activity.inflater.inflate(R.layout.gengduo_lv_item, null);
        activity.iconView = (ImageView) activity.rootLayout.findViewById(R.id.gd_item_iv);
        activity.titleText = (TextView) activity.rootLayout.findViewById(R.id.gd_item_ll_tv1);
        activity.messageText = (TextView) activity.rootLayout.findViewById(R.id.gd_item_ll_tv2);
        activity.bottomLayout = (LinearLayout) activity.rootLayout.findViewById(R.id.gd_item_ll);
        activity.versionText = (TextView) activity.rootLayout.findViewById(R.id.gd_lv_item_badge);

        // This 60dp height is replaced further down by params built from the menu_item_height
        // dimension.
        android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(-1, DeviceInfo.dipToPx(activity.host, 60F));
        activity.rootLayout.setLayoutParams(params);

        activity.iconView.setImageResource(((MenuItem) activity.menuItems.get(index)).getIconRes());
        activity.titleText.setText(((MenuItem) activity.menuItems.get(index)).getTitleRes());

        // The item id decides the subtitle: these four ids show none, and any other id shows its
        // description resource.
        String itemKey = ((MenuItem) activity.menuItems.get(index)).getId();
        if (itemKey.equals("sys_more_07") || itemKey.equals("sys_more_08")
                || itemKey.equals("sys_more_06") || itemKey.equals("sys_more_10")) {
            // The badge is shown only for sys_more_08, and only while the activity's loggedIn and
            // visible flags are both true; the item click listener clears visible when the bbjc
            // action is chosen.
            if (activity.loggedIn && itemKey.equals("sys_more_08") && activity.visible) {
                activity.versionText.setVisibility(View.VISIBLE);
            }
            activity.messageText.setVisibility(View.GONE);
        } else {
            activity.messageText.setText(((MenuItem) activity.menuItems.get(index)).getDescRes());
            activity.messageText.setVisibility(View.VISIBLE);
        }

        // Position 0 counts as odd; after that parity decides, so index 3 is odd and index 4 is
        // even.
        boolean isOdd = index != 0 ? index % 2 != 0 : true;

        android.widget.AbsListView.LayoutParams rootParams = new android.widget.AbsListView.LayoutParams(-1, (int) activity.host.getResources().getDimension(R.dimen.menu_item_height));
        activity.rootLayout.setLayoutParams(rootParams);

        // The first row and even rows get alpha 125, and odd rows get 170; for example, index 1
        // gets 170 and index 2 gets 125.
        if (index == 0) {
            activity.bottomLayout.setBackgroundColor(Color.argb(125, 255, 255, 255));
        } else if (index == activity.menuItems.size() - 1) {
            // The last row gets the dimension height again and has its padding cleared to zero,
            // then follows the same even/odd alpha rule.
            rootParams = new android.widget.AbsListView.LayoutParams(-1, (int) activity.host.getResources().getDimension(R.dimen.menu_item_height));
            activity.rootLayout.setLayoutParams(rootParams);
            activity.rootLayout.setPadding(0, 0, 0, 0);
            if (!isOdd) {
                activity.bottomLayout.setBackgroundColor(Color.argb(125, 255, 255, 255));
            } else {
                activity.bottomLayout.setBackgroundColor(Color.argb(170, 255, 255, 255));
            }
        } else if (!isOdd) {
            activity.bottomLayout.setBackgroundColor(Color.argb(125, 255, 255, 255));
        } else {
            activity.bottomLayout.setBackgroundColor(Color.argb(170, 255, 255, 255));
        }

        return activity.rootLayout;
    }
}
