/*
 * Encrypts strings with Triple DES in CBC mode with PKCS5 padding and returns Base64 text, and
 * decrypts such text back to raw bytes. Both constructors pass a key and IV to init, which builds
 * one encrypting and one decrypting Cipher that every later call reuses. getInstance keeps one
 * shared object, built from a key and IV that it first decrypts with the static defaults.
 */
package cn.com.soldedex.mper.util.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	/**
	 * Shared object made by getInstance; once set, later getInstance calls return it and ignore
	 * their arguments.
	 */
	private static DesCipher instance = null;
	/**
	 * Used as the IV by both constructors; getInstance overwrites it, so a DesCipher(String) built
	 * afterwards uses the decrypted IV.
	 */
	private static String iv = "IV_HERE_";
	private static String key = "REPLACE_WITH_24_BYTE_KEY";

	private Base64Codec base64 = null;
	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;
	private String CODEC = "DESede/CBC/PKCS5Padding";

	/**
	 * 构造函数
	 * 
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 */
	private DesCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		if (key == null) {
			throw new NullPointerException("Parameter is null!");
		}
		init(key.getBytes(), iv.getBytes());
	}


	public DesCipher(String key) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		// Fits the key to 24 characters, which give the 24-byte DESede key when each character
		// encodes to one byte: "abc" gets 21 '0' characters appended, and a 30-character key keeps
		// only its first 24.
		if (key.length() < 24) {
			while (true) {
				if (key.length() >= 24) break;
				key += "0";
				if (key.length() == 24) break;
			}
		} else if (key.length() > 24) {
			key = key.substring(0, 24);
		}
		if (key == null) {
			throw new NullPointerException("Parameter is null!");
		}
		init(key.getBytes(), iv.getBytes());
	}


	public static DesCipher getInstance(String keyStr, String ivStr)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// Runs only on the first call: the first object built here only decrypts keyStr and ivStr
		// into the static key and iv, and the second is then built from them.
		if (instance == null) {
			instance = new DesCipher();
			key = new String(instance.decrypt(keyStr));
			iv = new String(instance.decrypt(ivStr));
			instance = new DesCipher();
		}

		return instance;
	}

	
	/**
	 * 初始化加密和解密类中所有共有的信息
	 * 
	 * @param rawKeyData
	 * @param rawIv
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 */
	private void init(byte[] rawKeyData, byte[] rawIv)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		// Throws InvalidKeyException when the key data is shorter than 8 bytes.
		DESKeySpec dks = new DESKeySpec(rawKeyData);

		SecretKeySpec key = new SecretKeySpec(rawKeyData, "DESede");

		IvParameterSpec iv = new IvParameterSpec(rawIv);

		encryptCipher = Cipher.getInstance(CODEC);

		decryptCipher = Cipher.getInstance(CODEC);

		// The IV must be 8 bytes or init throws InvalidAlgorithmParameterException; doFinal resets
		// each cipher to this IV, so equal plaintexts give equal ciphertexts.
		encryptCipher.init(Cipher.ENCRYPT_MODE, key, iv);

		decryptCipher.init(Cipher.DECRYPT_MODE, key, iv);

		base64 = new Base64Codec();
	}

	/**
	 * 加密字符串
	 * 
	 * @param inString
	 * @return
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 */
	public String encrypt(String inString) throws BadPaddingException,
			IllegalBlockSizeException {
		// Uses the platform default charset to turn the string into bytes.
		return encryptToBase64(inString.getBytes());
	}

	/**
	 * 加密数据
	 * 
	 * @param in
	 * @return
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 */
	public String encryptToBase64(byte[] in) throws BadPaddingException,
			IllegalBlockSizeException {
		return Base64Codec.encode(encryptCipher.doFinal(in));
	}

	/**
	 * 解密数据
	 * 
	 * @param inString
	 * @return
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 */
	public byte[] decrypt(String inString) throws BadPaddingException,
			IllegalBlockSizeException {
		// Expects Base64 of ciphertext made with the same key and IV; a wrong key or damaged data
		// usually ends in BadPaddingException.
		return decryptCipher.doFinal(Base64Codec.decode(inString));
	}

}
