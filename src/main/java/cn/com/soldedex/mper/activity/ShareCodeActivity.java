/*
 * Opens a share panel for a saved code image as soon as the activity is created. onCreate inflates
 * the layout, sets up ShareSDK and a sliding menu, starts a delay thread with this activity, and
 * then calls share(). share() fills a ShareContent from string resources and the optional "path"
 * extra before showing it. A message with what == 1 makes the sliding menu trigger an item, and
 * the activity finishes once it is paused or stopped.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.zshare.ShareCallback;
import cn.com.soldedex.mper.zshare.panel.ShareContent;
import cn.sharesdk.framework.ShareSDK;

import java.io.File;

import m.framework.ui.widget.slidingmenu.SlidingMenu;

public class ShareCodeActivity extends Activity implements Handler.Callback {

	public ShareContent shareContent;
	public static ShareCodeActivity instance;
	private SlidingMenu slidingMenu;
	private View contentView;

	/**
	 * Only isshowContent and data change the content. Without a "path" extra the image path stays
	 * empty, and the share still goes ahead.
	 */
	private void share(boolean isshowContent,String data,boolean canshowWeichat) {
		String iamgepath ="";
		
		Bundle bundle  = getIntent().getExtras();
		if(bundle !=null&&bundle.containsKey("path")){//有二维码图片的路径
			iamgepath =bundle.getString("path");
			File file =new File(iamgepath);
		    // Returns before any content is built, so no panel appears when the named file is
		    // gone.
		    if(!file.exists()){//二维码不存在
		    	Toast.makeText(this, "请确认相册中已经保存此二维码图片", Toast.LENGTH_LONG).show();
		    	return;
		    } 
		}
		
		shareContent = new ShareContent();
		//分享的标题
		shareContent.setTitle(getString(R.string.evenote_title));
		//跳转的url地址
		shareContent.setTitleUrl("http://mobile.example/m/m/");
		//分享的文本信息
		shareContent.setText(getString(R.string.share_content));
		shareContent.setUrl("http://mobile.example/m/m/");
		//分享的图片地址
		shareContent.setShareImage(iamgepath);
		shareContent.setComment(getString(R.string.share));
		shareContent.setSite(getString(R.string.app_name));
		//url的值
		shareContent.setSiteUrl("http://mobile.example/m/m/");
		//地址
		shareContent.setVenueName("ShangHai");
		shareContent.setVenueDescription(getString(R.string.share_content));
		shareContent.setLatitude((float) 23.056082);
		shareContent.setLongitude((float) 113.385710);
		shareContent.setShowContent(isshowContent);
		if (data != null) {
			shareContent.setExtraData(data);
		}
		// As in ShareActivity, the share is set not to sign in through the platforms' apps and to
		// show its panel as a dialog; the configurer and view are attached before show().
		shareContent.disableSso();
		shareContent.setDialogMode();
		shareContent.setShareConfigurer(new ShareCallback());
		// contentView is set in onCreate before share() is called, so it is not null here.
		shareContent.setViewToShare(contentView);
		shareContent.show(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			slidingMenu.triggerItem(1, 1);
			break;

		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		// Kept in a field because share() attaches this same view to the share content.
		contentView = LayoutInflater.from(ShareCodeActivity.this).inflate(
				R.layout.activity_share, null);
		setContentView(contentView);
		slidingMenu = new SlidingMenu(this);
		
		ShareSDK.initSDK(this);
		// Both timeouts are in milliseconds: 5 seconds to connect and 10 seconds to read.
		ShareSDK.setConnTimeout(5000);
		ShareSDK.setReadTimeout(10000);
		ShareCodeDelayThread shareThread = new ShareCodeDelayThread(this);
		shareThread.start();
		
		share(true,null,false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing here and in onStop closes the screen as soon as another screen covers it.
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}

}
