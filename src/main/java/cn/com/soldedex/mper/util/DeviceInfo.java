/*
 * Collects device facts for the app: a dip-to-pixel conversion, the OS release, an identifier
 * string built from the telephony device ID, the NFC state and the installed version name. It also
 * writes a code into a private app file. It starts background work in two places: postLanguage
 * starts a LanguageSetTask, and checkVersionAsync runs a VersionCheckTask. The getDeviceInfo
 * string is also put into the request URLs that VersionCheckTask and UserInfoUtil build.
 */
package cn.com.soldedex.mper.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.telephony.TelephonyManager;

import java.io.FileOutputStream;
import java.io.IOException;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;

public class DeviceInfo {
	static String className = DeviceInfo.class.getName()  ;
	private static int sentinel = -1;
    /**
     * Adding 0.5 before the int cast truncates gives the nearest pixel for non-negative values;
     * for example 5 dip at density 1.5 gives 7.5 + 0.5 = 8.
     */
    public static int dipToPx(android.content.Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

	public static String getOsVersion() { 
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * 返回设备信息
	 */
	public static String getDeviceInfo(Context ctx) {
		    	
		// The result always has the form "a[...]"; a device ID of 123 gives "a[imei:123|]".
		StringBuilder deviceInfo = new StringBuilder();
		deviceInfo.append("a");
		try {
			deviceInfo.append("[");
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();// IMEI或者是meid/esn码
			if (!AppUtils.isEmpty(deviceId)) {
				deviceInfo.append("imei:").append(deviceId).append("|");
				cn.com.soldedex.mper.log.Logger.warn("getDeviceId : ", deviceInfo.toString());
			}

			// The builder already holds "a[" here, so it is never empty and only the length test
			// decides. A length of 2 means no IMEI part was added, and that triggers the fallback.
			if (AppUtils.isEmpty(deviceInfo.toString())
					|| deviceInfo.toString().length() < 3) {
				String fallbackId = getFallbackId(ctx); 
				if (!AppUtils.isEmpty(fallbackId)) {
					deviceInfo.append("id:").append(fallbackId); 
					cn.com.soldedex.mper.log.Logger.warn("getDeviceId : ", deviceInfo.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the telephony lookup ends up here, such as a null manager or
			// getDeviceId throwing. This path appends the "id:" part and the fallback text without
			// the emptiness check used above.
			deviceInfo.append("id:").append(getFallbackId(ctx));
		}
		deviceInfo.append("]");

		cn.com.soldedex.mper.log.Logger.warn("getDeviceId : ", deviceInfo.toString());
		return deviceInfo.toString();
	}
    
    /**
     * DeviceInfo.getNfcState
     * 获取手机Nfc功能支持和开启情况<br>
	 * @param context
	 * @return 0 不支持nfc功能  1 支持Nfc功能，并已开启  2 支持Nfc功能，但未开启
	 */
	public static  String getNfcState(Context context){
		String nfcState = "0"; 
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
		if(nfcAdapter == null){
			nfcState = "0";
		}else if(nfcAdapter.isEnabled()){
			nfcState = "1";
		}else{
			nfcState = "2";
		}
		return nfcState;
	}
	
	/**
	 * 备用设备标识，当前始终为空
	 */
    public static String  getFallbackId(Context context) { 
		String fallbackDeviceId = ""; 

		return fallbackDeviceId;
	}     
    
	/**
	 * The same string is passed as both key and name. Its last two characters end the request URL,
	 * and a full value of "zh_TW" or "zh_CN" sets AppConfig.countryCode once the server answers.
	 */
	public static void postLanguage(final String language) {
		// 往服务器发送手机设置所选语言
		new LanguageSetTask(language, language).start();
	}
	
	public static void saveSafeCode(String code,Context ctx){
		FileOutputStream fos = null;
		 try {
			// MODE_PRIVATE without the append flag replaces any earlier content of the file.
			fos = ctx.openFileOutput(AppConfig.safeCodeFileName, Context.MODE_PRIVATE);
			StringBuilder sb = new StringBuilder();
			// StringBuilder turns a null code into the text "null", so a null argument writes
			// those four characters instead of failing.
			sb.append(code); 
			// 封装数据
			String str = sb.toString();
			// getBytes uses the platform default charset.
			byte[] by = str.getBytes();
			
			fos.write(by); 
			fos.flush();
		} catch (Exception e) {
			// Logger here is the same-package class, and its methods are empty, so write and close
			// failures are not recorded anywhere.
			Logger.logInfo("Main","safe code file read error！");
		} finally{
			try {
				if(fos != null){
					fos.close();
				}				
			} catch (IOException e) { 
				Logger.logInfo("Main","safe code file close error！");
			} 
		} 	
	}
	
	public static String getVersionName(Context ctx) {
		try {
			PackageInfo packageInfo = ctx.getPackageManager()
					.getPackageInfo(ctx.getPackageName(),PackageManager.GET_META_DATA);
			if (packageInfo != null) {
				return packageInfo.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// An empty string is returned when the package manager cannot find the app's own package.
		return "";
	}


	/**
	 * The thread is returned already started, so a caller can join it to wait until the check has
	 * set AppConfig.currentContent or has failed.
	 */
	public static Thread checkVersionAsync(Context context) {
		Thread versionCheckThread = new Thread(new VersionCheckTask(context));
		versionCheckThread.start();
		return versionCheckThread;
	}

	
}
