/*
 * Styles a span of text as a blue link with no underline and passes clicks on it to the supplied
 * View.OnClickListener; the blue is read from the NewModel activity's resources.
 */
package cn.com.soldedex.mper.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.soldedex.mper.R;

class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener
{
	final NewModel model;

	private final View.OnClickListener clickListener;

	public ClickableLinkSpan(NewModel model,View.OnClickListener listener)
	{
		super();
		this.model = model;
		clickListener = listener;
	}

	@Override
	public void onClick(View widget)
	{
		clickListener.onClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		ds.setColor(model.getResources().getColor(R.color.blue));
		ds.setUnderlineText(false);
	}

}
