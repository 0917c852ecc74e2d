/*
 * Opens a share screen chosen by the launching intent's extras and finishes itself as soon as it
 * leaves the foreground. onCreate sets up ShareSDK, reads the optional message and shareUrl extras
 * and starts DelayedMessageThread, which later reaches handleMessage to trigger a sliding menu
 * item. A CCL extra then opens the social panel, a toWeChat extra shares straight to WeChat, and
 * anything else opens the default panel. Both panel builders configure a fresh ShareContent,
 * attach a per-platform ShareConfigurer and show it in dialog mode over contentView.
 */
package cn.com.soldedex.mper.zshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.zshare.panel.ShareContent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import m.framework.ui.widget.slidingmenu.SlidingMenu;

public class ShareActivity extends Activity implements Handler.Callback {
	/**
	 * Replaced on each panel build, so only the latest helper is kept.
	 */
	public ShareContent shareHelper;
	private SlidingMenu slidingMenu;
	private View contentView;
	private String shareUrl;
	
	/**
	 * Stays null unless the intent carries a message extra, in which case shareToEvernote falls
	 * back to share_content.
	 */
	private String message = null;
	
	/**
	 * 微信分享
	 */
	private void shareToWeChat() {
		cn.sharesdk.a.a.b sp = new cn.sharesdk.a.a.b();
		sp.setTitle("分享标题");
        sp.setText("分享文本");
        sp.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        sp.setUrl("http://mob.com");
        // Shares as a webpage link without showing any panel; the title, text, image and URL are
        // fixed.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
	};
    /**
     * 分享
     */
	private void shareToSocial(boolean desktopPin,String toCCL,boolean toWeChat) {
		//分享
		shareHelper = new ShareContent();
		shareHelper.addHiddenPlatform(cn.sharesdk.a.a.a_2.a);
		shareHelper.addHiddenPlatform(QQ.NAME);//腾讯QQ
		shareHelper.addHiddenPlatform(QZone.NAME);//QQ空间
		shareHelper.addHiddenPlatform(ShortMessage.NAME);//短信
		
		shareHelper.setTitleUrl("http://mobile.example/m/m/");
		
		//网站链接
		shareHelper.setUrl(shareUrl);//注 URL分享的具体地址
		//分享内容
		shareHelper.setDescription(getString(R.string.share_content));
		shareHelper.setLatitude( (float)23.056082);//纬度23.056082
		shareHelper.setLongitude((float)113.385710);//经度113.385710
		
		// desktopPin becomes the silent flag; both callers in this file pass false.
		shareHelper.setSilent(desktopPin);
		
		
		if (toCCL != null) {
			shareHelper.setPlatform(toCCL);
		}
		shareHelper.disableSso();
		shareHelper.setDialogMode();
		
		//j监听器
		shareHelper.setShareConfigurer(new ShareCallback());
			
		shareHelper.setViewToShare(contentView);
		shareHelper.show(this);
	}
	
	private void shareToEvernote(boolean desktopPin,String toCCL,boolean toWeChat){
		shareHelper = new ShareContent();
		shareHelper.setNotification(R.drawable.sh_icon,getString(R.string.app_name));
		//分享图文
		shareHelper.setTitle(getString(R.string.evenote_title));
		shareHelper.setTitleUrl("http://mobile.example/m/m/");
		
		shareHelper.setComment(getString(R.string.share));
		shareHelper.setSite(getString(R.string.app_name));
		shareHelper.setSiteUrl("http://mobile.example/m/m/");
		if(message !=null){
			shareHelper.setText(message);
		}else{
			shareHelper.setText(getString(R.string.share_content));
		}
		
		shareHelper.setShareImage(shareHelper.getShareImage());
		shareHelper.setDescription(getString(R.string.share_content));
		shareHelper.setLatitude( (float)23.056082);//纬度23.056082
		shareHelper.setLongitude((float)113.385710);//经度113.385710
		
		shareHelper.setSilent(desktopPin);
		
		if (toCCL != null) {
			shareHelper.setPlatform(toCCL);
		}
		shareHelper.disableSso();
		shareHelper.setDialogMode();
		// The text set above is still overridden for several platforms by PlatformTextConfigurer.
		shareHelper.setShareConfigurer(new PlatformTextConfigurer());
		shareHelper.setViewToShare(contentView);
		shareHelper.show(this);
	}

	/**
	 * Handles the delayed message: what 1 triggers sliding menu item (1, 1), and false is returned
	 * so the message is reported as not consumed.
	 */
	public boolean handleMessage(Message msg) {
		switch(msg.what){
			case 1:{
				slidingMenu.triggerItem(1, 1);
			}break;
		}
		return false;
	}
    /**
     * Holds the most recently created activity; nothing in this file clears it.
     */
    public static ShareActivity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		contentView = LayoutInflater.from(this).inflate(R.layout.activity_share, null);
		setContentView(contentView);
		// Created before the delayed thread starts, because handleMessage uses it.
		slidingMenu = new SlidingMenu(this);
		ShareSDK.initSDK(this);
		ShareSDK.setConnTimeout(5000);
		ShareSDK.setReadTimeout(10000);
		Bundle data = new Bundle();
        Intent i = getIntent();
        data = i.getExtras();
        
		// Both extras are optional, and a missing one leaves its field null.
		if(data!=null&&data.getString("message")!=null){
			message = data.getString("message");
		}
		if(data!=null&&data.getString("shareUrl")!=null){
			shareUrl = data.getString("shareUrl");
		}
		
		
		new DelayedMessageThread(this).start();
		
		
		// Branch order decides: with both CCL and toWeChat present only the social panel opens, a
		// key holding a null value opens nothing, and no extras at all lead to shareToEvernote.
		if (data != null && data.containsKey("CCL")) {
			String desktop = data.getString("CCL");
			if (desktop != null) {
				shareToSocial(false,null,false);
			}
		}else if(data != null && data.containsKey("toWeChat")){//分享到微信
			String desktop = data.getString("toWeChat");
			if(desktop != null){
				shareToWeChat();
			}
		}else{
			shareToEvernote(false,null,false);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity but still passes the key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Pausing or stopping finishes the activity, so the share screen does not stay behind
		// other screens.
		super.onPause();
		this.finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.finish();
	}
}
