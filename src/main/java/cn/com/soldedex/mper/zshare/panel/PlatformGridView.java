/*
 * Builds one page of a share panel as a vertical stack of rows, each a horizontal LinearLayout of
 * equally weighted cells. setData stores the row count and the item array, then calls buildGrid,
 * which turns each item into a cell through createItemView. An item is either a Platform, whose
 * logo and label are looked up from resources by its name, or a ShareItem that carries its own
 * icon, title and listener. The column count and context come from the owning SharePagerAdapter's
 * config, and every Platform cell shares the adapter's click listener.
 */
package cn.com.soldedex.mper.zshare.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.utils.R;

class PlatformGridView extends LinearLayout {
	
	private int rows;
	private Object[] items;
	private SharePagerAdapter owner;
	/**
	 * Copied from the adapter once in the constructor, so reassigning the adapter's field later
	 * does not reach this view.
	 */
	private View.OnClickListener clickListener;
	
	public PlatformGridView(SharePagerAdapter owner) {
		super(owner.config.getContext());
		this.owner = owner;
		clickListener = owner.clickListener;
	}
	
	/** 加载平台图标 */
	private Bitmap loadLogo(Platform platform) {
		Bitmap bm = null;
		if(platform != null && platform.getName() != null) {
			// The drawable is looked up by the name "logo_" plus the platform name, through
			// R.getBitmapRes.
			String logoName = "logo_" + platform.getName();
			int resId = R.getBitmapRes(getContext(), logoName);
			bm = BitmapFactory.decodeResource(getResources(), resId);
		}
		return bm;
	}
	
	
	/** 创建一个平台图标项 */
	private LinearLayout createItemView(int position, OnClickListener clickListener,
			Context context) {
		LinearLayout.LayoutParams params;
		
		Bitmap logo;
		String name;
		OnClickListener listener;
		// Anything that is not a Platform is cast to ShareItem, so items may only hold these two
		// types.
		if (items[position] instanceof Platform) {
			logo = loadLogo((Platform) items[position]);
			name = getLabel((Platform) items[position]);
			listener = clickListener;
		} else {
			logo = ((ShareItem) items[position]).icon;
			name = ((ShareItem) items[position]).title;
			listener = ((ShareItem) items[position]).clickListener;
		}

		// 图标布局
		LinearLayout iconLy = new LinearLayout(context);
		iconLy.setOrientation(LinearLayout.VERTICAL);

		// 图标
		ImageView ivIcon = new ImageView(context);
		int padding = R.dipToPx(context, 5);
		ivIcon.setPadding(padding, padding, padding, padding);
		ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(padding, padding, padding, padding);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		ivIcon.setLayoutParams(params);
		ivIcon.setImageBitmap(logo);
		iconLy.addView(ivIcon);

		// 标题
		TextView tvTitle = new TextView(context);
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tvTitle.setSingleLine();
		tvTitle.setIncludeFontPadding(false);
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.weight = 1;
		params.setMargins(padding, 0, padding, padding);
		tvTitle.setLayoutParams(params);
		tvTitle.setText(name);
		iconLy.addView(tvTitle);

		iconLy.setOnClickListener(listener);

		return iconLy;
	}
	
	/** 构造九宫格内容区域 */
	private void buildGrid() {
		LinearLayout.LayoutParams params;
		int gap = R.dipToPx(getContext(), 5);

		// 底板
		setPadding(0, gap, 0, gap);
		setOrientation(LinearLayout.VERTICAL);

		// 设置行数
		int count = items == null ? 0 : items.length;
		// Rows that actually hold items, the ceiling of count over columns; for example 10 items
		// in 4 columns give 10 / 4 = 2 with remainder 2, so line becomes 3.
		int line = count / owner.config.columns;
		if (count % owner.config.columns > 0) {
			line++;
		}

		// 构造单元格布局
		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The same weight-1 params go on every row and every cell, so rows split the height evenly
		// and cells split each row's width evenly.
		params.weight = 1;

		// All rows containers are added whether filled or not, so row height depends on rows and
		// not on how many items this page has.
		for (int i = 0; i < rows; i++) {
			// 行数据容器
			LinearLayout ly = new LinearLayout(getContext());
			ly.setLayoutParams(params);
			ly.setPadding(gap, 0, gap, 0);
			addView(ly);

			// 填充行数据
			if (i < line) {
				for (int j = 0; j < owner.config.columns; j++) {
					int pos = i * owner.config.columns + j;
					// Positions past the end become blank cells so the real cells keep the same
					// width; with 10 items and 4 columns, positions 10 and 11 are blank.
					if (pos >= count) {
						LinearLayout cell = new LinearLayout(getContext());
						cell.setLayoutParams(params);
						ly.addView(cell);
					} else {
						LinearLayout cell = createItemView(pos, clickListener, getContext());
						// The tag stores the item itself, so a listener can recover it from the
						// clicked view.
						cell.setTag(items[pos]);
						cell.setLayoutParams(params);
						ly.addView(cell);
					}
				}
			}
		}
	}
	
	/** 获取平台名称 */
	private String getLabel(Platform platform) {
		StringBuilder label = new StringBuilder();
		if (platform == null) {
			return label.toString();
		}

		String name = platform.getName();
		if (name == null) {
			return label.toString();
		}

		// Returns null when no string resource matches the name, but an empty string when the
		// platform or its name is null.
		int id = R.getStringRes(getContext(), name);
		if (id > 0) {
			label.append(getContext().getString(id));
			return label.toString();
		}
		return null;
	}

	/** 设置数据 */
	public void setData(int rows, Object[] items) {
		this.rows = rows;
		this.items = items;
		// buildGrid only adds views, so each call appends a further set of rows to this layout.
		buildGrid();
	}

}
