/*
 * Shows a market screen: initView builds the title bar and wires two views to this activity's
 * onClick, while initData and initListener do nothing. The market button hands a fixed URL and a
 * title resource to ThirdpartyActivity, and the small image folds or unfolds a detail section.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.TitleBarView;

public class MarketActivity extends BaseActivity2 implements
		View.OnClickListener {

	private Button marketButton;

	private ImageView hideImage;

	private LinearLayout detailLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.market_xml;
	}

	@Override
	protected void initView() {
		initTitleBar();
		initViews();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	/**
	 * Both clickable views use this activity as their listener, so onClick tells them apart by
	 * view id; detailLayout is kept only so onClick can toggle it.
	 */
	private void initViews() {
		hideImage = (ImageView) this.findViewById(R.id.market_img_hide);
		hideImage.setOnClickListener(this);
		marketButton = (Button) findViewById(R.id.market_btn);
		marketButton.setOnClickListener(this);
		detailLayout = (LinearLayout) findViewById(R.id.market_detail_layout);
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar() {
		TitleBarView titleBar;
		LinearLayout titleLayout;
		titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(this.host);
		// The bar is inserted with width -1 and height -2, the LayoutParams values for
		// match_parent and wrap_content.
		titleLayout.addView(titleBar.prepareView(), -1, -2);
		titleBar.setLeftButtonText("", "");
		// Back presses from the title bar go to MarketBackClickListener, not to this class's
		// onClick.
		titleBar.setLeftButtonAction(new MarketBackClickListener(this));
		titleBar.setTitle(getResources().getString(
				R.string.sys_life_07));

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.market_btn:
			Bundle bundle2 = new Bundle();
			bundle2.putString("url",
					"http://mall.example/app/index.html");
			// ThirdpartyActivity reads the title as a resource id; nothing reads the image.
			bundle2.putInt("img", R.drawable.market_cion);
			bundle2.putInt("title", R.string.sys_life_07);
			Intent intent3 = new Intent();
			intent3.putExtras(bundle2);
			intent3.setClass(this, ThirdpartyActivity.class);
			startActivity(intent3);
			break;
		case R.id.market_img_hide:
			// The image works as a toggle. A visible section is hidden and the image switches to
			// the "display" drawable. Otherwise the section is shown and the image switches to the
			// "hide" drawable, so the icon always offers the opposite action.
			if (detailLayout.getVisibility() == View.VISIBLE) {
				detailLayout.setVisibility(View.GONE);
				hideImage.setBackgroundResource(R.drawable.market_display);
			} else {
				detailLayout.setVisibility(View.VISIBLE);
				hideImage.setBackgroundResource(R.drawable.market_hide);
			}
			break;
		default:
			break;
		}
	}

}
