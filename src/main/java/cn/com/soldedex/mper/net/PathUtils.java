/*
 * Gives the external storage root with a trailing slash, and a test for "https" in a URL.
 */
package cn.com.soldedex.mper.net;

public class PathUtils {
	public static String storageRoot = android.os.Environment.getExternalStorageDirectory() + "/";

	public static boolean isNotHttps(String url) {
		return url.toLowerCase().indexOf("https") == -1;
	}
}
