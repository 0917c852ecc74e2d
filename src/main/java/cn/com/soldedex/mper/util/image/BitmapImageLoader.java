package cn.com.soldedex.mper.util.image;

import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;

import java.io.File;
import java.util.List;

/**
 * 功能描述：位图图片加载工具
 */
public class BitmapImageLoader {
	//静态实例。
	private static BitmapImageLoader instance = null;
	/**
	 * @return Returns the shared BitmapImageLoader.
	 */
	public static BitmapImageLoader getInstance() {
		return instance;
	}
	
	
	ImageCache memoryCache = null;
	//SD卡文件夹名
	private static final String imageCacheDirName = AppConfig.sdPicDir;
	//SD卡保存图片绝对路径
	public static String cacheDir = Environment.getExternalStorageDirectory()+"/"+imageCacheDirName+"/";
	//缩略图默认目标宽度
	static int defaultSampleSize = 300;
	//SD卡文件操作
	FileHelper fileHelper;
	List<File> sdFiles;
	static{
		// This block must stay below the field initializers, because static initializers run in
		// textual order; placed above them, the "instance = null" line would reset the new
		// instance.
		instance = new BitmapImageLoader();
	}
	
	public BitmapImageLoader(){
		memoryCache = new ImageCache(3);
		
		cacheDir = Environment.getExternalStorageDirectory()+"/"+imageCacheDirName+"/";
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
		new Thread(new ImageLoadTask(this,imageUrl,sampleSize,handler)).start();

	}
	
	/**
	 * 加载图片
	 * 1、路径为空则直接设置默认图片
	 * 2、否则设置tag标识为url，并调用异步加载方法
	 *     1),正确加载，设置图片
	 */
	public void displayImage(String imageUrl,int sampleSize,ImageView imageView, int placeHolderRes) {
		if(AppUtils.isEmpty(imageUrl)){
			//如果为空，直接设置默认图片
			imageView.setImageResource(placeHolderRes);
			return;
		}
		if (!imageUrl.startsWith("http")) {
		    imageUrl = "http://" + imageUrl;
		}
		// The tag must be the exact string later given to the handler, because ViewBitmapCallback
		// sets the bitmap only when the two are equal.
		imageView.setTag(imageUrl);
		instance.loadBitmap(imageUrl,sampleSize,imageView,new ViewBitmapCallback(this));
		
		
	}
	
	
	/**
	 * 异步加载图片
	 * @param imageUrl 图片路径
	 * @param sampleSize 缩略图目标宽度
	 * @param imageView 需要设置图片的对象
	 * @param imageCallback 回调接口
	 */
	public void loadBitmap(String imageUrl, int sampleSize, final ImageView imageView,final BitmapCallback imageCallback) {
		// A Handler built without a Looper argument binds to the calling thread, so this must be
		// called on a thread with a Looper, normally the UI thread, and the result is handled
		// there.
		Handler handler = new BitmapLoaderHandler(this,imageCallback,imageView,imageUrl);
		//启动异步加载下载线程。
		loadAsync(imageUrl,sampleSize, handler);
	}
	
}
