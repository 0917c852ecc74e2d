/*
 * Holds two static helpers: one maps a screen name to a tab index, and one shortens strings.
 */
package cn.com.soldedex.mper.config;

public class MenuUtils {
	public static int getTabIndex(String className){
		int index = 5;
		if (className.equals("MyAccount")) {
			index = 2;
		} else if(className.equals("Card")){
			index = 3;
		} else if(className.equals("SafeCenter")){
			index = 5;
		}
		return index;
	}

	public static String ellipsize(String orgin, int lenth) {
		String temp = orgin;
		if (orgin.length() > lenth) {
			// With lenth 5, "abcdefg" becomes "abcd...", which is seven characters long.
			temp = orgin.substring(0, lenth - 1) + "...";
		}
		return temp;
	}
}
