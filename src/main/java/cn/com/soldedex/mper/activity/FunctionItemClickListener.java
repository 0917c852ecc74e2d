/*
 * Switches a menu item on or off when its row is tapped. The on/off flag is kept in the "itemtorf"
 * preferences, and the "list" preferences hold the ids of the items that are on. The in-memory
 * skinList is changed to match and re-sorted by sort order, and the MyLoveActivity adapter is
 * refreshed when that screen exists.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.MenuItem;

import java.util.Collections;

class FunctionItemClickListener implements AdapterView.OnItemClickListener {
    final NewMainActivity owner;

    FunctionItemClickListener(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences sp1 = this.owner.app.getSharedPreferences("itemtorf", 0);
        SharedPreferences.Editor editor1 = sp1.edit();
        SharedPreferences sp2 = this.owner.app.getSharedPreferences("list", 0);
        SharedPreferences.Editor editor2 = sp2.edit();
        // The item id is the key in both preference files.
        String key = ((MenuItem) this.owner.menuItems.get(position)).getId();
        // A missing key counts as off, so the first tap switches the item on.
        if (sp1.getBoolean(key, false)) {
            ((ImageButton) view.findViewById(R.id.gongneng_item_ib)).setImageResource(R.drawable.off);
            editor1.putBoolean(key, false);
            editor2.remove(key);
            // Removing the entry depends on MenuItem equality matching the instance that was
            // added.
            this.owner.skinList.remove(this.owner.menuItems.get(position));
        } else {
            ((ImageButton) view.findViewById(R.id.gongneng_item_ib)).setImageResource(R.drawable.gongneng_open);
            editor1.putBoolean(key, true);
            editor2.putString(key, key);
            this.owner.skinList.add((MenuItem) this.owner.menuItems.get(position));
        }
        // Sorting after either branch keeps skinList in ascending sort order.
        Collections.sort(this.owner.skinList, new FunctionItemComparator(this.owner));
        if (!(MyLoveActivity.instance == null || MyLoveActivity.instance.myLoveAdapter == null)) {
            MyLoveActivity.instance.myLoveAdapter.notifyDataSetChanged();
        }
        // The edits are saved only at these commits, after the in-memory list and the adapter have
        // already changed.
        editor1.commit();
        editor2.commit();
    }
}
