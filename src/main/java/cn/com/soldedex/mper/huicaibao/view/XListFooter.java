/*
 * Builds a list footer from an inflated layout and lets the caller collapse its content, move its
 * bottom margin and switch its hint between loading and normal text. hintText, dividerLine and
 * hidden are static, so each new footer overwrites them and setHintHidden acts on the views of the
 * footer built last. setHintHidden needs at least one footer to have been built, because those
 * static views are null until init runs.
 */
package cn.com.soldedex.mper.huicaibao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;

/**
 * XListFooter extends LinearLayout to provide show progress bar when onloading
 * more data
 * 
 */
public class XListFooter extends LinearLayout {
	private Context context;

	private View contentView;
	private View progressBar;
	// the hint text, divider line and hidden flag are shared by all footer instances
	private static TextView hintText;
	private static TextView dividerLine;
	private static boolean hidden = false;

	public XListFooter(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		// The layout is inflated with no parent, so its params are set here: full footer width,
		// height wrapped to the content.
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
		dividerLine = (TextView) moreView.findViewById(R.id.tvLine);
		
	}
	
	/**
	 * Sets the shared hidden flag that the next setState(2) reads, and resizes the static hint and
	 * divider at once. When hiding with p==1 the divider also goes GONE, while any other p only
	 * shrinks it to height 0. Showing restores hint height 50 and divider height 2 in both
	 * branches.
	 */
	public static void setHintHidden(boolean v,int p) {
		if(v){
			hidden = true;
		}else{
			hidden = false;
		}
		if(p==1){
			if(v){
				hintText.setHeight(0);
				dividerLine.setVisibility(View.GONE);
				dividerLine.setHeight(0);
				Logger.logError("anl", "11111111111隐藏了-----------------------");
			}else{
				hintText.setHeight(50);
				dividerLine.setVisibility(View.VISIBLE);
				dividerLine.setHeight(2);
			}
		}else{
			if(v){
				hintText.setHeight(0);
				dividerLine.setHeight(0);
				Logger.logError("anl", "000000000000隐藏了-----------------------");
			}else{
				hintText.setHeight(50);
				dividerLine.setVisibility(View.VISIBLE);
				dividerLine.setHeight(2);
			}
		}
	}

	/**
	 * Only the inner content collapses to height 0; showContent undoes this by restoring
	 * WRAP_CONTENT.
	 */
	public void hideContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void showContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * set bottom margin of the footer content; negative values are ignored
	 * 
	 * @param height
	 */
	public void setBottomMargin(int height) {
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	/**
	 * Both views are hidden first, then state 2 shows the spinner and loading text unless hidden
	 * is set, and every other value shows only the normal hint. hintText here is this footer's own
	 * view, found by id, not the static one.
	 */
	public void setState(int state) {
		TextView hintText = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
		progressBar.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
		// 2: loading
		if (state == 2) {
			if(hidden){
				progressBar.setVisibility(View.GONE);
				hintText.setVisibility(View.GONE);
			}else{
				progressBar.setVisibility(View.VISIBLE);
				// Height is restored because setHintHidden may have shrunk the hint to 0.
				hintText.setHeight(50);
				hintText.setVisibility(View.VISIBLE);
				hintText.setText(R.string.xlistview_header_hint_loading);
			}
			
		} else {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}
}
