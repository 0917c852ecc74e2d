/*
 * Shows skin entries, each held as a map, in a list. Each row gets the entry's appName as its
 * title, an icon fetched by ImageLoader from imgUrl, and a fixed-size update icon. The activity
 * passed to the constructor is the adapter's context, the source of its inflater, and the owner of
 * the image loader.
 */
package cn.com.soldedex.mper.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.config.ImageLoader;
import cn.com.soldedex.mper.model2.Item;

import java.util.Map;

/**
 * Tab皮肤list适配器
 */
public class SkinListAdapter extends ArrayAdapter<Map<String, Object>> {

    Activity activity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
        	// getContext is the activity given to the constructor, so this cast holds.
        	LayoutInflater factory = ((Activity) this.getContext()).getLayoutInflater();
            convertView = factory.inflate(R.layout.skin_infolist_item, null);
        }
        // Each map must hold non-null appName, imgUrl and packageName values, because each is read
        // with toString.
        Map<String, Object> info = this.getItem(position);
        
        // 标题
        TextView title = (TextView) convertView
                .findViewById(R.id.skin_listview_item_title);
        title.setText(info.get("appName").toString());
        
        title.setTextSize(16); 
        // The title color follows the menu item for the current package when that item has a
        // non-empty text color. Otherwise the view keeps the color it already had.
        Item item = AppUtils.findMenuItem(AppConfig.packageName);
        if (item != null && AppUtils.isNotEmpty(item.getTextColor())){
        	title.setTextColor(AppUtils.parseColor(item.getTextColor()));
        }
        // 图标
        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.skin_listview_item_imageview);
        imageView.setMaxHeight(10);
        imageView.setMaxWidth(10);
        
        // When display returns a drawable, that drawable is shown at once. When it returns null,
        // sh_icon is shown, and the callback passed here sets the view's drawable when it is
        // invoked.
        Drawable cachedImage = imageLoader.display(imageView, info.get("imgUrl").toString(), new SkinImageCallback(SkinListAdapter.this));
        LayoutParams para = imageView.getLayoutParams();
        // The icon is laid out at 80 by 80 pixels by changing its existing layout params.
        para.height = 80;
        para.width = 80;
        imageView.setLayoutParams(para);
        
        if (cachedImage != null) {
            imageView.setImageDrawable(cachedImage);
        } else {
            imageView.setImageResource(R.drawable.sh_icon);
        }

        // 更新
        ImageView upDate = (ImageView) convertView
                .findViewById(R.id.skin_listview_item_down);
        // 包安装路径
        String packageName = info.get("packageName").toString();
        // One package name is mapped to a longer form before it is used.
        if("cn.com.spdb.mobilebank".equals(packageName))
        {
        	packageName = "cn.com.spdb.mobilebank.per";
        }
        // 当前应用
        AppConfig.packageName.equals(packageName);

        activity.getSharedPreferences(
                AppConfig.sharedPrefsName, Activity.MODE_PRIVATE);

        // 设置图标大小
        LayoutParams params = upDate.getLayoutParams();
        // The update icon is fixed at 40 by 40 pixels.
        params.height = 40;
        params.width = 40;
        upDate.setLayoutParams(params);

        return convertView;
    }

    protected SkinListAdapter(Activity activity) {
        super(activity, 0);
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
    }

    // 加载图片
    private ImageLoader imageLoader;
}
