/*
 * Builds a one-time login password string from the current UserSession. It passes the OTP seed,
 * OTP key, the caller's PIN and the session timestamp, in that order, to a native routine. Callers
 * use getInstance and then buildPassToken.
 */
package cn.com.soldedex.mper.jni;

import cn.com.soldedex.mper.session.UserSession;

/**
 * 动态登录密码生成类
 * 
 */

public class PassTokenUtil {
	private static PassTokenUtil instance = null;

	String className = PassTokenUtil.class.getName();

	private PassTokenUtil() {

	}
	
	/**
	 * Creates the single instance on the first call; every later call returns that same object.
	 */
	public static PassTokenUtil getInstance() {
		if (instance == null) {
			instance = new PassTokenUtil();
		}
		return instance;
	}

	static {
		// Runs once when the class is initialised; if the native library cannot be found,
		// System.loadLibrary throws UnsatisfiedLinkError.
		System.loadLibrary("netpasstoken");
	}

	// 调用C代码，生成动态密码
	private native String getPassTokenWithPin(String iniData, String sessionID, String id, long time);
	
	/**
	 * 获取动态登陆密码     <br>
	 * <p>格式: 时间戳_动态密码，未登录时为 0_</p>
	 */
	public String buildPassToken(String pin) {
		if (UserSession.getInstance().isLoggedIn()) {
			String key = UserSession.getInstance().getOtpSeed();
			String did = UserSession.getInstance().getOtpKey();
			long now = UserSession.getInstance().getTimestamp();
			StringBuilder result = new StringBuilder(String.valueOf(now));
			// The timestamp is written before the native result, so a timestamp of 1000 gives
			// "1000_" followed by whatever the native call returns.
			result.append("_").append(getPassTokenWithPin(key, did, pin, now));
			return result.toString();
		}

		// With no login the PIN is ignored and the result is always "0_".
		StringBuilder result = new StringBuilder(String.valueOf(0));
		result.append("_").append("");

		return result.toString();
	}
}
