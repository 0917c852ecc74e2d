/*
 * Fills WeChat and WeChat Moments share parameters from the application's market info. The title
 * is picked at random from a "##"-separated list, and the text is the share words. The image is a
 * cached file on external storage when one exists, and the remote share URL otherwise. The title
 * list and image name are taken once at construction; the words are read again on each call.
 */
package cn.com.soldedex.mper.zshare;

import android.os.Environment;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.zshare.panel.ShareConfigurer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import java.io.File;
import java.util.Random;

public class ShareCallback implements ShareConfigurer {
	private static final String FOLDER = AppConfig.sdPicDir;
	/**
	 * The folder on external storage searched for a downloaded share image.
	 */
	public static String imageDir = Environment.getExternalStorageDirectory() + "/" + FOLDER + "/";
	private MobileBankApplication app = MobileBankApplication.getInstance();
    // 标题以 "##" 分隔，分享时随机选取一个
    private String titleText = app.getMarketInfo().getShareTitle();
    private String[] titles = titleText.split("##");
    private String imageUrl = app.getMarketInfo().getShareUrl();
    /**
     * Takes the last path segment: a URL ending in /img/a.png gives a.png, and a URL without a
     * slash gives the whole string.
     */
    private String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1,imageUrl.length());
    private String imagePath = null;
    Random random = new Random();
	public ShareCallback() {
		
	}

	public void configure(Platform platform, ShareParams sp) {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
			
			// imagePath is only ever set here, never reset, so once found it stays in use for this
			// object.
			if(new File(imageDir+imageName).exists()){
				imagePath = imageDir+imageName;
			}
        }
		if ("WechatMoments".equals(platform.getName())) {
			// A title text without "##" splits into one entry, so that title is always chosen.
			sp.setTitle(titles[random.nextInt(titles.length)]);
			sp.setText(app.getMarketInfo().getShareWords());
			if(imagePath!=null){
				sp.setImagePath(imagePath);
			}else{
				sp.setImageUrl(app.getMarketInfo().getShareUrl());
			}
			sp.setShareType(Platform.SHARE_WEBPAGE);
		}
		if ("Wechat".equals(platform.getName())) {
			sp.setTitle(titles[random.nextInt(titles.length)]);
			sp.setText(app.getMarketInfo().getShareWords());
			if(imagePath!=null){
				sp.setImagePath(imagePath);
			}else{
				sp.setImageUrl(app.getMarketInfo().getShareUrl());
			}
			sp.setImageUrl(app.getMarketInfo().getShareUrl());
			sp.setShareType(Platform.SHARE_WEBPAGE);
		}
	}
}
