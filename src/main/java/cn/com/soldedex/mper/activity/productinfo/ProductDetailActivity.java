/*
 * Detail screen with a title bar: the left action finishes the screen and the right action opens
 * BankingActivity. Its content comes from the productinfo_infodetail layout.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.LayoutActivity;
import cn.com.soldedex.mper.views.TitleBarView;

public class ProductDetailActivity extends LayoutActivity {

	private final String className = "activity.productinfo.ProductDetailActivity";

	private TextView titleView = null;
	private TextView detailView = null;
	private ImageView imageView = null;

	@Override
	public int getLayoutId() {
		return R.layout.productinfo_infodetail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application instance, as Product also does.
		MobileBankApplication.getInstance().addActivity(this);	
		
		LinearLayout barLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		TitleBarView titleBar = new TitleBarView(this);
		
		barLayout.addView(titleBar.prepareView());

		titleBar.setTitle(getResources().getString(R.string.detail_content));
		// The right action opens BankingActivity with empty extras; the left action set below
		// finishes this screen.
		titleBar.setRightAction(new BankingClickListener(this));
		// The left button shows the "reback" text; the right button stays hidden.
		titleBar.setLeftButtonText(null,getResources().getString(R.string.reback));
		titleBar.setLeftButtonAction(new DetailCloseListener(this));
	}

}
