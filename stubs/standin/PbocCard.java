// Stand-in for a PBOC debit card held to the phone (a device, not to be had here): it answers the
// APDUs that a terminal sends over IsoDep from its own data (PAN, expiry, balance, ATC, the records
// that its AFL lists, the issuer's and its own certificate) and computes what a card computes: the
// dynamic data that it signs for INTERNAL AUTHENTICATE over the terminal's unpredictable number,
// the application cryptogram over the GENERATE AC data, the ATC counting up with each transaction.
// Its keys (a test CA's, the issuer's and its own) are made when it is personalised.
package standin;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PbocCard {

	private static final String AID = "A0000003330101065133020000000017";
	/** Processing options: terminal transaction qualifiers, amounts, country, TVR, currency, date, type, UN. */
	private static final String PDOL = "9F66049F02069F03069F1A0295055F2A029A039C019F3704";
	/** Data for the first GENERATE AC: as the PDOL from the amount on, then the time and the merchant name. */
	private static final String CDOL1 = "9F02069F03069F1A0295055F2A029A039C019F37049F21039F4E14";
	private static final String DDOL = "9F3704";
	/** SDA, DDA, cardholder verification, terminal risk management, issuer authentication. */
	private static final String AIP = "7C00";
	/** SFI 1 records 1-2; SFI 2 records 1-4, the first for offline authentication; SFI 3 record 1. */
	private static final String AFL = "08010200" + "10010401" + "18010100";
	private static final int KEY_BYTES = 128;

	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> records = new HashMap<String, String>();
	private final RSAPrivateKey iccKey;
	private final byte[] masterKey = new byte[16];
	private final long balance;
	private int atc;
	/** A new card has not been online yet. */
	private final int lastOnlineAtc = 0;
	private boolean selected;
	private boolean processing;

	/**
	 * Personalises a card.
	 *
	 * @param pan the account number, 16 to 19 digits
	 * @param expiry YYMMDD
	 * @param balance the e-cash balance in fen
	 */
	public PbocCard(String pan, String expiry, long balance) throws GeneralSecurityException {
		this.balance = balance;
		random.nextBytes(masterKey);
		KeyPair ca = rsaKeys();
		KeyPair issuer = rsaKeys();
		KeyPair icc = rsaKeys();
		iccKey = (RSAPrivateKey) icc.getPrivate();
		String paddedPan = pan.length() % 2 == 0 ? pan : pan + "F";
		String expiryMonth = expiry.substring(2, 4) + expiry.substring(0, 2);

		String authenticated = tlv("5F24", expiry) + tlv("5A", paddedPan) + tlv("5F34", "01") + tlv("8C", CDOL1);
		String track2 = pan + "D" + expiry.substring(0, 4) + "22000000";
		records.put("0101", tlv("57", track2.length() % 2 == 0 ? track2 : track2 + "F"));
		records.put("0102", tlv("5F20", "5A48414E472053414E"));
		records.put("0201", authenticated);

		String iccModulus = hex(unsigned(((RSAPublicKey) icc.getPublic()).getModulus()));
		String iccExponent = hex(unsigned(((RSAPublicKey) icc.getPublic()).getPublicExponent()));
		String iccHeader = "04" + (pan + "FFFFFFFFFFFFFFFFFFFF").substring(0, 20) + expiryMonth + "000001" + "0101"
				+ byteHex(KEY_BYTES) + byteHex(iccExponent.length() / 2);
		String iccLeft = iccModulus.substring(0, (KEY_BYTES - 42) * 2);
		String iccCertificate = hex(recoverable((RSAPrivateKey) issuer.getPrivate(), iccHeader + iccLeft,
				iccHeader + iccModulus + iccExponent + authenticated + AIP));
		records.put("0202", tlv("9F46", iccCertificate) + tlv("9F47", iccExponent)
				+ tlv("9F48", iccModulus.substring(iccLeft.length())));
		records.put("0203", tlv("5F25", "150101") + tlv("9F4A", "82"));
		records.put("0204", tlv("5F30", "0220") + tlv("9F49", DDOL) + tlv("9F08", "0030"));

		String issuerModulus = hex(unsigned(((RSAPublicKey) issuer.getPublic()).getModulus()));
		String issuerExponent = hex(unsigned(((RSAPublicKey) issuer.getPublic()).getPublicExponent()));
		String issuerHeader = "02" + pan.substring(0, 6) + "FF" + expiryMonth + "000001" + "0101" + byteHex(KEY_BYTES)
				+ byteHex(issuerExponent.length() / 2);
		String issuerLeft = issuerModulus.substring(0, (KEY_BYTES - 36) * 2);
		String issuerCertificate = hex(recoverable((RSAPrivateKey) ca.getPrivate(), issuerHeader + issuerLeft,
				issuerHeader + issuerModulus + issuerExponent));
		records.put("0301", tlv("90", issuerCertificate) + tlv("92", issuerModulus.substring(issuerLeft.length()))
				+ tlv("9F32", issuerExponent) + tlv("8F", "01"));
	}

	/** Answers one command APDU with its data, if any, and the status word. */
	public synchronized byte[] transceive(byte[] command) {
		String apdu = hex(command);
		String header = apdu.substring(0, 4);
		String data = apdu.length() > 10
				? apdu.substring(10, Math.min(apdu.length(), 10 + Integer.parseInt(apdu.substring(8, 10), 16) * 2)) : "";
		try {
			if (header.equals("00A4")) {
				return bytes(select(data));
			}
			if (!selected) {
				return bytes("6985");
			}
			switch (header) {
			case "80A8":
				return bytes(processingOptions(data));
			case "00B2":
				String record = records.get(byteHex(Integer.parseInt(apdu.substring(6, 8), 16) >> 3) + apdu.substring(4, 6));
				return bytes(record == null ? "6A83" : tlv("70", record) + "9000");
			case "0088":
				return bytes(internalAuthenticate(data));
			case "80CA":
				return bytes(getData(apdu.substring(4, 8)));
			case "80AE":
				return bytes(generateAc(Integer.parseInt(apdu.substring(4, 6), 16), data));
			default:
				return bytes("6D00");
			}
		} catch (GeneralSecurityException e) {
			return bytes("6F00");
		}
	}

	/** SELECT by name: the AID or its first bytes choose the application, whose FCI holds the PDOL. */
	private String select(String name) {
		selected = name.length() >= 10 && AID.startsWith(name);
		processing = false;
		if (!selected) {
			return "6A82";
		}
		String proprietary = tlv("50", "50424F43204445424954") + tlv("87", "01") + tlv("9F38", PDOL) + tlv("5F2D", "7A68");
		return tlv("6F", tlv("84", AID) + tlv("A5", proprietary)) + "9000";
	}

	/** GET PROCESSING OPTIONS: a new transaction counts, and the AIP and AFL come back in format 1. */
	private String processingOptions(String data) {
		if (!data.startsWith("83" + byteHex(length(PDOL))) || data.length() / 2 - 2 != length(PDOL)) {
			return "6700";
		}
		atc++;
		processing = true;
		return tlv("80", AIP + AFL) + "9000";
	}

	/** Signs its dynamic data (a new ICC dynamic number) over the terminal data that the DDOL asks for. */
	private String internalAuthenticate(String terminalData) throws GeneralSecurityException {
		if (terminalData.length() / 2 != length(DDOL)) {
			return "6700";
		}
		byte[] number = new byte[8];
		random.nextBytes(number);
		String dynamic = "08" + hex(number);
		String signed = "0501" + byteHex(dynamic.length() / 2) + dynamic;
		while (signed.length() / 2 < KEY_BYTES - 22) {
			signed += "BB";
		}
		return tlv("80", hex(recoverable(iccKey, signed, signed + terminalData))) + "9000";
	}

	private String getData(String tag) {
		Map<String, String> objects = new HashMap<String, String>();
		objects.put("9F13", String.format("%04X", lastOnlineAtc));
		objects.put("9F36", String.format("%04X", atc));
		objects.put("9F79", String.format("%012d", balance));
		String value = objects.get(tag);
		return value == null ? "6A88" : tlv(tag, value) + "9000";
	}

	/**
	 * GENERATE AC, format 1: the cryptogram type asked for (P1), the ATC, the cryptogram and the
	 * issuer application data, whose CVR tells the type. The cryptogram is the retail MAC (ISO
	 * 9797-1 algorithm 3) over the CDOL1 data, AIP, ATC and CVR, with a session key derived from the
	 * card's key by the ATC.
	 */
	private String generateAc(int p1, String cdolData) throws GeneralSecurityException {
		if (!processing) {
			return "6985";
		}
		if (cdolData.length() / 2 != length(CDOL1)) {
			return "6700";
		}
		int type = p1 & 0xC0;
		String atcHex = String.format("%04X", atc);
		String cvr = "03" + byteHex(type >> 2) + "0000";
		byte[] sessionKey = des("DESede", masterKey, bytes(atcHex + "F00000000000" + atcHex + "0F0000000000"), true);
		byte[] message = bytes(cdolData + AIP + atcHex + cvr + "80");
		byte[] mac = new byte[8];
		for (int i = 0; i < message.length; i += 8) {
			for (int j = 0; j < 8; j++) {
				mac[j] ^= i + j < message.length ? message[i + j] : 0;
			}
			mac = des("DES", Arrays.copyOfRange(sessionKey, 0, 8), mac, true);
		}
		mac = des("DES", Arrays.copyOfRange(sessionKey, 8, 16), mac, false);
		mac = des("DES", Arrays.copyOfRange(sessionKey, 0, 8), mac, true);
		processing = false;
		return tlv("80", byteHex(type) + atcHex + hex(mac) + "07010A" + cvr) + "9000";
	}

	private static byte[] des(String algorithm, byte[] key, byte[] data, boolean encrypt) throws GeneralSecurityException {
		byte[] fullKey = key;
		if (algorithm.equals("DESede")) {
			fullKey = Arrays.copyOf(key, 24);
			System.arraycopy(key, 0, fullKey, 16, 8);
		}
		Cipher cipher = Cipher.getInstance(algorithm + "/ECB/NoPadding");
		cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(fullKey, algorithm));
		return cipher.doFinal(data);
	}

	private static KeyPair rsaKeys() throws GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(new RSAKeyGenParameterSpec(KEY_BYTES * 8, RSAKeyGenParameterSpec.F4));
		return generator.generateKeyPair();
	}

	/** EMV's signature with message recovery: 6A, the recoverable part, the SHA-1 of hashed, BC. */
	private static byte[] recoverable(RSAPrivateKey key, String recovered, String hashed) throws GeneralSecurityException {
		String hash = hex(MessageDigest.getInstance("SHA-1").digest(bytes(hashed)));
		BigInteger block = new BigInteger(1, bytes("6A" + recovered + hash + "BC"));
		byte[] signature = unsigned(block.modPow(key.getPrivateExponent(), key.getModulus()));
		byte[] fixed = new byte[KEY_BYTES];
		System.arraycopy(signature, 0, fixed, KEY_BYTES - signature.length, signature.length);
		return fixed;
	}

	/** The total length of the data that a data object list asks for. */
	private static int length(String dol) {
		int total = 0;
		for (int i = 0; i < dol.length();) {
			i += (Integer.parseInt(dol.substring(i, i + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
			total += Integer.parseInt(dol.substring(i, i + 2), 16);
			i += 2;
		}
		return total;
	}

	private static String tlv(String tag, String value) {
		int length = value.length() / 2;
		return tag + (length > 127 ? "81" : "") + byteHex(length) + value;
	}

	private static String byteHex(int value) {
		return String.format("%02X", value);
	}

	private static byte[] unsigned(BigInteger value) {
		byte[] bytes = value.toByteArray();
		return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
	}

	private static String hex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	private static byte[] bytes(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return data;
	}
}
