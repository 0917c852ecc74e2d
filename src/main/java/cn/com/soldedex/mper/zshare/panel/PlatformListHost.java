/*
 * Builds the share panel from top to bottom: optional share text, a frame holding one page of
 * platforms, then a row of page dots. Loading runs through a PlatformLoader started at the end of
 * the constructor. handleMessage then builds the adapter and the dots and shows page 0. Dots and
 * platform views share this one click listener and are told apart by their tags.
 */
package cn.com.soldedex.mper.zshare.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.utils.R;

import java.util.ArrayList;

/**
 * The panel of ShareContent: loads the platforms (PlatformLoader), shows them a page at a time
 * (SharePagerAdapter) with a dot per page that switches to it, and hands the tapped platform to
 * ShareContent.
 */
public class PlatformListHost extends LinearLayout implements View.OnClickListener, Handler.Callback {
	Platform[] platforms;
	Object hiddenPlatforms;
	ArrayList<Object> customItems;
	int pageSize = 8;
	int columns = 4;
	ImageView[] indicators;
	/**
	 * Square 12 by 12 pixel bitmaps, each filled entirely with one colour and made when the panel
	 * is created.
	 */
	Bitmap indicatorNormal = dot(Color.GRAY);
	Bitmap indicatorSelected = dot(Color.WHITE);
	private final ShareContent content;
	private final FrameLayout pageLayout;
	private final LinearLayout indicatorLayout;
	private SharePagerAdapter adapter;

	PlatformListHost(Context context, ShareContent content) {
		super(context);
		this.content = content;
		// Holds the same map as content, not a copy, so platforms hidden on the ShareContent are
		// the ones seen here.
		hiddenPlatforms = content.hiddenPlatforms;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.DKGRAY);
		if (content.showContent) {
			TextView textView = new TextView(context);
			textView.setTextColor(Color.WHITE);
			int padding = R.dipToPx(context, 10);
			textView.setPadding(padding, padding, padding, padding);
			textView.setText(content.getText());
			addView(textView);
		}
		pageLayout = new FrameLayout(context);
		addView(pageLayout);
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(indicatorLayout);
		// Started last, so the page frame and the dot row exist before loading can report back
		// through handleMessage.
		new PlatformLoader(this).start();
	}

	private static Bitmap dot(int color) {
		Bitmap bitmap = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * Message 1: the platforms are loaded.
	 */
	public boolean handleMessage(Message msg) {
		adapter = new SharePagerAdapter(this);
		indicators = new ImageView[adapter.getCount()];
		for (int i = 0; i < indicators.length; i++) {
			indicators[i] = new ImageView(getContext());
			int padding = R.dipToPx(getContext(), 4);
			indicators[i].setPadding(padding, padding, padding, padding);
			// The tag holds the page index as an Integer, which onClick uses to tell dots from
			// platform views.
			indicators[i].setTag(i);
			indicators[i].setOnClickListener(this);
			indicatorLayout.addView(indicators[i]);
		}
		// With no pages, nothing is shown and the frame stays empty, since showPage(0) would ask
		// the adapter for a page that does not exist.
		if (indicators.length > 0) {
			showPage(0);
		}
		return true;
	}

	private void showPage(int index) {
		// Only one page is in the frame at a time: the old view is removed before the new one is
		// added. The adapter then gets the new index and the page count.
		pageLayout.removeAllViews();
		pageLayout.addView(adapter.getView(index, pageLayout));
		adapter.onScreenChange(index, adapter.getCount());
	}

	/**
	 * A page dot shows its page; a platform is shared to.
	 */
	public void onClick(View v) {
		if (v.getTag() instanceof Integer) {
			showPage((Integer) v.getTag());
		} else {
			// Every tag that is not an Integer is taken to be a Platform, and the cast throws
			// ClassCastException on any other tag.
			content.share((Platform) v.getTag());
		}
	}
}
