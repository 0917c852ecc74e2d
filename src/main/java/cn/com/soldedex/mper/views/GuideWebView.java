/*
 * WebView that invalidates itself on every measure pass before measuring normally, so each measure
 * also schedules a redraw.
 */
package cn.com.soldedex.mper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class GuideWebView extends WebView
{

	public GuideWebView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		invalidate();

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
