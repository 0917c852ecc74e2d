/*
 * Drives a gesture-password reset screen on BaseActivity2. getLayoutId supplies the layout.
 * initView finds nine small circle images, inserts a GestureLockView sized by its own
 * getLayoutHeight and loads a shake animation. initData attaches ResetPasswordCallback to that
 * view. updateCircles mirrors a drawn pattern on the small circles. The shared
 * NewMainActivity.mainBar is hidden in initView and shown again, with any badgeView, in onDestroy.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.views.TitleBarView;

/**
 * 手势密码重置界面
 * 
 */
public class LockResetActivity extends BaseActivity2 {

	private Activity activity;

	/**
	 * Index i here matches circleViews[i], and pattern digit k lights circleViews[k - 1].
	 */
	private int[] circleIds = { R.id.small_cicrle_0, R.id.small_cicrle_1,
			R.id.small_cicrle_2, R.id.small_cicrle_3, R.id.small_cicrle_4,
			R.id.small_cicrle_5, R.id.small_cicrle_6, R.id.small_cicrle_7,
			R.id.small_cicrle_8 };

	/** 小九宫格View */
	private ImageView[] circleViews = new ImageView[circleIds.length];

	/** 手势密码控件 */
	GestureLockView nineGrid;

	TextView infoView;

	private LinearLayout gridContainer;

	private Handler handler = new Handler();

	Animation shakeAnim;
	private TitleBarView titleBar;
	/** 手势密码 */
	String pattern = "";

	/**
	 * Hex-encodes the text with padding via hexEncodePadded, then RSA-encrypts it with this
	 * activity as context.
	 */
	final String encodeText(String text)
	{
		return cn.com.soldedex.mper.util.crypto.RsaHelper.rsaEncrypt(
				cn.com.soldedex.mper.util.crypto.RsaHelper.hexEncodePadded(text),
				this);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar()
	{
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		// host comes from BaseActivity2; the title bar view is added at full width and its back
		// button uses LockResetCloseListener.
		titleBar = new TitleBarView(host);
		backLayout.addView(titleBar.prepareView(), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置登录标题栏
		titleBar.setTitle("\u624b\u52bf\u5bc6\u7801\u91cd\u7f6e");
		titleBar.setLeftButtonStyle(R.drawable.top_bar_back_selector, "");
		titleBar.setLeftButtonAction(new LockResetCloseListener(this));
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.lock_reset;
	}

	// 根据手势轨迹点亮小九宫格，空串时全部复位
	public void updateCircles(String pat)
	{

		// An empty pattern resets all nine circles; a non-empty one only lights circles and never
		// clears any, so an earlier trace stays lit until an empty string is passed.
		if ("".equals(pat))
		{
			for (int i = 0; i < 9; i++)
			{

				circleViews[i].setBackgroundDrawable(getResources().getDrawable(
						R.drawable.small_cicrle_unclick));
			}
		}
		else
		{

			for (int i = 0; i < pat.length(); i++)
			{

				// Each character must be a digit from 1 to 9: for 159, the circles at indices 0, 4
				// and 8 are lit.
				int k = Integer.parseInt(String.valueOf(pat.charAt(i)));
				circleViews[k - 1].setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.small_cicrle_click));
			}
		}
	}

	@Override
	protected void initView()
	{
		NewMainActivity.mainBar.setVisibility(View.GONE);
		activity = this;

		// 设置顶部栏
		initTitleBar();

		// 查找九宫格信息
		for (int i = 0; i < circleIds.length; i++)
		{
			circleViews[i] = (ImageView) findViewById(circleIds[i]);
		}
		infoView = (TextView) findViewById(R.id.show_set_info);
		nineGrid = new GestureLockView(this);
		gridContainer = (LinearLayout) findViewById(R.id.nine_con);
		ViewGroup.LayoutParams gridParams = gridContainer.getLayoutParams();
		// The container height is set from the gesture view before the view is added.
		gridParams.height = nineGrid.getLayoutHeight();
		gridContainer.setLayoutParams(gridParams);
		gridContainer.addView(nineGrid);
		shakeAnim = AnimationUtils
				.loadAnimation(LockResetActivity.this, R.anim.shake);
	}

	/**
	 * Relies on nineGrid, which initView creates.
	 */
	@Override
	protected void initData()
	{
		// 设置九宫格滑动完成后的监听事件
		nineGrid.setOnCompleteListener(new ResetPasswordCallback(this));
	}

	@Override
	protected void initListener()
	{
	}

	@Override
	protected void onDestroy()
	{
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);
		if (NewMainActivity.badgeView != null)
		{
			NewMainActivity.badgeView.setVisibility(View.VISIBLE);
		}
		super.onDestroy();
	}
}
