/*
 * Scrambles a byte array in place by XOR-ing each byte with one fixed value, so running it twice
 * restores the input; main shows this round trip through Base64.
 */
package cn.gov.gallador.component.client.mobile.android.util;

import java.io.IOException;

import cn.com.soldedex.mper.util.crypto.Base64Codec;

public class ByteEncryptor {
	/**
	 * 将byte[]中的每个值与密钥首字符及1异或（原地修改）
	 * 
	 * @param src
	 *            字节数组
	 * @return 返回处理后的字节数组，异常时返回null
	 */
	public static byte[] encryptString(byte[] src) {
		// src is changed in place and that same array is returned. A null src throws at
		// src.length, which is caught, so null comes back.
		byte[] rtnByte = null;
		try {
			String key = "ICFCC";
			//将字符串转为char [] 类型
			char[] keychars = key.toCharArray();
			for (int i = 0; i < src.length; i++) {
				//第i个字节与密钥首字符及1异或
				src[i] = intToByte(src[i] ^ keychars[0] ^ 1)[3];
			}
			rtnByte = src;
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return rtnByte;
	}
	
	/**
	 * Splits an int into four bytes, most significant first: 0x01020304 gives {01, 02, 03, 04}, so
	 * index 3 is the low byte that encryptString keeps.
	 */
	public static byte[] intToByte(int i) {
		 byte[] abyte0 = new byte[4];
		for (int k = abyte0.length - 1; k > -1; k--) {
			abyte0[k] = new Integer(i & 0xff).byteValue();
			i = i >> 8;
		}
		return abyte0;
	}
	
	public static void main(String[] args) throws IOException{
		System.out.println("jdoe test");
		String mm = "123测试456A123A";
		byte[] data = mm.getBytes("utf-8");
		data = ByteEncryptor.encryptString(data);
		String encodedstring = Base64Codec.encode(data);
		System.out.println(encodedstring);
		
		data = Base64Codec.decode(encodedstring);
		data = ByteEncryptor.encryptString(data);
		mm = new String(data,"utf-8");
		System.out.println(mm);
		
		
	}
}
