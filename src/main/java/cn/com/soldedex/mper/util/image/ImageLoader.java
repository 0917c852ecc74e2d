package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.config.AppUtils;

import java.io.File;
import java.util.List;

public class ImageLoader {
	private static ImageLoader instance = null;
	static{
		instance = new ImageLoader();
	}
	public static ImageLoader getInstance() {
		return instance;
	}
	
	/**
	 * ***********************************用于加载通用图片的相关属性***************************************
	 */
	
	//图片处理池大小
	private final int poolSize = 3;
	//SD卡文件夹名
	private final String folderName = "SOLDEDEX_SDPIC";
	//SD卡保存图片绝对路径
	String cacheDir;
	
	private ImageCache memoryCache = null;
	//SD卡文件操作
	FileHelper fileHelper;
	List<File> sdFiles; 
	
	public ImageLoader(){
		
		memoryCache = new ImageCache(poolSize);
		cacheDir = Environment.getExternalStorageDirectory() + "/" + folderName +"/";
		
		cn.com.soldedex.mper.log.Logger.warn("AsyncImageLoader", "图片工具类初始化");
		//初始化SD卡文件集合
		fileHelper = new FileHelper();
		sdFiles = fileHelper.listFiles(cacheDir);
	}
	
	public ImageCache getMemoryCache(){
		return memoryCache;
	}

	/**
	 * 异步加载图片
	 * @param imageUrl 图片路径
	 * @param handler 回调处理handler
	 */
	void loadAsync(String imageUrl, Handler handler) {
		
		new Thread(new DrawableLoadTask(this,imageUrl,handler)).start();

	}
	
	/*********************************图片加载通用属性定义结束*****************************************/
	
	/**
	 * 加载图片：先查内存缓存和SD卡，都没有则异步下载并返回null
	 */
	public Drawable loadDrawable(String imageUrl,
			final ImageView activityImageView,final DrawableCallback imageCallback) {
		
		// The handler is built on the calling thread, which needs a Looper, and is used only on
		// the download path. Any exception in this block makes the method return null.
		try {
			Drawable activityDrawable = null;
			//监听URL接口
			final Handler handler = new ImageLoaderHandler(this,imageCallback,activityImageView,imageUrl);
			//首先尝试从内存缓存中加载图片
			if(memoryCache.getBitmap(imageUrl) != null){
				
				Bitmap bitmap = memoryCache.getBitmap(imageUrl);
				Logger.logInfo("TAG", "内存缓存中抓取图片URL："+imageUrl);
				activityDrawable = new BitmapDrawable(bitmap);
				
			}
			else {
				// 缓存中没有图片则检查Sdcard中是否有图片
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					
					String sdFileUrl = imageUrl.toString().substring(imageUrl.lastIndexOf("/")+1, imageUrl.length());
					Logger.logInfo("TAG", "要从SD卡查找图片的路径："+sdFileUrl);
					File dir = new File(cacheDir+sdFileUrl);
					// 如果找到则直接返回
					if(dir.exists()){
							
						Logger.logInfo("TAG", "SD卡中抓取图片URL："+sdFileUrl);
						final Drawable baseDrawable = new BitmapDrawable(BitmapFactory.decodeFile(cacheDir+sdFileUrl));
						
						// An SD hit returns at once, without filling the memory cache or starting
						// a download.
						return baseDrawable;
					}
					
				}
				// 缓存中没有图片也找不到则从服务器上下载图片
				Logger.logInfo("TAG", "缓存中没有图片，网络加载");
				this.loadAsync(imageUrl, handler);
				activityDrawable = null;
			}
			
			return activityDrawable;
		} catch (Exception e) {
			return null;
		}
		
	}
	
	/**
	 * 通用加载图片方法，无配置
	 * 1、加载默认图片，并设置tag标识为url
	 * 2、调用异步加载方法
	 *     1),正确加载，设置图片
	 *     2),加载失败，显示默认图片
	 */
	public void displayImage(String imageUrl,ImageView imageView, int placeHolderRes) {
		if(AppUtils.isEmpty(imageUrl)){
			//如果为空，直接设置默认图片
			imageView.setImageResource(placeHolderRes);
			return;
		}
		// The placeholder shows while a download runs; a null result from loadDrawable also means
		// a download was started, and its callback later replaces the placeholder.
		imageView.setImageResource(placeHolderRes);
		imageView.setTag(imageUrl);
		Drawable imageDrawable = instance.loadDrawable(imageUrl,imageView,new ViewDrawableCallback(this));
		if (imageDrawable == null) {
			//加载之前设置了默认图片
			Logger.logInfo("TAG", "图片加载失败设置默认图片");
			imageView.setImageResource(placeHolderRes);
		} else {
			//如果加载到图片，则直接设置图片
			Logger.logInfo("TAG", "设置获取图片");
			imageView.setImageDrawable(imageDrawable);
		}
	}
	
}
