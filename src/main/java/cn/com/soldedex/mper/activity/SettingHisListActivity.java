/*
 * Lists saved setting-history entries and lets the user pick one. onCreate opens the shared
 * preferences, and load() turns the stored string into display lines for a simple list adapter. A
 * tap passes the chosen position to SettingActivity and closes this screen.
 */
package cn.com.soldedex.mper.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.NavigationUtil;

public class SettingHisListActivity extends ListActivity {

    SharedPreferences preferences;

    /**
     * Reads the "SETTING_HIS_LIST" preference and returns one display string per entry, or an
     * empty array when the value is missing or empty. Each entry needs at least three
     * '#'-separated fields, because the second and third are indexed without a check. The limit of
     * -1 keeps empty trailing fields, so "a#b#" still gives three.
     */
    private String[] load(){
        String[] array = new String[0];
        String hisItems = preferences.getString("SETTING_HIS_LIST","");

        if(!AppUtils.isEmpty(hisItems)){
            // entries are separated by ';', the fields of an entry by '#'
            if(hisItems.indexOf(";")>-1){
                array = hisItems.split(";");
            }else{
                array = new String[]{hisItems};
            }

            for(int i =0;i<array.length;i++){
                String item = array[i];
                String temp[] = item.split("#", -1);
                // For example "a#b#c" becomes AppConfig.protocol + "a:b/c".
                item = AppConfig.protocol+temp[0]+":"+temp[1]+"/"+temp[2];
                array[i]=item;
            }
        }

        return array;
    }

    @Override
    public void onCreate(Bundle td){
        super.onCreate(td);

        MobileBankApplication.getInstance().addActivity(this);

        // Must be assigned before load() runs on the next line, because load() reads it.
        preferences = getSharedPreferences(AppConfig.sharedPrefsName,Context.MODE_PRIVATE);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, load());
        setListAdapter(adapter);
        ListView lv = getListView();
        lv.setTextFilterEnabled(true);
    }

    @Override
	protected void onDestroy() {

		NavigationUtil.ignore((Object) this);
        super.onDestroy();
	}

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The index matches the stored order of entries, because load() keeps that order.
        bundle.putInt("SelectHisIndex",position);
        intent.putExtras(bundle);
        intent.setClass(this,SettingActivity.class);
        this.startActivity(intent);
        this.finish();
    }
}
