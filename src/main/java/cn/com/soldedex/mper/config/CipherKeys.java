/*
 * Keeps the key and vector as fixed strings; the getters return them unchanged, and decryption is
 * left to the caller.
 */
package cn.com.soldedex.mper.config;

/**
 * 3DES加密的密钥与向量，以密文保存，由DesCipher.getInstance解密后使用
 */
public class CipherKeys {

	private static final String KEY = "wxT0Ha4e9RhtAAmBwI5+76M388sBfwV0x4GH94hwgeo=";
	private static final String IV = "qr/Y38rvw4j2Ch+4rfc4Gw==";

	public static String getKey() {
		return KEY;
	}

	public static String getIv() {
		return IV;
	}
}
