/*
 * Loads the CFCCClientComponent native library at class initialisation and exposes its four native
 * methods.
 */
package cn.gov.gallador.component.client.mobile.android.util;

public class ComponentNative {
	
	static {
		System.loadLibrary("CFCCClientComponent");
	}
	
	public native boolean invorkLoadMethord();
	public native String invorkMethord(CommonUtils cfc);
	public native int checkVersion(String strJNI);
	public native boolean invorkAuthMethord();
	
}
