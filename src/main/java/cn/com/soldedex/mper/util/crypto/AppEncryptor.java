package cn.com.soldedex.mper.util.crypto;

import android.app.Application;

import cn.com.soldedex.mper.MobileBankApplication;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * <p>Description: 报文加解密 (the JSON of the login and of the gesture settings, and the bank's
 * encrypted reply gobackMessage).</p>
 * A request is "&lt;key&gt;,&lt;data&gt;": the AES key of this session, RSA-encrypted with the
 * bank's certificate (RsaEncryptor), then the text, AES/CBC-encrypted with that key (AesEncryptor),
 * both Base64. The bank encrypts its reply with the same key.
 */
public class AppEncryptor {

	private static final String AES_ALGORITHM = "AES/CBC/PKCS5Padding";

	/** The AES key of the session, 32 hex characters whose UTF-8 bytes are the key. */
	private static String sessionKey;

	/**
	 * One key per process: decrypt can only read a reply if it uses the key encrypt sent to the
	 * bank.
	 */
	private static synchronized String getSessionKey() {
		if (sessionKey == null) {
			// 16 random bytes become 32 hex characters, whose UTF-8 bytes make a 32-byte key.
			byte[] random = new byte[16];
			new SecureRandom().nextBytes(random);
			StringBuilder sb = new StringBuilder();
			for (byte b : random) {
				// The mask drops sign extension: byte 0xA7 gives indexes 10 and 7.
				sb.append(EncodingUtil.HEX_CHARS[(b >> 4) & 0x0f]);
				sb.append(EncodingUtil.HEX_CHARS[b & 0x0f]);
			}
			sessionKey = sb.toString();
		}
		return sessionKey;
	}

	/**
	 * <p>Description: 加密</p>
	 * @param application the application, whose resources hold the certificate
	 * @param text 待加密数据
	 * @return String the key and the data, as described above
	 */
	public static String encrypt(Application application, String text) {
		try {
			String key = getSessionKey();
			String encryptedKey = RsaEncryptor.getInstance(application).encrypt(key);
			byte[] data = AesEncryptor.encrypt(text.getBytes("UTF-8"), key.getBytes("UTF-8"),
					AES_ALGORITHM);
			return encryptedKey + "," + EncodingUtil.encodeToString(data);
		} catch (Exception e) {
			// Every failure becomes an unchecked exception; callers never get null back.
			throw new IllegalStateException("encrypt error", e);
		}
	}

	/**
	 * <p>Description: 解密</p>
	 * @param application the application
	 * @param text Base64 of the data the bank encrypted with the session key
	 * @return String 解密后数据
	 */
	public static String decrypt(MobileBankApplication application, String text) {
		try {
			Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
			// The IV is the fixed AesEncryptor.IV_TEXT, so the reply has to be encrypted with that
			// same IV.
			cipher.init(Cipher.DECRYPT_MODE, AesEncryptor.toAesKey(getSessionKey().getBytes("UTF-8")),
					new IvParameterSpec(AesEncryptor.IV_TEXT.getBytes("UTF-8")));
			// A malformed Base64 text or a reply under another key throws here and is wrapped
			// below.
			return new String(cipher.doFinal(Base64Codec.decode(text)), "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException("decrypt error", e);
		}
	}
}
