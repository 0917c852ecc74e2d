package cn.com.soldedex.mper.util.image;

import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;

import java.io.File;
import java.util.List;

/**
 * 功能描述：图标图片加载工具
 */
public class IconLoader {
	//静态实例。
	private static IconLoader instance = null;
	//为true时跳过内存和SD卡缓存，直接从网络下载
	boolean forceReload = false;
	/**
	 * @return Returns the shared IconLoader.
	 */
	public static IconLoader getInstance() {
		return instance;
	}
	
	
	ImageCache memoryCache = null;
	//SD卡文件夹名
	private static final String cacheDirName = AppConfig.sdPicDir;
	//SD卡保存图片绝对路径
	public static String cacheDir = Environment.getExternalStorageDirectory()+"/"+cacheDirName+"/";
	//缩略图默认目标宽度
	static int defaultSampleSize = 300;
	//SD卡文件操作
	FileHelper fileHelper;
	List<File> sdFiles;
	static{
		// Must stay below the "instance = null" initializer, since static initializers run in
		// textual order.
		instance = new IconLoader();
	}
	
	public IconLoader(){
		memoryCache = new ImageCache(3);
		
		cacheDir = Environment.getExternalStorageDirectory()+"/"+cacheDirName+"/";
		//初始化SD卡文件集合
		fileHelper = new FileHelper();
		sdFiles = fileHelper.listFiles(cacheDir);
	}

	/**
	 * 异步加载图片
	 * @param imageUrl 图片路径
	 * @param handler 回调处理handler
	 */
	void loadAsync(String imageUrl,int sampleSize, Handler handler) {
		new Thread(new IconLoadTask(this,imageUrl,sampleSize,handler)).start();

	}
	
	/**
	 * 加载图标
	 * 1、路径为空则直接设置默认图片
	 * 2、否则设置tag标识为url，并调用异步加载方法
	 *     1),正确加载，设置图片以及文字
	 *     2),加载失败，设置默认背景图片
	 */
	public void loadIcon(String imageUrl,ImageView imageView,int placeHolderRes,TextView textView,String content, boolean forceReload) {
		// The task reads this flag from the shared instance when it runs, so it takes effect only
		// when called on getInstance(), and a later call replaces it for any task that has not yet
		// read it.
		this.forceReload = forceReload;
		if(AppUtils.isEmpty(imageUrl)){
			//如果为空，直接设置默认图片
			imageView.setImageResource(placeHolderRes);
			return;
		}
		
		if (!imageUrl.startsWith("http")) {
		    imageUrl = "http://" + imageUrl;
		}
		imageView.setTag(imageUrl);
		instance.loadIconWithCallback(imageUrl,imageView,placeHolderRes,new IconTextCallback(this,textView,content));
		
		
	}
	
	/**
	 * 异步加载图片
	 * @param imageUrl 图片路径
	 * @param activityImageView 需要设置图片的对象
	 * @param placeHolderRes 默认图片
	 * @param imageCallback 回调接口
	 */
	public void loadIconWithCallback(String imageUrl,final ImageView activityImageView,final int placeHolderRes,final ImageCallback imageCallback) {

		//下载图片并以缩微图形式缓存。
				Handler handler = new IconHandler(this,imageCallback,activityImageView,imageUrl,placeHolderRes);
				
				//启动异步加载下载线程。
				loadAsync(imageUrl,0, handler);
		
	}
	
}
