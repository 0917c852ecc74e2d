// Stand-in for ShareSDK's obfuscated class a_2, of which the app reads only the platform name a; no platform of this stand-in bears that name.
package cn.sharesdk.a.a;

public class a_2 {
	public static final String a = "a_2";
}
