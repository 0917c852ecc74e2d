/*
 * Builds fixed-width hexadecimal strings and runs raw RSA on them with BigInteger.modPow, exponent
 * 65537 and a modulus held by the application. The hexEncode helpers and prefixLengthAndHex turn
 * text into hex padded to 352 digits, hexToBytes turns hex back to bytes, and rsaEncrypt left-pads
 * its uppercase hex result to 352 digits.
 */
package cn.com.soldedex.mper.util.crypto;

import android.app.Activity;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.util.Logger;

import java.math.BigInteger;

/**
 * rsa加密类
 * 
 */
public class RsaHelper {
	
	private static String PUBLIC_EXPONENT = "65537";
	
	/**
	 * 把16进制字符转换为对应的数值
	 * 
	 * @param c 16进制字符
	 * @return byte 字符对应的数值
	 */
	private static byte hexCharToByte(char c) {
		// Returns -1 for anything outside 0-9 and A-F, which is why hexToBytes uppercases its
		// input first.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
	
	/**
	 * 这个函数用于加密生成 modexp 字符串<br>
	 * 参数str需事先把字符串转换成16进制字符串<br>
	 * 结果不足352位时在前面补0
	 * 
	 * 
	 * @param str 拼装字符串
	 * @param activity 当前Activity
	 * @return String 加密字符串
	 */
	public static String rsaEncrypt(String str, Activity activity) {
		byte[] b = hexToBytes(str);
		// The one-argument constructor reads the bytes as two's complement, so a first byte of
		// 0x80 or more makes m negative; null from hexToBytes on empty input is rejected here.
		BigInteger m = new BigInteger(b);
		BigInteger exponent = new BigInteger(PUBLIC_EXPONENT);
		BigInteger modulus = new BigInteger(((MobileBankApplication) activity.getApplication()).getRsaModulus(), 16);
		BigInteger s = m.modPow(exponent, modulus);
		String decode = s.toString(16);
		decode = decode.toUpperCase();
		// Example: a 350-digit result gets two leading zeros; results of 352 digits or more come
		// back unchanged.
		int length = 352-decode.length();
		Logger.logWarn("length", length+"");
		if(length>0){
			for(int i = 0;i<length;i++){
				decode="0"+decode;
			}
			return decode;
		}else{
			return decode+"";
		}
	}
	
	/**
	 * 这个函数用于16进制字符串转换为二进制
	 * @param hex
	 * @return byte[]
	 */
	public static byte[] hexToBytes(String hex) {
		if(hex==null||hex.equals("")){
			return null;
		}else {
			hex = hex.toUpperCase();
			int len = (hex.length() / 2);
			char[] hexChars = hex.toCharArray();
			byte[] b = new byte[len];
			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				b[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
			}
			return b;
		}
	}
	/**
	 * 该方法用于把str的长度拼在str的开头，再把string转换成十六进制数，
	 * 并在末尾补0至352位
	 * 
	 * @param str  需要处理的字符串
	 * @return String 返回的字符串
	 */
	public static String prefixLengthAndHex(String str){
		// Example: "ab" becomes "02ab", encoded as 30326162 and then right-padded with zeros to
		// 352 digits; bytes come from the platform default charset.
		str = "0"+str.length()+str;
		byte[] strB;
		StringBuffer sb = new StringBuffer();
		for(int i =0;i<str.length();i++){
			strB = String.valueOf(str.charAt(i)).getBytes();
			for (int j = 0; j < strB.length; j++) {  
				// toHexString drops leading zeros, so a byte below 0x10, such as a tab, adds one
				// digit instead of two.
				sb.append(Integer.toHexString(strB[j]&0xff));
			}
		}
		int length= sb.length();
		for (int i = 0; i < 352 - length; i++) {
			sb.append("0");
		}
		return sb.toString();
	}
	/**
	 * 简单的将保存在String字符串中的信息转换成16进制
	 * 
	 * @param str 需要转换的字符串
	 * @return String 转换后的字符串
	 */
	public static String hexEncodePadded(String str){
		byte[] strB;
		StringBuffer sb = new StringBuffer();
		for(int i =0;i<str.length();i++){
			strB = String.valueOf(str.charAt(i)).getBytes();
			for (int j = 0; j < strB.length; j++) {  
				sb.append(Integer.toHexString(strB[j]&0xff));
			}
		}
		String paddedSlide = "";
		int length= 352-sb.length();
		for (int i = 0; i < length; i++) {
			paddedSlide = paddedSlide + "0";
		}
		// Unlike prefixLengthAndHex, zeros go in front and digits are uppercased, so "A" becomes
		// 350 zeros followed by 41.
		String  str_Hex = sb.toString().toUpperCase();
		return  paddedSlide+str_Hex;
	}
	
	/**
	 * @param str 账号，转换前在前面拼接 "FFFFFF"
	 * @return
	 */
	public static String hexEncodeWithPrefix(String str){
		byte[] strB;
		// The prefix is encoded as text, six 0x46 bytes, not read as hex digits.
		str = "FFFFFF" + str;
		StringBuffer sb = new StringBuffer();
		for(int i =0;i<str.length();i++){
			strB = String.valueOf(str.charAt(i)).getBytes();
			for (int j = 0; j < strB.length; j++) {
				sb.append(Integer.toHexString(strB[j]&0xff));
			}
		}

		String paddedSlide = "";
		int length= 352-sb.length();
		for (int i = 0; i < length; i++) {
			paddedSlide = paddedSlide + "0";
		}
		String  str_Hex = sb.toString().toUpperCase();
		return  paddedSlide+str_Hex;
	}
}
