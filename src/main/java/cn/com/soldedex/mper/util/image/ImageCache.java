/*
 * Keeps bitmaps in memory by string key and, once more than capacity distinct keys have been put,
 * clears the value of the earliest one. getBitmap checks bitmapMap first and then softBitmapMap,
 * putBitmap tracks insertion order in recentKeys, and recycleBitmaps frees chosen bitmaps
 * explicitly.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;

import cn.com.soldedex.mper.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片缓存工具类
 * 
 */
public class ImageCache {
	/**
	 * 缓存图片的Map
	 */
	private Map<String, Bitmap> bitmapMap = null;
	/**
	 * 缓存图片的Map(软引用)
	 */
	private Map<String, SoftReference<Bitmap>> softBitmapMap = null;

	/**
	 * 默认容量
	 */
	private int capacity = 0;
	/**
	 * 记录最近加入的key，最多容纳capacity个
	 */
	private List<String> recentKeys = null;

	/**
	 * 构造函数
	 * 
	 * @param capacity
	 */
	public ImageCache(int capacity) {
		this.capacity = capacity;
		this.bitmapMap = new HashMap<String, Bitmap>();
		this.softBitmapMap = new HashMap<String, SoftReference<Bitmap>>();
		this.recentKeys = new ArrayList<String>();
	}

	/**
	 * 从软引用中获取图片
	 * 
	 * @param key
	 * @return
	 */
	private Bitmap getSoftBitmap(String key) {
		SoftReference<Bitmap> ref = this.softBitmapMap.get(key);
		if (ref != null) {
			return ref.get();
		}
		return null;
	}

	/**
	 * 从缓存中取图片
	 * 
	 * @param key
	 * @return
	 */
	public Bitmap getBitmap(String key) {
		Bitmap result = this.bitmapMap.get(key);
		if (result == null) {
			// 尝试从软引用中获取
			result = this.getSoftBitmap(key);
		}

		return result;
	}

	/**
	 * 添加到缓存
	 * 
	 * @param key
	 * @param value
	 */
	public void putBitmap(String key, Bitmap value) {

		// A key already listed keeps its original position, so putting it again does not delay its
		// eviction.
		if (!recentKeys.contains(key)) {
			recentKeys.add(key);

			// 驱逐最早加入的图片
			if (recentKeys.size() > capacity) {
				String oldKey = recentKeys.get(0);
				// 从bitmapMap中删除
				this.bitmapMap.put(oldKey, null);
				// 从最近列表中删除
				recentKeys.remove(0);
			}
		}
		this.bitmapMap.put(key, value);
	}
	
	/**
	 * 
	 * <p>Description:回收指定key对应的缓存图片</p>
	 */
	public void recycleBitmaps(List<String> keys) {  
		if(bitmapMap != null) {
			for (int i = 0; i < keys.size(); i++) {
				// Only bitmaps that are present and not yet recycled get recycled and removed;
				// other keys are skipped.
				if (bitmapMap.get(keys.get(i)) != null && !bitmapMap.get(keys.get(i)).isRecycled()) {
					bitmapMap.get(keys.get(i)).recycle();
					Logger.logInfo("TAG", keys.get(i)+"缓存图片被回收");
					bitmapMap.remove(keys.get(i));
					Logger.logInfo("TAG", keys.get(i)+"对应Key移除");
				}
			}
		}
        System.gc();  
    }

}
