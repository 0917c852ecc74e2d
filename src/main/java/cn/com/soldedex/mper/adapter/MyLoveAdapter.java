/*
 * Shows the favorites menu as a list in which each MenuItem becomes a row with an icon, a title
 * and a description. These come either from fixed resources or from a remote icon URL. A remote
 * icon is first read from its file under imageDir and is otherwise handed to the shared IconLoader
 * with a default icon. Row 0 can show a market entry from the application's MarketInfo. Rows
 * alternate their background transparency.
 */
package cn.com.soldedex.mper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.model2.MarketInfo;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.image.IconLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyLoveAdapter extends BaseAdapter {
	
	private static final String imageDirName = AppConfig.sdPicDir;
	/**
	 * Public and static, so all instances share the same directory under external storage. A file
	 * name is appended directly to this path.
	 */
	public static  String imageDir = Environment.getExternalStorageDirectory()+"/"+imageDirName+"/";
	private List<MenuItem> items = null;
	private Context context;
	private LayoutInflater inflater;
	
	// 图片处理
	private IconLoader imageLoader;
	private List<ImageView> imageViews;
	private MarketInfo settings;
	private MobileBankApplication app;
	private  Bitmap bitmap;
	public MyLoveAdapter(Context context, List<MenuItem> items){
		this.items = items;
		this.context = context;
		app = (MobileBankApplication) this.context.getApplicationContext();
		inflater = LayoutInflater.from(this.context);
		this.imageViews = new ArrayList<ImageView>();
		this.settings = app.getMarketInfo();
		imageLoader = IconLoader.getInstance();
	}
	
	private void loadImage(String imageUrl, boolean resume, ImageView imageView, String imageName, TextView textView, String text,IconLoader imageLoader){
		// bitmap is a field, and it is reset here so that only this call's result decides the path
		// below.
		bitmap = null;
		// When resume is true, the saved file is not read and the loader is always used.
		if (!resume){
			String state = Environment.getExternalStorageState();// 先从保存的内存中获取图片
			if (state.equals(android.os.Environment.MEDIA_MOUNTED)){
				File file = new File(imageDir+imageName);
				if (file.exists()){
					try{
						bitmap = BitmapFactory.decodeFile(imageDir+imageName);
					}
					catch (OutOfMemoryError e){
						bitmap = null;
					}
					// This runs even when decoding ran out of memory; in that case the view is
					// cleared and the loader is used below.
					imageView.setImageBitmap(bitmap);
				}
			}
		}
		if (bitmap == null){
			imageLoader.loadIcon(imageUrl,imageView, R.drawable.default_icon,
					textView, text, resume);
		}
		else{
			// On the loader path, the title text is passed to the loader instead of being set
			// here.
			textView.setText(text);
		}
	}

	public List<MenuItem> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Always returns null; the list itself is available through getItems.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.mylove_lv_item, null);
			holder = new ItemHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.ml_item_iv);
			imageViews.add(holder.iconView);
			holder.titleView = (TextView) convertView.findViewById(R.id.ml_item_ll_tv1);
			holder.valueView = (TextView) convertView.findViewById(R.id.ml_item_ll_tv2);
			holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.ml_item_bg);
			convertView.setTag(holder);
		}
		else{
			holder = (ItemHolder) convertView.getTag();
		}
		
		// The resource icon is decoded for every row, though only the last branch below uses it.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), items.get(position).getIconRes());
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		// Only row 0 with the cengcengli_n icon shows the market entry. Its URL is read from the
		// application at this point, while its name and description come from the MarketInfo kept
		// at construction.
		if (position == 0 && items.get(position).getIconRes() == R.drawable.cengcengli_n){
			holder.iconView.setImageDrawable(null);
			String iconUrl = app.getMarketInfo().getIconOneImageUrl();
			// The file name is the text after the last slash: a/b/icon.png gives icon.png. A URL
			// with no slash is used whole, because lastIndexOf returns -1.
			String imageName = iconUrl.substring(iconUrl.lastIndexOf("/")+1, iconUrl.length());
			loadImage(iconUrl, AppConfig.marketUpdated, holder.iconView, imageName, holder.titleView, settings.getIconName(), imageLoader);
			holder.valueView.setText(settings.getIconDescription());
		}
		else{
			// A non-null title marks an item that has its own icon URL. Otherwise the title,
			// description and icon all come from resources.
			if (items.get(position).getTitle() != null){
				holder.iconView.setImageDrawable(null);
				holder.valueView.setText(items.get(position).getDescription());
				String iconUrl = items.get(position).getIconUrl();
				String imageName = iconUrl.substring(iconUrl.lastIndexOf("/")+1, iconUrl.length());
				items.get(position).isDynamic();
				loadImage(iconUrl, AppConfig.marketUpdated, holder.iconView, imageName, holder.titleView, items.get(position).getTitle(), imageLoader);
			}
			else{
				holder.iconView.setImageDrawable(drawable);
				holder.titleView.setText(items.get(position).getTitleRes());
				holder.valueView.setText(items.get(position).getDescRes());
			}	
		}
		
		// Row 0 gets mod 1; every other row gets position % 2. For example, 3 gives 1 and 4 gives
		// 0.
		int mod = 1;
		if (position != 0){
			mod = position % 2;
		}
		// Row height comes from menu_item_height, cut to whole pixels.
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,(int) context.getResources().getDimension(R.dimen.menu_item_height)));
		if (position == 0){
			// The first row always uses the more transparent alpha of 125.
			holder.rowLayout.setBackgroundColor(Color.argb(125, 255, 255, 255));
		}
		else if (position == items.size()-1){
			// The last row is 5 pixels taller and has 5 dp of bottom padding. Its color still
			// follows parity: even rows use alpha 125, and odd rows use 170.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,(int) context.getResources().getDimension(R.dimen.menu_item_height) + 5));
			convertView.setPadding(0, 0, 0, DeviceInfo.dipToPx(context, 5.0F));
			if (mod == 0){
				holder.rowLayout.setBackgroundColor(Color.argb(125, 255, 255, 255));
			}
			else{
				holder.rowLayout.setBackgroundColor(Color.argb(170, 255, 255, 255));
			}
		}
		else{
			if (mod == 0){
				holder.rowLayout.setBackgroundColor(Color.argb(125, 255, 255, 255));
			}
			else{
				holder.rowLayout.setBackgroundColor(Color.argb(170, 255, 255, 255));
			}
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}
}
