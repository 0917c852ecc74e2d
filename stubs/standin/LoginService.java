// Stand-in for the bank's login services (random code, password and gesture login, gesture setting, captcha image), part of BankServer.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

/**
 * Answers with the customer of the data file ("customer": phone, password, gesture, gestureLocked,
 * tries and the profile the login reply carries). Requests and the login reply use the app's
 * encryption: "<RSA key>,<AES data>" in, {"gobackMessage": AES data} out; passwords and patterns
 * come as raw RSA (modPow) of their hex, with the private key of stubs/standin/bank-key.pem.
 */
public class LoginService {

	public static final String KEY_FILE = "stubs/standin/bank-key.pem";
	static final String SESSION_COOKIE = "JSESSIONID";
	/** The app's fixed AES IV (AesEncryptor). */
	static final byte[] IV = "EXAMPLE_ORG__P&C".getBytes(StandardCharsets.US_ASCII);

	private final JSONObject customer;
	private final RSAPrivateKey privateKey;
	private final SecureRandom random = new SecureRandom();
	private final Set<String> issuedSequences = new HashSet<String>();
	/** Session id → phone of the logged-in customer. */
	private final Map<String, String> sessions = new HashMap<String, String>();
	/** The code of the last captcha image; required after a wrong password. */
	public String captcha;
	public boolean captchaRequired;

	public LoginService(JSONObject data) throws IOException, JSONException {
		customer = data.getJSONObject("customer");
		captchaRequired = customer.optBoolean("captchaRequired");
		String pem = new String(Files.readAllBytes(new File(KEY_FILE).toPath()), StandardCharsets.US_ASCII);
		String base64 = pem.substring(pem.indexOf("-----BEGIN PRIVATE KEY-----") + 27,
				pem.indexOf("-----END PRIVATE KEY-----")).replaceAll("\\s", "");
		try {
			privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
		} catch (GeneralSecurityException e) {
			throw new IOException("bad key in " + KEY_FILE, e);
		}
	}

	/** The response for a path of this service, or null when the path is not one of its. */
	public synchronized Response serve(IHTTPSession session, String path) throws Exception {
		if (path.endsWith("/svt/ImageCodeServlet2.shtml")) {
			return captchaImage();
		}
		if (!path.endsWith("/common/RandomCode.do") && !path.endsWith("/svt/loginservlet.do")
				&& !path.endsWith("/SetHandPWD.do")) {
			return null;
		}
		Map<String, String> files = new HashMap<String, String>();
		session.parseBody(files);
		String body = files.get("postData");
		if (path.endsWith("/common/RandomCode.do")) {
			String sequence = String.valueOf(1000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000L);
			issuedSequences.add(sequence);
			return json(new JSONObject().put("STATUS", "1").put("LOGIN_SIGNLE_SEQ", sequence));
		}
		String[] parts = String.valueOf(body).split(",");
		byte[] aesKey = rsaDecrypt(Base64.getDecoder().decode(parts[0]));
		JSONObject request = new JSONObject(new String(aes(Cipher.DECRYPT_MODE, aesKey,
				Base64.getDecoder().decode(parts[1])), StandardCharsets.UTF_8));
		if (path.endsWith("/SetHandPWD.do")) {
			return setGesture(session.getCookies().read(SESSION_COOKIE), request);
		}
		return login(request, aesKey);
	}

