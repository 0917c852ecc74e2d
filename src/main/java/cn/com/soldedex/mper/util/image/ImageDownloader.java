/*
 * Fetches images over HTTP GET as a Bitmap, a Drawable or raw bytes. openStream returns the
 * response stream only for status 200, readAll drains and closes a stream into a byte array, and
 * decodeBitmap hands those bytes to BitmapFactory.
 */
package cn.com.soldedex.mper.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {
	/**
	 * 将字节流解析成bitmap
	 * 
	 * @param bytes
	 * @return
	 */
	public static Bitmap decodeBitmap(byte[] bytes) {
		// An empty array returns null without decoding; BitmapFactory also returns null for bytes
		// it cannot decode.
		if (bytes.length!=0)
	        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	    else
	        return null;
	}

	/**
	 * 从url打开输入流
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static InputStream openStream(String url) throws IOException {
		final URL httpUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();  
        conn.setRequestMethod("GET");  
        // Only connecting is bounded to 8 seconds; reads use the connection's default timeout.
        conn.setConnectTimeout(8000);//在8秒网络不通 自动抛出异常
            
        if (conn.getResponseCode() == 200) {
            InputStream inStream = null;
            if ((inStream=conn.getInputStream()) != null) {
                return inStream;
            } else {
                return null;
            }
        } else {
            return null;
        }
	}

	/**
	 * 读取字节流
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies 4096-byte chunks until read returns -1, then closes both streams, including the
		// caller's input stream.
		for (int i = is.read(buf); i != -1; i = is.read(buf)) {
			os.write(buf, 0, i);
		}
		os.close();
		is.close();
		return os.toByteArray();
	}

	/**
	 * 读drawable
	 * 
	 * @param url
	 * @return
	 * @throws IOException 
	 */
	public static Drawable fetchDrawable(String url) throws IOException {
		return Drawable.createFromStream(openStream(url),null);
	}

	/**
	 * 读取bitmap
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static Bitmap fetchBitmap(String url) throws IOException {
		return decodeBitmap(fetchBytes(url));
	}

	/**
	 * 读取原始字节流
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static byte[] fetchBytes(String url) throws IOException {
		// When openStream returns null for a non-200 status, readAll throws NullPointerException
		// at its first read.
		return readAll(openStream(url));
	}
}
