/*
 * Encrypts byte arrays with AES under a caller-supplied key and transformation, using the IV built
 * from IV_TEXT on every call. toAesKey wraps raw key bytes, the byte-key encrypt overload
 * delegates to the Key overload, and encryptAesCbc fixes the transformation to CBC with PKCS5
 * padding.
 */
package cn.com.soldedex.mper.util.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * <p>Description: AES加密工具</p>
 */
public class AesEncryptor {

	/**
	 * Its 16 ASCII characters give 16 UTF-8 bytes, the AES block size a CBC IV needs; a different
	 * length makes cipher.init throw InvalidAlgorithmParameterException.
	 */
	static String IV_TEXT = "EXAMPLE_ORG__P&C";

	/**
	 * 
	 * <p>Description:获取AesKey</p>
	 * @return Key
	 */
	public static Key toAesKey(byte[] key) {
		// The key length is not checked here; AES accepts 16, 24 or 32 bytes, and other lengths
		// fail later in cipher.init with InvalidKeyException.
		Key k = new SecretKeySpec(key, "AES");
		return k;
	}

	/**
	 * 
	 * <p>Description: 加密</p>
	 * @param data 待加密数据
	 * @param aesKey
	 * @param aesKeyAlgorithm 加密算法
	 * @return byte[] 加密字节数组
	 */
	public static byte[] encrypt(byte[] data, Key aesKey, String aesKeyAlgorithm)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		Cipher cipher = Cipher.getInstance(aesKeyAlgorithm);
		AlgorithmParameterSpec paramSpec = new IvParameterSpec(
				IV_TEXT.getBytes("UTF-8"));
		cipher.init(Cipher.ENCRYPT_MODE, aesKey, paramSpec);
		// The whole input is processed in one call; with PKCS5 padding a 20-byte input yields 32
		// bytes of ciphertext.
		byte[] result = cipher.doFinal(data);
		return result;
	}

	/**
	 * 
	 * @param data 待加密数据
	 * @param aesKey AESKey
	 * @param aesKeyBuilder 加密算法
	 * @return
	 */
	public static byte[] encrypt(byte[] data, byte[] aesKey, String aesKeyBuilder)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return encrypt(data, toAesKey(aesKey), aesKeyBuilder);
	}
	
	/**
	 * 
	 * @param data 待加密数据
	 * @param aesKey AESKey
	 * @return
	 */
	public byte[] encryptAesCbc(byte[] data, byte[] aesKey)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException{
		String aesKeyBuilder =  "AES/CBC/PKCS5Padding";
		return encrypt(data, aesKey, aesKeyBuilder);
	}
}
