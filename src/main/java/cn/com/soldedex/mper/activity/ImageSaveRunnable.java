/*
 * Background job that downloads one image and caches it as a PNG under WebViewActivity.cacheDir,
 * named after the last path segment of its URL. A failed download only triggers garbage
 * collection, and a null drawable or bitmap is only logged. File errors are printed and swallowed,
 * so the caller learns nothing of the outcome.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.image.ImageDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageSaveRunnable implements Runnable {
    final WebViewActivity activity;
    /**
     * Source URL; the text after its last '/' becomes the cache file name.
     */
    private final String url;

    ImageSaveRunnable(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // 下载指定URL图像
        Drawable drawable = null;
        try {
            Logger.logInfo("TAG", "启动图片下载线程URL：" + url);
            drawable = ImageDownloader.fetchDrawable(url);
        } catch (Exception e) {
            System.gc();
        }
        // 非空则将内容序列化到SD卡指定位置
        if (drawable != null) {
            // Relies on fetchDrawable returning a BitmapDrawable; any other Drawable type fails
            // this cast.
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            if (bm != null) {
                // 保存内容
                Logger.logInfo("TAG", "图片下载成功，执行双缓存操作！");
                // Nothing is written unless external storage is mounted, and the downloaded image
                // is then simply dropped.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) // 判断sd卡是否存在
                {
                    File sdCardDir = new File(WebViewActivity.cacheDir);
                    if (!sdCardDir.exists()) {
                        // mkdir creates only the last directory, so the parent of cacheDir must
                        // already exist.
                        sdCardDir.mkdir();
                    }
                    // cacheDir is joined by plain concatenation, so it must end with a separator.
                    // For a URL ending in /img/logo.png, the file is cacheDir + "logo.png", and
                    // any query string stays in the name.
                    File nfp = new File(WebViewActivity.cacheDir
                            + url.substring(url.lastIndexOf("/") + 1, url.length()));
                    // 本地图片存储路径
                    Logger.logInfo("TAG", "SD存储图片地址：" + nfp.getPath());
                    // An existing file with the same name is overwritten by the stream below.
                    if (!nfp.exists()) {
                        try {
                            nfp.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        FileOutputStream outStream = new FileOutputStream(nfp);
                        // PNG is lossless, so the quality value 10 does not change the output.
                        bm.compress(Bitmap.CompressFormat.PNG, 10, outStream);
                        outStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Logger.logInfo("TAG", "下载图片异常，设置空！");
                drawable = null;
            }
        } else {
            Logger.logInfo("TAG", "下载drawable空值！");
        }
        // 尽快搜集drawable的垃圾，需要再确认
        if (drawable != null) {
            System.gc();
        }
    }
}