	private Response login(JSONObject request, byte[] aesKey) throws Exception {
		String loginId = request.optString("LoginId");
		String sequence = request.optString("LOGIN_SIGNLE_SEQ");
		if (!issuedSequences.remove(sequence)) {
			return json(error("0", "会话已失效，请重新登录"));
		}
		if (!loginId.equals(customer.getString("phone"))) {
			return json(error("0", "该手机号码尚未开通手机银行"));
		}
		boolean gesture = request.has("SignFlag");
		if (gesture) {
			if (customer.optString("gesture").isEmpty()) {
				return json(error("F01", "您尚未设置手势密码，请使用登录密码登录"));
			}
			if (customer.optBoolean("gestureLocked")) {
				return json(error("0", "手势密码已锁定，请使用登录密码登录").put("_RejCode", "LOCKED"));
			}
			if (!customer.getString("gesture").equals(rsaText(request.getString("SignFlag")))) {
				int left = customer.getInt("gestureTries") - 1;
				customer.put("gestureTries", left);
				if (left > 0) {
					return json(new JSONObject().put("STATUS", "SE01").put("RESIDUE_TIMES", String.valueOf(left)));
				}
				customer.put("gestureLocked", true);
				return json(error("0", "手势密码错误次数过多，已被锁定，请使用登录密码登录").put("_RejCode", "LOCKED"));
			}
		} else {
			if (customer.getInt("passwordTries") <= 0) {
				return json(error("0", "登录密码错误次数已达上限，请联系银行"));
			}
			if (captchaRequired && (captcha == null || !captcha.equals(request.optString("ImageCoder")))) {
				return json(error("0", "请输入正确的验证码").put("_RejCode", "MC0003"));
			}
			if (!customer.getString("password").equals(rsaText(request.getString("Password")))) {
				int left = customer.getInt("passwordTries") - 1;
				customer.put("passwordTries", left);
				captchaRequired = true;
				return json(error("0", "登录密码错误，您还可以尝试" + left + "次").put("_RejCode", "MC0003"));
			}
			captchaRequired = false;
			customer.put("passwordTries", customer.getInt("maxTries"));
		}
		customer.put("gestureTries", customer.getInt("maxTries"));
		String sessionId = Long.toHexString(random.nextLong());
		sessions.put(sessionId, loginId);
		JSONObject reply = new JSONObject().put("STATUS", "1")
				.put("success", md5(loginId + sequence))
				.put("CifSeq", customer.getString("cifSeq"))
				.put("UserSeq", customer.getString("userSeq"))
				.put("Cif_Name", customer.getString("name"))
				.put("isNewUser", customer.getString("isNewUser"))
				.put("OtpState", customer.getString("otpState"))
				.put("OtpNo", customer.getString("otpNo"))
				.put("OtpDeviceNo", request.optString("DeviceNo"))
				.put("NoConfirmTransNum", customer.getInt("noConfirmTransNum"))
				.put("LastLoginTime", customer.getString("lastLoginTime"))
				.put("_MCHTimestamp", String.valueOf(System.currentTimeMillis()))
				.put("LOCKED", customer.optBoolean("gestureLocked") ? "1" : "0");
		String encrypted = Base64.getEncoder().encodeToString(
				aes(Cipher.ENCRYPT_MODE, aesKey, reply.toString().getBytes(StandardCharsets.UTF_8)));
		Response response = json(new JSONObject().put("gobackMessage", encrypted));
		response.addHeader("Set-Cookie", SESSION_COOKIE + "=" + sessionId + "; Path=/");
		return response;
	}

	/** True when the request carries the session cookie of a logged-in customer. */
	public synchronized boolean isLoggedIn(IHTTPSession session) {
		return sessions.containsKey(session.getCookies().read(SESSION_COOKIE));
	}

	/** Stores the pattern for the customer of the session; the reply is plain {STATUS, MSG}. */
	private Response setGesture(String sessionId, JSONObject request) throws Exception {
		if (sessionId == null || !customer.getString("phone").equals(sessions.get(sessionId))) {
			return json(error("0", "登录超时，请重新登录"));
		}
		String pattern = rsaText(request.getString("SignPWD"));
		if (pattern.length() < 4 || !String.valueOf(pattern.length()).equals(request.optString("PwdLen"))) {
			return json(error("0", "手势密码设置失败"));
		}
		customer.put("gesture", pattern);
		customer.put("gestureLocked", false);
		customer.put("gestureTries", customer.getInt("maxTries"));
		return json(new JSONObject().put("STATUS", "1").put("MSG", "设置成功"));
	}

	/** A new 4-digit captcha, drawn as seven-segment digits on a PNG. */
	private Response captchaImage() throws Exception {
		captcha = String.valueOf(1000 + random.nextInt(9000));
		// Segments a..g of each digit, as bits 0..6.
		int[] segments = { 0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f };
		int[][] boxes = { { 2, 0, 8, 2 }, { 10, 2, 2, 8 }, { 10, 12, 2, 8 }, { 2, 20, 8, 2 }, { 0, 12, 2, 8 },
				{ 0, 2, 2, 8 }, { 2, 10, 8, 2 } };
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 80; x++) {
			for (int y = 0; y < 30; y++) {
				image.setRGB(x, y, 0xffffff);
			}
		}
		for (int i = 0; i < 4; i++) {
			int bits = segments[captcha.charAt(i) - '0'];
			for (int s = 0; s < 7; s++) {
				if ((bits & (1 << s)) != 0) {
					int[] b = boxes[s];
					for (int x = 0; x < b[2]; x++) {
						for (int y = 0; y < b[3]; y++) {
							image.setRGB(6 + i * 18 + b[0] + x, 4 + b[1] + y, 0x1a3c8c);
						}
					}
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		byte[] png = out.toByteArray();
		return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(png),
				png.length);
	}

	/** The text of raw RSA (modPow) of its hex bytes, as RsaHelper.rsaEncrypt makes it. */
	public String rsaText(String hex) {
		byte[] bytes = new BigInteger(hex, 16).modPow(privateKey.getPrivateExponent(), privateKey.getModulus())
				.toByteArray();
		int start = 0;
		while (start < bytes.length && bytes[start] == 0) {
			start++;
		}
		return new String(bytes, start, bytes.length - start, StandardCharsets.UTF_8);
	}

	/** RSA/PKCS#1 of the app's RsaEncryptor, in blocks of the key's size. */
	private byte[] rsaDecrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		int block = (privateKey.getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += block) {
			out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
		}
		return out.toByteArray();
	}

	static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
		return cipher.doFinal(data);
	}

	static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1,
				MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
	}

	static JSONObject error(String status, String message) throws Exception {
		return new JSONObject().put("STATUS", status).put("MSG", message);
	}

	static Response json(JSONObject object) {
		return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8",
				object.toString());
	}
}
