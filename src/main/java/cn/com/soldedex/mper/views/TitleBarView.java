package cn.com.soldedex.mper.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;

/**
 * Holds an inflated title bar. prepareView hands that view out instead of adding it as a child, so
 * onLayout does nothing.
 */
public class TitleBarView extends ViewGroup
{
	public static TitleBarView sharedInstance = null;
	private Context context = null;

	public Button leftButton = null;
	public Button rightButton = null;
	private LinearLayout leftLayout = null;
	private RelativeLayout rightLayout = null;

	public TextView titleView = null;
	public ImageView logoView = null;
	public View titleBarView = null;

	private boolean inflated = false;
	String logTag = TitleBarView.class.getName();

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4)
	{
	}

	public TitleBarView(Context context)
	{
		super(context);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		try
		{
			// Always true in the constructor, so the layout is inflated once per instance.
			if (this.titleBarView == null)
			{
				this.titleBarView = inflater.inflate(R.layout.title_bar, null);
				this.leftLayout = (LinearLayout) this.titleBarView
						.findViewById(R.id.title_bar_left_layout);
				this.leftButton = (Button) this.titleBarView
						.findViewById(R.id.btnTopLeft);
				this.rightLayout = (RelativeLayout) this.titleBarView
						.findViewById(R.id.title_bar_right_layout);
				this.rightButton = (Button) this.titleBarView
						.findViewById(R.id.title_bar_right_button);
				this.titleView = (TextView) this.titleBarView
						.findViewById(R.id.title_bar_title_textview);
				this.logoView = (ImageView) this.titleBarView
						.findViewById(R.id.title_bar_logo);
			}

		} catch (Exception ex)
		{
			// If this fails, the fields stay null and later setter calls throw.
			Logger.logWarn(this.logTag, "获取titlebar出错)", ex);
		}
	}

	public View prepareView()
	{
		// Both buttons start hidden, because a null text hides them.
		this.setLeftButtonText(null, null);
		this.setRightButtonText(null, null);
		return this.titleBarView;
	}

	/**
	 * Sets the background and text of the left button; a null text hides it,
	 * an empty text shows the default back text.
	 * 
	 * @param leftButtonImg
	 *            background RES ID
	 * @param btnText
	 *            text for left button
	 */
	public void setLeftButtonStyle(int leftButtonImg, String btnText)
	{
		if (btnText == null)
		{
			this.leftButton.setVisibility(Button.INVISIBLE);
		} else
		{
			this.leftButton.setBackgroundResource(leftButtonImg);
			if (btnText != null)
			{
				if (!"".equals(btnText))
				{
					this.leftButton.setText(btnText);
				} else
				{
					this.leftButton.setText(getResources().getString(
							R.string.reback));
				}
			}
			this.leftButton.setVisibility(Button.VISIBLE);
		}
	}

	/**
	 * The method used to set the left button.
	 * 
	 * @param imgOrRes
	 *            background RES ID
	 * @param text
	 *            text for left button; null hides it
	 */
	public void setLeftButtonBackgroundAndText(int imgOrRes, String text,
			String converUrl)
	{
		if (text == null)
		{
			this.leftButton.setVisibility(Button.INVISIBLE);
		} else
		{
			this.leftButton.setBackgroundResource(imgOrRes);
			if (text != null)
			{
				this.leftButton.setText(text);
			}
			this.leftButton.setVisibility(Button.VISIBLE);
		}
	}

	/**
	 * The method used to set the left button text; the background is left
	 * unchanged.
	 * 
	 * @param btnText
	 *            text for left button; null hides it, empty shows the
	 *            default back text
	 */
	public void setLeftButtonText(String imgOrRes, String btnText)
	{
		if (btnText == null)
		{
			this.leftButton.setVisibility(Button.INVISIBLE);
		} else
		{
			{
				if (btnText != null)
				{
					if (!"".equals(btnText))
					{
						this.leftButton.setText(btnText);
					} else
					{
						this.leftButton.setText(getResources().getString(
								R.string.reback));
					}
				}
			}
			this.leftButton.setVisibility(Button.VISIBLE);
		}
	}

	/**
	 * Sets the background and text of the right button; a background of 0
	 * hides it.
	 * 
	 * @param rightButtonImg
	 *            background RES ID
	 * @param btnText
	 *            for right button
	 */
	public void setRightButtonStyle(int rightButtonImg, String btnText)
	{
		if (rightButtonImg == 0)
		{
			this.rightButton.setVisibility(Button.INVISIBLE);
		} else
		{
			this.rightButton.setBackgroundResource(rightButtonImg);
			if (btnText != null)
			{
				this.rightButton.setText(btnText);
			}
			this.rightButton.setVisibility(Button.VISIBLE);
		}
	}

	/**
	 * Sets the text of the right button; a null text hides it.
	 * 
	 * @param btnText
	 *            for right button
	 */
	public void setRightButtonText(String bgImgOrRes, String btnText)
	{
		if (btnText == null)
		{
			this.rightButton.setVisibility(Button.INVISIBLE);
		} else
		{
			{
				if (btnText != null)
				{
					this.rightButton.setText(btnText);
				}
			}
			this.rightButton.setVisibility(Button.VISIBLE);
		}
	}

	/**
	 * True only when the text equals R.string.pageBack. An empty text shows R.string.reback
	 * instead, which matches only if the two strings are equal.
	 */
	public boolean isLeftBackVisible()
	{
		if (this.leftButton != null
				&& this.leftButton.getText().equals(
						getResources().getString(R.string.pageBack))
				&& this.leftButton.getVisibility() == View.VISIBLE)
		{
			return true;
		}
		return false;
	}

	public void clickBackIfShown()
	{
		if (this.isLeftBackVisible())
		{
			// Runs the listener installed by setLeftButtonAction.
			this.leftButton.performClick();
		}
	}

	/**
	 * A background of 0 hides the button. Text size 14 is applied only when text is given.
	 */
	public void setRightButtonTextStyled(int rightButtonImg, String btnText)
	{
		if (rightButtonImg == 0)
		{
			this.rightButton.setVisibility(Button.INVISIBLE);
		} else
		{
			this.rightButton.setBackgroundResource(rightButtonImg);
			if (btnText != null)
			{
				this.rightButton.setText(btnText);
				this.rightButton.setTextSize(14);
			}
			this.rightButton.setVisibility(Button.VISIBLE);
		}
	}

	/**
	 * A background of 0 hides the button. Width and height come from two different dimens, read in
	 * pixels and truncated to int.
	 */
	public void setLeftButtonSized(int leftButtonImg, String btnText)
	{
		if (leftButtonImg == 0)
		{
			this.leftButton.setVisibility(Button.INVISIBLE);
		} else
		{
			// setup the button
			int width = (int) context.getResources().getDimension(
					R.dimen.title_bar_leftbtn_widthmain);
			int height = (int) context.getResources().getDimension(
					R.dimen.title_bar_rightbtn_height);
			LinearLayout.LayoutParams LPleftButton = new LinearLayout.LayoutParams(
					width, height);
			this.leftButton.setLayoutParams(LPleftButton);
			this.leftButton.setBackgroundResource(leftButtonImg);
			if (btnText != null)
			{
				this.leftButton.setText(btnText);
			}
			this.leftButton.setVisibility(Button.VISIBLE);
		}
	}

	public void setLeftButtonAction(View.OnClickListener listener)
	{
		// The listener is set on both the layout and the button, so a tap on either one triggers
		// it.
		this.leftLayout.setOnClickListener(listener);
		this.leftButton.setOnClickListener(listener);
	}

	public void setRightAction(View.OnClickListener listener)
	{
		this.rightLayout.setOnClickListener(listener);
		this.rightButton.setOnClickListener(listener);
	}

	public void setTitle(String title)
	{
		this.titleView.setText(title);
	}
}
