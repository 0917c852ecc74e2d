/*
 * Every logging method here has an empty body, so calls through this class, including those from
 * the other classes in this package, discard their tag, message and cause.
 */
package cn.com.soldedex.mper.util;

/**   
 * Logger 日志<br>
 */
public class Logger {
	public static void logError(String tag, String msg) {
	}
	
	public static void logWarn(String tag, String msg ) {
	}

	public static void logWarn(String tag, String msg, Throwable cause) {
	}

	public static void logInfo(String tag, String msg, Throwable cause) {
	}

	public static void logInfo(String tag, String msg) {
	}
}
