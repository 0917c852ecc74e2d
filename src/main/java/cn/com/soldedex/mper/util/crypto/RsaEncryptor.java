/*
 * Encrypts strings with RSA using the public key of an X.509 certificate read from a raw app
 * resource, and returns the ciphertext as Base64. One lazily created instance holds a Cipher
 * initialised once in ENCRYPT_MODE; encrypt splits the UTF-8 bytes into 100-byte chunks, encrypts
 * each on its own and concatenates the blocks before Base64Codec encodes them.
 */
package cn.com.soldedex.mper.util.crypto;

import android.app.Application;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.lang.ArrayUtils;

/**
 * <p>Description:rsa加密</p>
 * 
 * @ClassName: RsaEncryptor
 * 
 */
public class RsaEncryptor {

	private Cipher cipher;

	private static RsaEncryptor instance = null;
	
	private RsaEncryptor() { }
	
	/**
	 * 
	 * <p>Description: 单例的获取类</p>
	 * 
	 * @param application
	 * @return RsaEncryptor
	 */
	public static RsaEncryptor getInstance(Application application){
		// If initCipher throws, the exception is only logged and the instance is kept, so cipher
		// stays null and each later encrypt call throws NullPointerException.
		if (instance == null) {
			instance = new RsaEncryptor();
			try{
				instance.initCipher(application);
			} catch(Exception e){
				Logger.logWarn("TAG", "init the cer ERROR!", e);
			}
		}
		return instance;
	}

	/**
	 * 
	 * <p>Description: 用证书中的公钥初始化加密器</p>
	 * 
	 * @param application void
	 */
	private void initCipher(Application application) 
								throws InvalidKeyException,
								NoSuchAlgorithmException, 
								CertificateException,
								NoSuchPaddingException {
		CertificateFactory fact = CertificateFactory.getInstance("X.509");
		Certificate cer = fact.generateCertificate(application
					.getBaseContext().getResources().openRawResource(
							R.raw.shbanking));
		PublicKey pk = cer.getPublicKey();
		this.cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		this.cipher.init(Cipher.ENCRYPT_MODE, pk);
	}

	/**
	 * 
	 * <p>Description: 加密</p>
	 * 
	 * @param str
	 * @return String
	 */
	public String encrypt(String str) 
							throws UnsupportedEncodingException, 
							CloneNotSupportedException,
							BadPaddingException, 
							IllegalBlockSizeException {
		byte[] srcBytes = str.getBytes("UTF-8");
		// An empty string skips the loop and leaves this null, which Base64Codec.encode then
		// dereferences.
		byte[] resultBytes = null;
		int i = 0;
		// Each 100-byte chunk stays under the PKCS#1 v1.5 limit of key bytes minus 11, e.g. 117
		// for a 1024-bit key; every chunk yields one modulus-sized block, so 250 input bytes give
		// three blocks.
		while (i < srcBytes.length) {
			byte[] doFinal = cipher.doFinal(ArrayUtils.subarray(srcBytes, i,
					i + 100));
			resultBytes = ArrayUtils.addAll(resultBytes, doFinal);
			i += 100;
		}
				
		String encode = Base64Codec.encode(resultBytes);
		return encode;
	}
}
