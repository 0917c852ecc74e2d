/*
 * Runs a PBOC-style card transaction against a secure-element applet through one of two remote
 * bank services, with the boolean flag choosing which one receives every command. initSystemParam
 * binds the service. readSEforLoad and readSEforAuth wipe the per-transaction fields in readSE,
 * copy the caller's values, hand this object to SeCardReadTask and then copy parsed card tags into
 * their result objects. The package-private final methods are single card steps that pass replies
 * and tag values to one another through fields, and report failure by clearing continueFlag and
 * setting failReasion. handleScript runs only after a successful readSEforLoad with matching
 * transaction values.
 */
package cn.gov.gallador.component.client.mobile.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.RemoteException;

import cn.com.soldedex.mper.R;
import cn.gov.gallador.apptsm.client.mobile.android.bank.service.IServiceForBank;
import cn.gov.gallador.component.client.mobile.android.helper.BalanceUtil;
import cn.gov.gallador.component.client.mobile.android.tools.HandleScriptforLoadPara;
import cn.gov.gallador.component.client.mobile.android.tools.HandleScriptforLoadRTN;
import cn.gov.gallador.component.client.mobile.android.tools.ReadCardPara;
import cn.gov.gallador.component.client.mobile.android.tools.ReadCardforAuthPara;
import cn.gov.gallador.component.client.mobile.android.tools.ReadCardforLoadPara;
import cn.gov.gallador.tsm.client.mobile.lib.core.tlv.TlvNode;
import cn.gov.gallador.tsm.client.mobile.lib.core.tlv.TlvUtil;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.HexUtil;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method reads and writes the same instance fields, so one instance carries one transaction
 * at a time; the values stored during a read are what handleScript later compares against and
 * reuses.
 */
public class CardUtil {
	private static final String TAG = "CardUtil";

	/**
	 * Service handle that every step uses when flag is false; uninitComponent unbinds connapp only
	 * while this is non-null.
	 */
	IServiceForBank serviceForBankApp;
	/**
	 * Service handle that every step uses when flag is true; it can also be supplied directly
	 * through setServiceForBankTsm instead of by binding.
	 */
	cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank serviceForBankTsm;
	private StringBuilder mStringBuilder;
	/**
	 * Intent actions that initSystemParam resolves to an installed service before binding; the
	 * second is used when flag is true.
	 */
	private String SERVICE_PACKAGE_APPTSM = "cn.gov.gallador.apptsm.client.mobile.android.bank.service";
	private String SERVICE_PACKAGE_TSM = "cn.gov.gallador.tsm.client.mobile.android.bank.service";
	/**
	 * aId is the caller's AID as hex text, sent with the channel open; AIP and AFL are cut from
	 * the GPO reply and CVR from the issuer application data.
	 */
	private String aId, AIP, AFL, CVR;

	/**
	 * Twelve-digit balance text written by getBalance, "000000000000" when the balance reply fails
	 * and empty after clearTag.
	 */
	private String balance;
	/**
	 * Reply to the SELECT sent while opening the channel; hasPDOL reads its status word and
	 * searches it for the PDOL.
	 */
	private byte[] returnMsg = null;
	/**
	 * Value bytes of tag 9F38 from a SELECT reply, or null when no PDOL was found; pasePdol turns
	 * it into the list for getGPOData.
	 */
	private byte[] pdolmsg = null;
	private byte[] returnMsg1 = null; // 重发SELECT指令应答返回数据
	private byte[] returnMsg2 = null; // GPO指令应答返回数据
	private byte[] returnMsg3 = null; // READ RECORD SFI 1应答返回数据
	private byte[] returnMsg4 = null; // READ RECORD SFI 2应答返回数据
	private byte[] returnMsg5 = null; // GET DATA获取数据指令应答返回数据
	private byte[] returnMsg6 = null; // GENERATE AC指令应答返回数据
	private byte[] returnMsg7 = null; // 发送交易结束处理指令应答返回数据
	private byte[] returnMsg8 = null;// INTERNAL AUTHENTICATE指令应答返回数据
	private byte[] returnMsg03 = null; // READ RECORD SFI 3应答返回数据
	private byte[] returnMsg04 = null; // READ RECORD SFI 4应答返回数据

	/**
	 * Shared failure flag: each step sets it false on an error or empty reply, and readSEforLoad,
	 * readSEforAuth and handleScript fill their results only while it is true.
	 */
	boolean continueFlag = true;
	private boolean initFlag = false;
	/**
	 * Gate for handleScript: cleared at the start of every read and set true only after
	 * readSEforLoad finishes with continueFlag true.
	 */
	private boolean readIcforLoadFlag = false;
	/**
	 * Text of the latest failure, set next to continueFlag by the step that failed.
	 */
	String failReasion = "";
	private String oriMsgId;
	/**
	 * "0" while every issuer script command returned 9000, "1" after a format error or a non-9000
	 * reply; handleScript returns it as the result.
	 */
	private String scriptExeResult;
	private BigDecimal WALLET_MAZ_AMOUNT = new BigDecimal(1000);
	/**
	 * Chooses the service: true sends through serviceForBankTsm, false through serviceForBankApp;
	 * readSE sets it true for invokePartyCode "00" and otherwise leaves it unchanged.
	 */
	private boolean flag = true;
	private BigDecimal dealAmount = BigDecimal.ZERO;
	/**
	 * Twelve zeros, so DecimalFormat pads a whole amount to twelve digits, for example 1234 to
	 * "000000001234".
	 */
	private String pattern = "000000000000";// 格式化数据
	/**
	 * Result objects returned to the caller; clearTag replaces all three at the start of each
	 * read, so an object already handed out is not changed by the next transaction.
	 */
	ReadCardforLoadRTN readSEforLoadRTN = new ReadCardforLoadRTN();
	HandleScriptforLoadRTN handleScriptRTN = new HandleScriptforLoadRTN();
	ReadCardforAuthRTN readSEforAuthRTN = new ReadCardforAuthRTN();
	private String invokePartyCode;
	private DecimalFormat df;
	/** First record of the AFL entry being read. */
	private int firstRecord;
	String tag5Avalue;
	/**
	 * Five-byte TVR as ten hex characters, built by parseTag95 from byte1 to byte5; externalAuth
	 * replaces its last byte on failure.
	 */
	String TVR; // 95:终端验证结果
	String pbocTVR;
	private String tag57value; // 57:磁道2等效数据
	private String tag5F34value;
	private String tag9F1Fvalue;
	private String tag5F20value;
	private String tag9F61value;
	private String tag9F62value;
	private Date transDate;
	/**
	 * The five TVR bytes are also kept one by one because doLoadEnd rebuilds tag 95 from them
	 * rather than from TVR.
	 */
	private String byte1; // 终端验证结果
	private String byte2; // 终端验证结果
	private String byte3; // 终端验证结果
	private String byte4; // 终端验证结果
	private String byte5; // 终端验证结果
	private String tag9F27value;
	private String tag9F36value;

	private String tag9F26value;
	private String tag9F10value;
	private String tag9F37value;
	private String tag9F4Bvalue;
	/**
	 * Set by handleScript from issAuthData; externalAuth sends all of it, and doLoadEnd puts its
	 * last two bytes in place of tag 8A.
	 */
	private String authData; // 外部认证数据
	/**
	 * Set by handleScript; exeCardBankScript splits it into commands at each 86 entry.
	 */
	private String issuerScript; // 发卡行脚本
	private BigDecimal amount;

	private String inamount;
	private String tag5F24value;
	private String pbocOAM;

	private String pbocTCC; // 交易币种代码
	private String transType; // 交易类型
	private String terCouCode; // 终端国家代码
	private String tag9F14value;
	private String tag9F23value;
	private String tag9F07value;
	private String tag8Evalue;
	private String tag9F0Dvalue;
	private String tag9F0Evalue;
	private String tag9F0Fvalue;
	private String tag5F28value;
	private String tag9F46value;
	private String tag9F47value;
	private String tag9F48value;
	private String tag93value;
	private String tag5F25value;
	private String tag9F4Avalue;
	private String tag90value;
	private String tag92value;
	private String tag9F32value;
	private String tag8Fvalue; // 8F: 公钥认证索引
	private String tag5F30value;
	/**
	 * tag8Cvalue (CDOL1) decides which values getGACCommond appends and tag8Dvalue (CDOL2) does
	 * the same for doLoadEnd; several records can carry them and the last record read wins.
	 */
	private String tag8Cvalue;
	private String tag8Dvalue;
	private String tag9F49value; // 9F49: DDOL
	private String tag9F63value;
	private String tag9F08value;
	private DateFormat dfdate;

	private Object lockService = new Object();
	private Object lockMainThread = new Object();
	/**
	 * Grows in the order records are read, through getStaticData, and readSEforAuth returns it.
	 */
	private String staticData = ""; // 从READ RECORD应答返回的认证应用数据

	/**
	 * Set true by readSEforAuth and false by readSEforLoad before the read starts.
	 */
	boolean isDDA = false;
	/**
	 * Caller's data for INTERNAL AUTHENTICATE, placed after the fixed Lc of 04 by getIAData.
	 */
	private String vofDDOL;
	/**
	 * Context saved by initSystemParam and used for binding.
	 */
	private Context ctx;

	/**
	 * Closes the channel on the service chosen by flag; a false return is only logged, and an
	 * exception clears continueFlag but, unlike most steps here, is not rethrown.
	 */
	final void closeSEChannel() {
		boolean ret = false;
		LogUtil.v(TAG, "关闭SE通道");

		try {
			if (flag) {
				ret = serviceForBankTsm.closeSEChannel();

			} else {
				ret = serviceForBankApp.closeSEChannel();

			}
			if (ret) {
				LogUtil.v(TAG, "关闭SE通道成功");
			} else {
				LogUtil.v(TAG, "关闭SE通道失败");
			}

		} catch (NumberFormatException e) {
			continueFlag = false;
			LogUtil.e(TAG, "关闭SE通道失败", e);
		} catch (RemoteException e) {
			continueFlag = false;
			LogUtil.e(TAG, "关闭SE通道失败", e);
		}
	}

	/**
	 * Resets the per-transaction state before each read so no tag, reply or result from an earlier
	 * card reaches the new result; readSE calls it before copying parameters.
	 */
	private void clearTag() {
		tag9F07value = "";
		/**
		 * //5F20 持卡人姓名
		 */
		tag5F20value = "";
		tag9F61value = "";
		tag9F62value = "";
		tag5F24value = "";
		tag57value = "";
		/**
		 * AIP
		 */
		AFL = "";
		AIP = "";
		CVR = "";

		returnMsg = null;
		pdolmsg = null;
		returnMsg1 = null;
		returnMsg2 = null;
		returnMsg3 = null;
		returnMsg4 = null;
		returnMsg5 = null;
		returnMsg6 = null;
		returnMsg7 = null;
		returnMsg8 = null;
		returnMsg03 = null;
		returnMsg04 = null;

		tag9F1Fvalue = "";
		// tag5A值
		tag5Avalue = "";
		tag5F34value = "";
		tag8Evalue = "";
		tag9F0Dvalue = "";
		tag9F0Evalue = "";
		tag9F0Fvalue = "";
		tag5F28value = "";
		tag9F46value = "";
		tag9F47value = "";
		tag9F48value = "";
		tag93value = "";
		tag5F25value = "";
		tag9F4Avalue = "";
		tag90value = "";
		tag92value = "";
		tag9F32value = "";
		tag8Fvalue = "";
		tag5F30value = "";
		tag8Cvalue = "";
		tag8Dvalue = "";
		tag9F49value = "";
		tag9F63value = "";
		tag9F08value = "";
		tag9F14value = "";
		tag9F23value = "";
		TVR = "";
		byte1 = "";
		byte2 = "";
		byte3 = "";
		byte4 = "";
		byte5 = "";

		tag9F27value = "";
		tag9F36value = "";
		tag9F26value = "";
		// tag9F10 //发卡行应用数据
		tag9F10value = "";
		tag9F37value = "";
		// 9F4B //动态签名数据
		tag9F4Bvalue = "";
		authData = "";
		issuerScript = "";
		oriMsgId = "";
		scriptExeResult = "";
		failReasion = "";
		aId = "";
		balance = "";
		invokePartyCode = "";
		inamount = "";
		pbocOAM = "";
		pbocTCC = "";
		transType = "";
		terCouCode = "";
		pbocTVR = "";
		randomNumber = "";
		dealAmount = BigDecimal.ZERO;
		pattern = "000000000000";
		// A fresh builder and fresh result objects below mean a result returned by an earlier read
		// keeps its values.
		mStringBuilder = new StringBuilder();
		amount = BigDecimal.ZERO;
		readSEforLoadRTN = new ReadCardforLoadRTN();
		handleScriptRTN = new HandleScriptforLoadRTN();
		readSEforAuthRTN = new ReadCardforAuthRTN();
		staticData = "";
		vofDDOL = "";
	}

	/**
	 * Builds and sends the completion command: the header comes from the ENDAC resources, and the
	 * data holds one value for each tag name found in CDOL2, in this method's fixed order rather
	 * than the CDOL2 order.
	 */
	final void doLoadEnd() throws RemoteException {
		LogUtil.v(TAG, "交易结束处理");
		StringBuffer mStringBuffer = new StringBuffer();
		mStringBuffer.append(getResourcesValue(R.string.ENDACCLA, "ENDACCLA"));
		mStringBuffer.append(getResourcesValue(R.string.ENDACINS, "ENDACINS"));
		mStringBuffer.append(getResourcesValue(R.string.ENDACP1, "ENDACP1"));
		mStringBuffer.append(getResourcesValue(R.string.ENDACP2, "ENDACP2"));

		StringBuffer mStringBufferTmp = new StringBuffer();
		// For 8A the last four hex characters of authData are taken, so authData must hold at
		// least two bytes when CDOL2 lists 8A.
		if (tag8Dvalue.contains(getResourcesValue(R.string.tag8A, "tag8A"))) {
			mStringBufferTmp.append(authData.substring(authData.length() - 4));
		}

		if (tag8Dvalue
				.contains(getResourcesValue(R.string.tag9F02, "tag9F02"))) {
			mStringBufferTmp.append(inamount);
		}

		if (tag8Dvalue
				.contains(getResourcesValue(R.string.tag9F03, "tag9F03"))) {
			mStringBufferTmp.append(getResourcesValue(R.string.tag9F03value,
					"tag9F03value"));
		}
		if (tag8Dvalue
				.contains(getResourcesValue(R.string.tag9F1A, "tag9F1A"))) {
			mStringBufferTmp.append(getResourcesValue(R.string.tag9F1Avalue,
					"tag9F1Avalue"));
		}

		if (tag8Dvalue.contains(getResourcesValue(R.string.tag95, "tag95"))) {
			// TVR is rebuilt from the separate bytes, so a "C0" that externalAuth put into byte5
			// shows up here.
			mStringBufferTmp.append(byte1 + "" + byte2 + byte3 + byte4 + byte5);

		}

		if (tag8Dvalue
				.contains(getResourcesValue(R.string.tag5F2A, "tag5F2A"))) {
			mStringBufferTmp.append(getResourcesValue(R.string.tag5F2Avalue,
					"tag5F2Avalue"));
		}
		// The first six characters of yyMMddHHmmss give yyMMdd for 9A and the remaining six give
		// HHmmss for 9F21.
		dfdate = new SimpleDateFormat("yyMMddHHmmss");

		if (tag8Dvalue.contains(getResourcesValue(R.string.tag9A, "tag9A"))) {
			mStringBufferTmp.append(dfdate.format(transDate).substring(0, 6));
		}

		if (tag8Dvalue.contains(getResourcesValue(R.string.tag9C, "tag9C"))) {
			mStringBufferTmp.append(getResourcesValue(R.string.tag9Cvalue,
					"tag9Cvalue"));
		}
		if (tag8Dvalue
				.contains(getResourcesValue(R.string.tag9F37, "tag9F37"))) {
			// 9F37 always uses the randomNumber passed in by the caller, so the card sees the same
			// number as in GPO and GENERATE AC.
			tag9F37value = randomNumber;
			mStringBufferTmp.append(tag9F37value);
		}

		if (tag8Dvalue
				.contains(getResourcesValue(R.string.tag9F21, "tag9F21"))) {
			mStringBufferTmp.append(dfdate.format(transDate).substring(6));
		}
		if (tag8Dvalue
				.contains(getResourcesValue(R.string.tag9F4E, "tag9F4E"))) {
			mStringBufferTmp.append(getResourcesValue(R.string.tag9F4Evalue,
					"tag9F4Evalue"));
		}

		// Lc is the data length in bytes as hex, padded to two characters: 58 hex characters give
		// 29 bytes, written "1d".
		StringBuffer buffer = new StringBuffer();
		if (Integer.toHexString(mStringBufferTmp.length() / 2).length() == 1) {
			buffer.append("0");
			buffer.append(Integer.toHexString(mStringBufferTmp.length() / 2));
		} else {
			buffer.append(Integer.toHexString(mStringBufferTmp.length() / 2));
		}
		mStringBuffer.append(buffer.toString());
		mStringBuffer.append(mStringBufferTmp);
		// The closing "00" is Le, asking the card for all available reply data.
		mStringBuffer.append("00");
		LogUtil.v(TAG, "交易结束处理指令:" + mStringBuffer.toString());
		try {

			if (flag) {

				returnMsg7 = serviceForBankTsm
						.sendAPDU(HexUtil
								.bytesFromHexStringNoBlank(mStringBuffer.toString()));

			} else {
				returnMsg7 = serviceForBankApp.sendAPDU(HexUtil
						.bytesFromHexStringNoBlank(mStringBuffer.toString()));
			}

			LogUtil.v(TAG, "交易结束处理指令反馈内容：" + HexUtil.toHexString(returnMsg7));
			// A reply of two bytes or fewer carries at most a status word, so it is treated as a
			// failure.
			if (returnMsg7.length <= 2) {
				LogUtil.v(TAG, "交易结束处理指令反馈失败,指令反馈为空");
				continueFlag = false;
				failReasion = "交易结束处理指令反馈为空。";
			}

		} catch (NumberFormatException e) {
			continueFlag = false;
			LogUtil.e(TAG, "发送交易结束指令异常", e);
			failReasion = "发送交易结束指令异常";
			throw e;
		} catch (RemoteException e) {
			continueFlag = false;
			LogUtil.e(TAG, "发送交易结束指令异常", e);
			failReasion = "发送交易结束指令异常";
			throw e;
		}

	}

	/**
	 * Splits issuerScript into commands, sends them in order and records "0" or "1" in
	 * scriptExeResult; a format error sets "1" and returns before anything is sent.
	 */
	final void exeCardBankScript() throws RemoteException {
		LogUtil.v(TAG, "执行发卡行脚本");
		List<String> scriptEec = new ArrayList();
		String scriptTmp = issuerScript;
		// Anything before the first "86" is skipped; a script without one is rejected.
		int index = scriptTmp.indexOf("86");
		if (index < 0) {
			scriptExeResult = "1";
			LogUtil.v(TAG, "发卡行脚本格式错误");
			continueFlag = false;
			failReasion = "发卡行脚本格式错误。";
			return;
		}
		// Each pass reads a one-byte length after the two tag characters and takes that many bytes
		// as a command. For "8604AABBCCDD8602EEFF": index 0, len 4, end 12 gives "AABBCCDD"; index
		// 12, len 2, end 20 gives "EEFF"; index 20 ends the loop. The tag characters at each later
		// index are not checked.
		while (index < issuerScript.length()) {
			if (index + 4 > scriptTmp.length()) {
				scriptExeResult = "1";
				LogUtil.v(TAG, "发卡行脚本格式错误");
				continueFlag = false;
				failReasion = "发卡行脚本格式错误。";
				return;
			}
			int len = Integer.parseInt(
					scriptTmp.substring(index + 2, index + 4), 16);
			int end = index + 4 + len * 2;
			// A length that runs past the end of the script rejects the whole script, so no
			// partial command is sent.
			if (len < 0 || end > scriptTmp.length()) {
				scriptExeResult = "1";
				LogUtil.v(TAG, "发卡行脚本格式错误");
				continueFlag = false;
				failReasion = "发卡行脚本格式错误。";
				return;
			}
			String scriptExe = scriptTmp.substring(index + 4, end);
			scriptEec.add(scriptExe);
			index = end;
		}
		try {

			// The result starts at "0" and becomes "1" on the first command not answered with
			// exactly 9000, which also stops the remaining commands.
			scriptExeResult = "0";
			for (int i = 0; i < scriptEec.size(); i++) {
				byte[] scriptResponse;
				if (flag) {
					scriptResponse = serviceForBankTsm.sendAPDU(HexUtil
							.bytesFromHexStringNoBlank(scriptEec.get(i)));

				} else {
					scriptResponse = serviceForBankApp.sendAPDU(HexUtil
							.bytesFromHexStringNoBlank(scriptEec.get(i)));

				}
				String strResponse = HexUtil.toHexStringNoBlank(scriptResponse);
				LogUtil.v(TAG, "执行发卡行脚本命令" + scriptEec.get(i) + "反馈内容："
						+ strResponse);
				if (scriptResponse.length != 0 && scriptResponse != null) {
					if ("9000".equals(strResponse)) {
						LogUtil.v(TAG, "执行发卡行脚本命令" + scriptEec.get(i) + "反馈成功");

					} else {
						scriptExeResult = "1";
						LogUtil.v(TAG, "执行脚本命令反馈失败");
						continueFlag = false;
						failReasion = "执行脚本命令反馈失败。";
						break;
					}
				} else {
					// An empty reply stops the loop and marks failure through continueFlag and
					// failReasion.
					LogUtil.v(TAG, "执行发卡行脚本命令" + scriptEec.get(i) + "反馈为空");
					continueFlag = false;
					failReasion = "执行发卡行脚本命令反馈为空。";
					break;
				}
			}
		} catch (NumberFormatException e) {
			continueFlag = false;
			LogUtil.e(TAG, "执行脚本命令失败", e);
			failReasion = "执行脚本命令失败";
			throw e;
		} catch (RemoteException e) {
			continueFlag = false;
			LogUtil.e(TAG, "执行脚本命令失败", e);
			failReasion = "执行脚本命令失败";
			throw e;
		}

	}

	/**
	 * Sends EXTERNAL AUTHENTICATE as the resource header, Lc and authData with no Le; a reply
	 * other than 9000 marks the TVR's last byte and fails the step.
	 */
	final void externalAuth() throws RemoteException {
		LogUtil.v(TAG, "外部认证");
		StringBuffer strBuffer = new StringBuffer();
		/**
		 * 外部认证指令
		 */
		strBuffer.append(getResourcesValue(R.string.externalAuth,
				"externalAuth"));
		StringBuffer buffer = new StringBuffer();
		// Lc example: twenty hex characters of authData are ten bytes, hex "a", padded to "0a".
		if (Integer.toHexString(authData.length() / 2).length() == 1) {
			buffer.append("0");
			buffer.append(Integer.toHexString(authData.length() / 2));
		} else {
			buffer.append(Integer.toHexString(authData.length() / 2));
		}
		strBuffer.append(buffer.toString());
		strBuffer.append(authData);
		LogUtil.v(TAG, "外部认证指令：" + strBuffer.toString());

		try {
			byte[] authResponse;
			if (flag) {
				authResponse = serviceForBankTsm.sendAPDU(HexUtil
						.bytesFromHexStringNoBlank(strBuffer.toString()));

			} else {
				authResponse = serviceForBankApp.sendAPDU(HexUtil
						.bytesFromHexStringNoBlank(strBuffer.toString()));

			}

			if (authResponse.length != 0 && authResponse != null) {
				String strResponse = HexUtil.toHexStringNoBlank(authResponse);
				// The whole reply must be exactly the status word 9000; any data before it counts
				// as failure.
				if (!"9000".equals(strResponse)) {
					byte5 = "C0";
					// On failure the TVR's last byte becomes "C0", e.g. "8010040880" becomes
					// "80100408C0".
					TVR = TVR.substring(0, TVR.length() - 2);
					TVR = TVR + byte5;
					LogUtil.v(TAG, "外部认证指令反馈失败，反馈内容：" + strResponse);
					continueFlag = false;
					failReasion = "外部认证指令反馈失败。";

				} else {
					LogUtil.v(TAG, "外部认证成功");
				}
			} else {
				LogUtil.v(TAG, "外部认证指令反馈为空，外部认证失败");
				byte5 = "C0";
				TVR = TVR.substring(TVR.length() - 2);
				TVR = TVR + byte5;
				continueFlag = false;
				failReasion = "外部认证指令反馈为空。";
			}

		} catch (NumberFormatException e) {
			continueFlag = false;
			LogUtil.e(TAG, "外部认证异常", e);
			failReasion = "外部认证异常";
			throw e;
		} catch (RemoteException e) {
			continueFlag = false;
			LogUtil.e(TAG, "外部认证异常", e);
			failReasion = "外部认证异常";
			throw e;
		}

	}

	/**
	 * Reads the balance with GET DATA for tag 9F79 and stores it as twelve digits in balance.
	 */
	final void getBalance() throws RemoteException {
		LogUtil.v(TAG, "查询电子现金余额");
		byte[] myReadMsg = null;
		try {

			StringBuffer buffer = new StringBuffer();
			buffer.append("80");
			buffer.append("CA");
			buffer.append("9F");
			buffer.append("79");
			buffer.append("00");
			LogUtil.v(TAG, "指令:" + buffer.toString());
			myReadMsg = HexUtil.bytesFromHexStringNoBlank(buffer.toString());
		} catch (Exception e) {
			continueFlag = false;
			failReasion = "查询电子现金余额失败";
			LogUtil.e(TAG, failReasion, e);
		}
		try {

			byte[] tempmyReadMsg = null;
			if (flag) {
				tempmyReadMsg = serviceForBankTsm.sendAPDU(myReadMsg);

			} else {
				tempmyReadMsg = serviceForBankApp.sendAPDU(myReadMsg);

			}
			String readIcReturnMsg = HexUtil.toHexStringNoBlank(tempmyReadMsg);
			LogUtil.v(TAG, "电子现金余额指令反馈内容：" + readIcReturnMsg);
			// More than four hex characters means the reply carries data in front of the status
			// word.
			if (readIcReturnMsg.length() > 4) {

				LogUtil.v(TAG, "电子现金余额指令响应成功");
				// BalanceUtil turns the reply into decimal text, which is scaled by 100 and
				// padded; for example "12.34" becomes 1234.00 and then "000000001234".
				String tmpBalance = BalanceUtil.getStrBalance(HexUtil
						.bytesFromHexStringNoBlank(readIcReturnMsg));
				df = new DecimalFormat(pattern);
				BigDecimal tmpamamount = new BigDecimal(tmpBalance);
				BigDecimal ex2 = new BigDecimal("100");
				tmpamamount = tmpamamount.multiply(ex2);
				balance = df.format(tmpamamount).toString();

			} else {
				LogUtil.v(TAG, "电子现金余额指令响应失败");
				continueFlag = false;
				failReasion = "电子现金余额指令反馈失败";
				// On failure balance is still set to twelve zeros, so the load result always
				// receives a number.
				balance = "000000000000";
			}

		} catch (Exception e) {
			continueFlag = false;
			failReasion = "发送查询电子现金余额指令异常";
			LogUtil.e(TAG, failReasion, e);
			throw e;
		}

	}

	/**
	 * Returns the value of a one-byte-tag TLV reply with the trailing two-byte status word
	 * removed; exceptions from too-short input clear continueFlag and are rethrown.
	 */
	private String getCommandResValue(String st) {
		String strValue = null;
		String tmp = null;
		try {

			strValue = st;
			int wholeLength = strValue.length();
			// The second byte tells how long the length field is: "81" and "82" add one or two
			// length bytes, otherwise it is the length itself. For "7003AABBCC9000" the value
			// starts at 4 and ends at 14 - 4, giving "AABBCC".
			tmp = strValue.substring(2, 4);
			if (tmp.equals("81")) {
				strValue = strValue
						.substring(6, wholeLength - 2 - 2);

			} else if (tmp.equals("82")) {
				strValue = strValue
						.substring(8, wholeLength - 2 - 2);

			} else {
				strValue = strValue
						.substring(4, wholeLength - 2 - 2);
			}

			return strValue;

		} catch (Exception e) {
			continueFlag = false;
			LogUtil.e(TAG, "获取指令响应数据异常", e);
			throw e;
		}

	}

	/**
	 * Builds the first GENERATE AC command: resource header, Lc, one value for each tag name found
	 * in CDOL1 (8C) in this method's fixed order, then Le "00".
	 */
	final String getGACCommond() {
		LogUtil.v(TAG, "根据卡片风险管理数据对象列表1 CDOL1 [8C]组织GENERATE AC 指令");
		StringBuffer CommandBuffer = new StringBuffer();
		CommandBuffer.append(getResourcesValue(R.string.ACCLA, "ACCLA"));
		CommandBuffer.append(getResourcesValue(R.string.ACINS, "ACINS"));
		CommandBuffer.append(getResourcesValue(R.string.ACP1, "ACP1"));
		CommandBuffer.append(getResourcesValue(R.string.ACP2, "ACP2"));

		StringBuffer mStringBuffer = new StringBuffer();

		LogUtil.v(TAG, "卡片风险管理数据对象列表1 CDOL1 [8C]的值：" + tag8Cvalue);
		// With no CDOL1 the data is empty, so the command carries Lc "00" and no data.
		if (tag8Cvalue != null) {
			if (tag8Cvalue
					.contains(getResourcesValue(R.string.tag9F02, "tag9F02"))) {
				mStringBuffer.append(inamount);
			}
			if (tag8Cvalue
					.contains(getResourcesValue(R.string.tag9F03, "tag9F03"))) {
				mStringBuffer.append(getResourcesValue(R.string.tag9F03value,
						"tag9F03value"));
			}
			if (tag8Cvalue.contains(getResourcesValue(R.string.tag9F1A,
					"tag9F1A"))) {
				mStringBuffer.append(getResourcesValue(R.string.tag9F1Avalue,
						"tag9F1Avalue"));
			}

			// Unlike doLoadEnd, tag 95 here takes the TVR string as parseTag95 returned it.
			if (tag8Cvalue.contains(getResourcesValue(R.string.tag95, "tag95"))) {
				mStringBuffer.append(TVR);
			}

			if (tag8Cvalue.contains(getResourcesValue(R.string.tag5F2A,
					"tag5F2A"))) {
				mStringBuffer.append(getResourcesValue(R.string.tag5F2Avalue,
						"tag5F2Avalue"));
			}

			if (tag8Cvalue.contains(getResourcesValue(R.string.tag9A, "tag9A"))) {
				// dfdate is replaced only when 9A is listed; the 9F21 branch below formats with
				// whatever dfdate holds at that point.
				dfdate = new SimpleDateFormat("yyMMddHHmmss");
				mStringBuffer
						.append(dfdate.format(transDate).substring(0, 6));
			}

			if (tag8Cvalue.contains(getResourcesValue(R.string.tag9C, "tag9C"))) {
				mStringBuffer.append(getResourcesValue(R.string.tag9Cvalue,
						"tag9Cvalue"));
			}
			if (tag8Cvalue.contains(getResourcesValue(R.string.tag9F37,
					"tag9F37"))) {
				tag9F37value = randomNumber;
				mStringBuffer.append(tag9F37value);
			}

			if (tag8Cvalue.contains(getResourcesValue(R.string.tag9F21,
					"tag9F21"))) {
				mStringBuffer.append(dfdate.format(transDate).substring(6));
			}
			if (tag8Cvalue.contains(getResourcesValue(R.string.tag9F4E,
					"tag9F4E"))) {
				mStringBuffer.append(getResourcesValue(R.string.tag9F4Evalue,
						"tag9F4Evalue"));
			}
		}

		// Lc is the data length in bytes as two hex characters; 76 hex characters give 38 bytes,
		// written "26".
		StringBuffer buffer = new StringBuffer();
		if (Integer
				.toHexString(mStringBuffer.toString().length() / 2).length() == 1) {
			buffer.append("0");
			buffer.append(Integer.toHexString(mStringBuffer.toString().length() / 2));
		} else {
			buffer.append(Integer.toHexString(mStringBuffer.toString().length() / 2));
		}
		CommandBuffer.append(buffer.toString());
		CommandBuffer.append(mStringBuffer);
		CommandBuffer.append("00");
		LogUtil.v(TAG, "GENERATE AC 指令：" + CommandBuffer.toString());
		return CommandBuffer.toString();
	}

	/**
	 * Builds the GPO command from the tag names in mPdol: the values go inside the template named
	 * by the PDOLTag resource, with its own length, and the outer Lc covers that template.
	 */
	final byte[] getGPOData(List<String> mPdol) {
		LogUtil.v(TAG, "根据PDOL数据包含内容组织GPO指令");
		StringBuffer CommandBuffer = new StringBuffer();
		CommandBuffer.append(getResourcesValue(R.string.GPOCLA, "GPOCLA"));
		CommandBuffer.append(getResourcesValue(R.string.GPOINS, "GPOINS"));
		CommandBuffer.append(getResourcesValue(R.string.GPOP1, "GPOP1"));
		CommandBuffer.append(getResourcesValue(R.string.GPOP2, "GPOP2"));
		StringBuffer tmp = new StringBuffer();
		if (mPdol != null) {
			StringBuffer mStringBuffer = new StringBuffer();
			// Values are appended in list order, and a name matching none of the branches adds
			// nothing.
			for (int i = 0; i < mPdol.size(); i++) {
				String pdol = mPdol.get(i);

				if (getResourcesValue(R.string.tag9F66, "tag9F66").equals(pdol)) {
					mStringBuffer.append(getResourcesValue(
							R.string.tag9F66value, "tag9F66value"));

				} else if (getResourcesValue(R.string.tag9F7A, "tag9F7A").equals(pdol)) {
					mStringBuffer.append(getResourcesValue(
							R.string.tag9F7Avalue, "tag9F7Avalue"));

				} else if (getResourcesValue(R.string.tag9F7B, "tag9F7B").equals(pdol)) {
					mStringBuffer.append(getResourcesValue(
							R.string.tag9F7Bvalue, "tag9F7Bvalue"));

				} else if (getResourcesValue(R.string.tag9F02, "tag9F02").equals(pdol)) {
					mStringBuffer.append(inamount);

				} else if (getResourcesValue(R.string.tag9F03, "tag9F03").equals(pdol)) {
					mStringBuffer.append(getResourcesValue(
							R.string.tag9F03value, "tag9F03value"));

				} else if (getResourcesValue(R.string.tag9F1A, "tag9F1A").equals(pdol)) {
					mStringBuffer.append(getResourcesValue(
							R.string.tag9F1Avalue, "tag9F1Avalue"));

				} else if (getResourcesValue(R.string.tag95, "tag95").equals(pdol)) {
					// Tag 95 here comes from the tag95value resource, because parseTag95 has not
					// built the TVR when GPO is sent.
					mStringBuffer.append(getResourcesValue(R.string.tag95value,
							"tag95value"));

				} else if (getResourcesValue(R.string.tag5F2A, "tag5F2A").equals(
						pdol)) {
					mStringBuffer.append(getResourcesValue(
							R.string.tag5F2Avalue, "tag5F2Avalue"));

				} else if (getResourcesValue(R.string.tag9A, "tag9A").equals(pdol)) {
					// For GPO, 9A is formatted directly as yyMMdd.
					dfdate = new SimpleDateFormat("yyMMdd");
					mStringBuffer.append(dfdate.format(transDate));

				} else if (getResourcesValue(R.string.tag9C, "tag9C").equals(pdol)) {
					mStringBuffer.append(getResourcesValue(R.string.tag9Cvalue,
							"tag9Cvalue"));

				} else if (getResourcesValue(R.string.tag9F37, "tag9F37").equals(
						pdol)) {
					tag9F37value = randomNumber;
					mStringBuffer.append(tag9F37value);
				}

			}

			// The inner length counts only the values: 66 hex characters give 33 bytes, "21".
			StringBuffer buffer = new StringBuffer();
			if (Integer.toHexString(
					mStringBuffer.toString().length() / 2).length() == 1) {
				buffer.append("0");
				buffer.append(Integer.toHexString(mStringBuffer.toString()
						.length() / 2));
			} else {
				buffer.append(Integer.toHexString(mStringBuffer.toString()
						.length() / 2));
			}
			tmp.append(buffer.toString());

			// The outer Lc adds two bytes for the template tag and its length, so 33 bytes of
			// values give 35, "23".
			buffer = new StringBuffer();
			if (Integer.toHexString(
					mStringBuffer.toString().length() / 2 + 2).length() == 1) {
				buffer.append("0");
				buffer.append(Integer.toHexString(mStringBuffer.toString()
						.length() / 2 + 2));
			} else {
				buffer.append(Integer.toHexString(mStringBuffer.toString()
						.length() / 2 + 2));
			}
			CommandBuffer.append(buffer.toString());
			CommandBuffer.append(getResourcesValue(R.string.PDOLTag, "PDOLTag"));
			CommandBuffer.append(tmp);
			CommandBuffer.append(mStringBuffer);
		} else {
			// Without a PDOL an empty template is sent: Lc "02", the tag and length "00".
			CommandBuffer.append("02");
			CommandBuffer.append(getResourcesValue(R.string.PDOLTag, "PDOLTag"));
			CommandBuffer.append("00");
		}
		CommandBuffer.append("00");
		LogUtil.v(TAG, "GPO指令:" + CommandBuffer.toString());
		return HexUtil.bytesFromHexStringNoBlank(CommandBuffer.toString());
	}

	/**
	 * Builds INTERNAL AUTHENTICATE as 00 88 00 00, Lc 04, vofDDOL and Le 00; returns null if the
	 * hex conversion throws, after clearing continueFlag.
	 */
	final byte[] getIAData() {
		LogUtil.v(TAG, "根据不可预知数组织内部认证指令");
		byte[] gpoMsg = null;
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append("00");
			buffer.append("88");
			buffer.append("00");
			buffer.append("00");
			// Lc is fixed at 04, so the command matches its length only when vofDDOL holds exactly
			// eight hex characters.
			buffer.append("04");
			buffer.append(vofDDOL);
			buffer.append("00");
			LogUtil.v(TAG, "指令:" + buffer.toString());
			gpoMsg = HexUtil.bytesFromHexStringNoBlank(buffer.toString());
		} catch (Exception e) {
			continueFlag = false;
			failReasion = "组织内部认证指令失败";
			LogUtil.e(TAG, failReasion, e);
		}

		return gpoMsg;
	}

	/**
	 * Builds an XML-like parameter string from the tags read during the transaction; several
	 * entries, such as PbocOAM and PbocTCC, come from resources rather than the caller's
	 * parameters.
	 */
	private String getLoadReqMsg() {
		LogUtil.v(TAG, "测试信息：交易数据");
		StringBuffer buffer = new StringBuffer();
		buffer.append("<params>");
		buffer.append("<OriMsgId>");
		buffer.append("");
		buffer.append("</OriMsgId>");
		buffer.append("<Result>");
		buffer.append("");
		buffer.append("</Result>");

		/**
		 * PAN
		 */
		buffer.append("<PbocPAN>");
		buffer.append(tag5Avalue);
		buffer.append("</PbocPAN>");

		buffer.append("<PbocPANSN>");
		buffer.append(tag5F34value);
		buffer.append("</PbocPANSN>");

		buffer.append("<TransInMo>");
		buffer.append(getResourcesValue(R.string.TransInMo, "TransInMo"));
		buffer.append("</TransInMo>");

		buffer.append("<PbocAC>");
		buffer.append(tag9F26value);
		buffer.append("</PbocAC>");

		buffer.append("<PbocCID>");
		buffer.append(tag9F27value);
		buffer.append("</PbocCID>");

		buffer.append("<PbocIBAD>");
		buffer.append(tag9F10value);
		buffer.append("</PbocIBAD>");

		// df is created here because the balance formatting at the end of this method uses it.
		df = new DecimalFormat(pattern);
		buffer.append("<PbocAAM>");
		buffer.append(inamount);
		buffer.append("</PbocAAM>");

		buffer.append("<PbocOAM>");
		buffer.append(getResourcesValue(R.string.tag9F03value, "tag9F03value"));
		buffer.append("</PbocOAM>");

		buffer.append("<PbocTCC>");
		buffer.append(getResourcesValue(R.string.tag5F2Avalue, "tag5F2Avalue"));
		buffer.append("</PbocTCC>");

		dfdate = new SimpleDateFormat("yyMMdd");
		buffer.append("<TransDate>");
		buffer.append(dfdate.format(transDate));
		buffer.append("</TransDate>");

		buffer.append("<TransType>");
		buffer.append(getResourcesValue(R.string.tag9Cvalue, "tag9Cvalue"));
		buffer.append("</TransType>");

		buffer.append("<TerCouCode>");
		buffer.append(getResourcesValue(R.string.tag9F1Avalue, "tag9F1Avalue"));
		buffer.append("</TerCouCode>");

		buffer.append("<PbocTVR>");
		buffer.append(TVR);
		buffer.append("</PbocTVR>");

		buffer.append("<RandomNumber>");
		tag9F37value = randomNumber;
		buffer.append(tag9F37value);
		buffer.append("</RandomNumber>");

		buffer.append("<PbocAIP>");
		buffer.append(AIP);
		buffer.append("</PbocAIP>");

		buffer.append("<PbocATC>");
		buffer.append(tag9F36value);
		buffer.append("</PbocATC>");

		buffer.append("<TerIdenFac>");
		buffer.append(getResourcesValue(R.string.tag9F33value, "tag9F33value"));
		buffer.append("</TerIdenFac>");

		buffer.append("<TerType>");
		buffer.append(getResourcesValue(R.string.tag9F35value, "tag9F35value"));
		buffer.append("</TerType>");

		buffer.append("<AppVerNum>");
		buffer.append(getResourcesValue(R.string.appversion, "appversion"));
		buffer.append("</AppVerNum>");

		// balance must be decimal text here; new BigDecimal throws NumberFormatException on the
		// empty string clearTag leaves. The value is scaled by 100 and padded to twelve digits.
		BigDecimal tmpamamount = new BigDecimal(balance);
		BigDecimal ex2 = new BigDecimal("100");
		tmpamamount = tmpamamount.multiply(ex2);
		buffer.append("<PbocECBalance>");
		buffer.append(df.format(tmpamamount));
		buffer.append("</PbocECBalance>");
		buffer.append("</params>");
		LogUtil.v(TAG, buffer.toString());
		return buffer.toString();
	}

	/**
	 * Looks up a configured string through CommonUtils with both the resource id and the name;
	 * whatever CommonUtils returns for a missing entry is passed on unchanged.
	 */
	private static String getResourcesValue(int resid, String str) {
		new CommonUtils();
		String value = CommonUtils.getResourcesValue(resid, str);
		return value;
	}

	/**
	 * Adds a record body to the authentication data only while the record number is within the
	 * AFL's count of records used for authentication, counted from its first record. For example,
	 * with first record 02 and a count of 2, records 02 and 03 are added and 04 is not. A count of
	 * 0 adds nothing.
	 */
	private void getStaticData(String tmp, String tmpRecordNo, int tmpSFI) {
		if (Integer.parseInt(tmpRecordNo, 16) < firstRecord + tmpSFI) {
			if (tmpSFI > 0) {
				// The record goes through getCommandResValue, so only the record template's value
				// is added, without its tag, length or status word.
				staticData = staticData + getCommandResValue(tmp);
			}
		}

	}

	/**
	 * Looks in the SELECT reply kept by openchannel for a PDOL inside the A5 template and returns
	 * true when pdolmsg is set afterwards.
	 */
	final boolean hasPDOL() {
		LogUtil.v(TAG, "判断select指令响应中是否包含PDOL数据");
		boolean res = false;
		try {
			String selectReader;
			selectReader = HexUtil.toHexStringNoBlank(returnMsg);
			// The last four hex characters are the status word; everything before it is parsed as
			// TLV.
			String returMsgDate = selectReader.substring(selectReader.length() - 4);
			if ("9000".equals(returMsgDate)) {
				List<TlvNode> list = HexUtil.getNodes(selectReader);
				for (int i = 0; i < list.size(); i++) {
					if (getResourcesValue(R.string.tagA5, "tagA5").equals(
							TlvUtil.intToHexString(list.get(i).getTag()))) {
						List<TlvNode> list2 = list.get(i).getNodes();
						for (int k = 0; k < list2.size(); k++) {
							if (getResourcesValue(R.string.tag9F38, "tag9F38")
									.equals(TlvUtil.intToHexString(list2.get(k)
											.getTag()))) {
								String value = TlvUtil.toHexString(
										list2.get(k).getValue(), 0,
										list2.get(k).length);
								pdolmsg = HexUtil.bytesFromHexStringNoBlank(value);
								LogUtil.v(TAG, "PDOL数据" + HexUtil.toHexString(pdolmsg));
								// The break leaves only the inner search; other A5 nodes would
								// still be searched.
								break;
							}
						}
					}
				}

			} else if ("6A81".equals(returMsgDate)) {
				LogUtil.v(TAG, "select指令响应结果为6A81，卡片被锁或命令不支持");
				continueFlag = false;
				failReasion = "select指令反馈卡片被锁或命令不支持";
			} else if ("6A82".equals(returMsgDate)) {
				LogUtil.v(TAG, "select指令响应结果为6A82，所选的文件未找到");
				failReasion = "select指令反馈所选的文件未找到";
				continueFlag = false;
			} else if ("6283".equals(returMsgDate)) {
				LogUtil.v(TAG, "select指令响应结果为6283，选择文件无效");
				failReasion = "select指令反馈选择文件无效";
				continueFlag = false;
			} else {
				// Status words other than the three listed above are only logged and leave
				// continueFlag unchanged.
				LogUtil.v(TAG, "select指令响应失败，响应结果为：" + selectReader);
			}
			// The answer rests on pdolmsg, so a PDOL stored earlier in the transaction, for
			// example by reSendSelect, also yields true.
			if (pdolmsg == null) {
				LogUtil.v(TAG, "select指令响应中不包含PDOL数据");

			} else {
				res = true;
			}
		} catch (NumberFormatException e) {
			LogUtil.e(TAG, "解析PDOL数据失败", e);
			continueFlag = false;
		} catch (Exception e) {
			// Any parsing error, including a null or too-short reply, clears continueFlag and
			// returns false instead of throwing.
			LogUtil.e(TAG, "解析PDOL数据失败", e);
			continueFlag = false;
		}

		return res;
	}

	/**
	 * Sends the INTERNAL AUTHENTICATE command built by getIAData and keeps the response template's
	 * value as tag 9F4B, which readSEforAuth returns as DSD.
	 */
	final void internalAuth(byte[] b) throws RemoteException {
		LogUtil.v(TAG, "发送内部认证指令");
		try {
			if (flag) {
				returnMsg8 = serviceForBankTsm.sendAPDU(b);

			} else {
				returnMsg8 = serviceForBankApp.sendAPDU(b);
			}
			String strResponse = HexUtil.toHexStringNoBlank(returnMsg8);
			LogUtil.v(TAG, "内部认证指令反馈内容：" + strResponse);

			// More than four hex characters means data precedes the status word; the status word
			// itself is not checked.
			if (strResponse.length() > 4) {
				LogUtil.v(TAG, "内部认证指令响应成功");
				tag9F4Bvalue = getCommandResValue(strResponse);
				LogUtil.v(TAG, "动态签名结果9F4B=" + tag9F4Bvalue);

			} else {
				LogUtil.v(TAG, "内部认证指令响应失败");
				continueFlag = false;
				failReasion = "内部认证指令反馈失败";
			}
		} catch (RemoteException e) {
			continueFlag = false;
			LogUtil.e(TAG, "发送内部认证指令异常", e);
			throw e;
		}

	}

	/**
	 * Opens the channel with the AID through the chosen service; the reply, stored in returnMsg,
	 * is the SELECT reply that hasPDOL later parses.
	 */
	final boolean openchannel() {
		LogUtil.v(TAG, "打开SE通道开始,同时发送select指令");
		boolean res = false;
		try {
			if (flag) {
				LogUtil.v(TAG, "flag = " + flag);
				returnMsg = serviceForBankTsm.openSEChannel(HexUtil
						.bytesFromHexStringNoBlank(aId));

			} else {
				LogUtil.v(TAG, "flag = " + flag);
				returnMsg = serviceForBankApp.openSEChannel(HexUtil
						.bytesFromHexStringNoBlank(aId));

			}
			// A null or empty reply returns false without touching continueFlag; only exceptions
			// clear it.
			if (returnMsg != null && returnMsg.length != 0) {
				LogUtil.v(TAG, "打开SE通道成功");
				LogUtil.v(TAG, "select指令响应内容：" + HexUtil.toHexString(returnMsg));
				res = true;
			} else {

				LogUtil.v(TAG, "打开SE通道失败");
				res = false;
			}
		} catch (NumberFormatException e) {
			LogUtil.e(TAG, "打开SE通道失败", e);
			continueFlag = false;
		} catch (RemoteException e) {
			LogUtil.e(TAG, "打开SE通道失败", e);
			continueFlag = false;
		}
		return res;

	}

	/**
	 * 获得终端验证结果
	 * 
	 * @return
	 * @throws RemoteException
	 */
	final String parseTag95() throws RemoteException {

		// Builds the five TVR bytes: byte 1 is fixed at 80, byte 2 is computed from the card data
		// and a GET DATA for the last online ATC, and bytes 3 to 5 are fixed at 04, 08 and 80.
		LogUtil.v(TAG, "获得终端验证结果");
		StringBuffer mStringBuffer = new StringBuffer();

		/**
		 * 终端验证结果第一个字节 ‘80’ 脱机数据认证没有被执行
		 */
		byte1 = "80";
		LogUtil.v(TAG, "终端验证结果字节1：" + byte1);
		mStringBuffer.append(byte1);

		int tvr2 = 0x00;
		// Bit 0x80 of byte 2 is set when the card's 9F08 differs from the configured app version,
		// including when 9F08 was never read.
		if (!getResourcesValue(R.string.appversion, "appversion").equals(tag9F08value)) {
			tvr2 = tvr2 | 0x80;
		}
		// The value read from the card is overwritten with "FFC0" before the test, so its third
		// character 'C' is above '8' and bit 0x10 is always set.
		tag9F07value = "FFC0";
		if (tag9F07value.charAt(2) > '8') {
			tvr2 = tvr2 | 0x10;
		}
		try {
			LogUtil.v(TAG, "终端发送取数据（GET DATA）命令80CA9F1300"
					+ "读取卡片中的上次联机ATC寄存器值");
			if (flag) {
				returnMsg5 = serviceForBankTsm.sendAPDU(HexUtil
						.bytesFromHexStringNoBlank("80CA9F1300"));

			} else {
				returnMsg5 = serviceForBankApp.sendAPDU(HexUtil
						.bytesFromHexStringNoBlank("80CA9F1300"));

			}
		} catch (NumberFormatException e) {
			continueFlag = false;
			LogUtil.e(TAG, "终端发送取数据（GET DATA）命令" + "读取卡片中的上次联机ATC寄存器值", e);
			throw e;
		} catch (RemoteException e) {
			continueFlag = false;
			LogUtil.e(TAG, "终端发送取数据（GET DATA）命令" + "读取卡片中的上次联机ATC寄存器值", e);
			throw e;
		}
		// The reply must be longer than a status word; a shorter reply fails the step but the TVR
		// is still built without bit 0x08.
		if (returnMsg5.length > 2) {
			String atcStr = HexUtil.toHexStringNoBlank(returnMsg5);
			LogUtil.v(TAG, "卡片中的上次联机ATC寄存器值" + atcStr);
			// The reply is 9F13, its length and the 2-byte value, then the status word: a value of
			// "0000" (no online transaction yet) sets bit 0x08.
			if ("0000".equals(atcStr.substring(6, 10))) {
				tvr2 = tvr2 | 0x08;
			}

		} else {
			LogUtil.v(TAG, "终端发送取数据（GET DATA）命令读取卡片中的上次联机ATC寄存器值"
					+ "失败，返回值为空");
			continueFlag = false;
			failReasion = "GET DATA指令读取上次联机ATC寄存器值为空。";
		}

		// Byte 2 is padded to two hex characters. Example: differing versions plus a last online
		// ATC of 0000 give 0x80 | 0x10 | 0x08 = 0x98, so the TVR becomes "8098040880".
		StringBuffer b2 = new StringBuffer();
		if (Integer.toHexString(tvr2).length() == 1) {
			b2.append("0");
			b2.append(Integer.toHexString(tvr2));
		} else {
			b2.append(Integer.toHexString(tvr2));
		}
		byte2 = b2.toString();
		LogUtil.v(TAG, "终端验证结果字节2：" + byte2);
		mStringBuffer.append(byte2);

		byte3 = "04";
		LogUtil.v(TAG, "终端验证结果字节3：" + byte3);
		mStringBuffer.append(byte3);

		byte4 = "08";
		LogUtil.v(TAG, "终端验证结果字节4：" + byte4);
		mStringBuffer.append(byte4);
		byte5 = "80";
		LogUtil.v(TAG, "终端验证结果字节5：" + byte5);
		mStringBuffer.append(byte5);

		LogUtil.v(TAG, "终端验证结果：" + mStringBuffer.toString());
		return mStringBuffer.toString();
	}

	/**
	 * Turns the PDOL bytes into a list of the tag names this class can fill, or null when there is
	 * no PDOL, which getGPOData answers with an empty template.
	 */
	final List<String> pasePdol() {
		LogUtil.v(TAG, "解析PDOL数据");
		List<String> mPdol = null;
		if (pdolmsg != null) {
			mPdol = new ArrayList<String>();
			// 求出pdol请求的数据
			String selectReader = HexUtil.toHexStringNoBlank(pdolmsg);
			if (selectReader.contains(getResourcesValue(R.string.tag9F66,
					"tag9F66"))) {
				LogUtil.v(TAG, "PDOL数据包含9F66：" + "终端交易属性");
				mPdol.add(getResourcesValue(R.string.tag9F66, "tag9F66"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag9F7A,
					"tag9F7A"))) {
				LogUtil.v(TAG, "PDOL数据包含9F7A：" + "电子现金终端支持指示器");
				mPdol.add(getResourcesValue(R.string.tag9F7A, "tag9F7A"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag9F7B,
					"tag9F7B"))) {
				LogUtil.v(TAG, "PDOL数据包含9F7B：" + "电子现金终端交易限额");
				mPdol.add(getResourcesValue(R.string.tag9F7B, "tag9F7B"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag9F02,
					"tag9F02"))) {
				LogUtil.v(TAG, "PDOL数据包含9F02：" + "授权金额");
				mPdol.add(getResourcesValue(R.string.tag9F02, "tag9F02"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag9F03,
					"tag9F03"))) {
				LogUtil.v(TAG, "PDOL数据包含9F03：" + "其它金额");
				mPdol.add(getResourcesValue(R.string.tag9F03, "tag9F03"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag9F1A,
					"tag9F1A"))) {
				LogUtil.v(TAG, "PDOL数据包含9F1A：" + "终端国家代码");
				mPdol.add(getResourcesValue(R.string.tag9F1A, "tag9F1A"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag95, "tag95"))) {
				LogUtil.v(TAG, "PDOL数据包含95：" + "终端验证结果");
				mPdol.add(getResourcesValue(R.string.tag95, "tag95"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag5F2A,
					"tag5F2A"))) {
				LogUtil.v(TAG, "PDOL数据包含5F2A：" + "交易货币代码");
				mPdol.add(getResourcesValue(R.string.tag5F2A, "tag5F2A"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag9A, "tag9A"))) {
				LogUtil.v(TAG, "PDOL数据包含9A：" + "交易日期");
				mPdol.add(getResourcesValue(R.string.tag9A, "tag9A"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag9C, "tag9C"))) {
				LogUtil.v(TAG, "PDOL数据包含9C：" + "交易类型");
				mPdol.add(getResourcesValue(R.string.tag9C, "tag9C"));
			}
			if (selectReader.contains(getResourcesValue(R.string.tag9F37,
					"tag9F37"))) {
				LogUtil.v(TAG, "PDOL数据包含9F37：" + "终端不可预知数据");
				mPdol.add(getResourcesValue(R.string.tag9F37, "tag9F37"));
			}

		} else {
			LogUtil.v(TAG, "PDOL==null");
		}
		return mPdol;

	}

	/**
	 * Sends the configured SELECT command again as a plain APDU and takes the PDOL from the A5
	 * template of its reply into pdolmsg.
	 */
	final void reSendSelect() {

		LogUtil.v(TAG, "重发select指令获得PDOL数据");
		try {
			if (flag) {
				returnMsg1 = serviceForBankTsm.sendAPDU(HexUtil
						.bytesFromHexStringNoBlank(getResourcesValue(
								R.string.selectcmd, "selectcmd")));

			} else {
				returnMsg1 = serviceForBankApp.sendAPDU(HexUtil
						.bytesFromHexStringNoBlank(getResourcesValue(
								R.string.selectcmd, "selectcmd")));

			}
			// A reply of two bytes or fewer fails the step; when no 9F38 is found pdolmsg keeps
			// its previous value.
			if (returnMsg1.length > 2) {
				LogUtil.v(TAG, "重发select指令响应成功");

				LogUtil.v(TAG, "select指令响应内容:" + HexUtil.toHexString(returnMsg1));

				List<TlvNode> list = HexUtil.getNodes(HexUtil.toHexStringNoBlank(returnMsg1));
				for (int i = 0; i < list.size(); i++) {

					if (getResourcesValue(R.string.tagA5, "tagA5").equals(
							TlvUtil.intToHexString(list.get(i).getTag()))) {
						List<TlvNode> list2 = list.get(i).getNodes();
						for (int k = 0; k < list2.size(); k++) {
							if (getResourcesValue(R.string.tag9F38, "tag9F38")
									.equals(TlvUtil.intToHexString(list2.get(k)
											.getTag()))) {
								String value = TlvUtil.toHexString(
										list2.get(k).getValue(), 0,
										list2.get(k).length);
								pdolmsg = HexUtil.bytesFromHexStringNoBlank(value);
								break;
							}
						}
					}
				}

				LogUtil.v(TAG,
						"解析select指令响应获得PDOL数据:" + HexUtil.toHexString(pdolmsg));
				LogUtil.v(TAG, "重发select指令获得PDOL数据成功");

			} else {
				LogUtil.v(TAG, "重发select指令响应失败，指令响应为空");
				continueFlag = false;
				failReasion = "重发select指令反馈为空。";
			}
		} catch (Exception e) {

			// Every exception, including a null reply, clears continueFlag and is not rethrown.
			LogUtil.e(TAG, "重发select指令异常", e);
			continueFlag = false;
		}

	}

	/**
	 * Common start of both reads: resets the transaction, copies the caller's values into fields
	 * and runs the card task with this instance.
	 */
	private void readSE(ReadCardPara para) {
		boolean res = true;
		String tmpStr = "";
		// clearTag runs first so fields from the previous card are gone before the new parameters
		// are stored.
		clearTag();
		try {
			LogUtil.v(TAG, "交易开始");
			LogUtil.v(TAG, "收到客户端参数aIdPara：" + para.aIdPara);
			LogUtil.v(TAG, "收到客户端参数pbocAAM：" + para.pbocAAM);
			LogUtil.v(TAG, "收到客户端参数pbocOAM：" + para.pbocOAM);
			LogUtil.v(TAG, "收到客户端参数pbocTCC：" + para.pbocTCC);
			LogUtil.v(TAG, "收到客户端参数transDate：" + para.transDate);
			LogUtil.v(TAG, "收到客户端参数transType：" + para.transType);
			LogUtil.v(TAG, "收到客户端参数terCouCode：" + para.terCouCode);
			LogUtil.v(TAG, "收到客户端参数randomNumber：" + para.randomNumber);
			LogUtil.v(TAG, "收到客户端参数invokePartyCode："
					+ para.invokePartyCode);
			LogUtil.v(TAG, "收到客户端参数defaultDDOL：" + para.defaultDDOL);
			LogUtil.v(TAG, "收到客户端参数vofDDOL：" + para.vofDDOL);
			aId = para.aIdPara;
			inamount = para.pbocAAM;
			pbocOAM = para.pbocOAM;
			pbocTCC = para.pbocTCC;
			transDate = para.transDate;
			transType = para.transType;
			// 终端国家代码
			terCouCode = para.terCouCode;
			randomNumber = para.randomNumber;
			invokePartyCode = para.invokePartyCode;
			pbocTVR = para.pbocTVR;
			vofDDOL = para.vofDDOL;
			// The AID is hex text, so ten characters are five bytes; a null or shorter AID records
			// resCode 2003 and the reason in the load result.
			if (aId == null || aId.length() < 10) {
				tmpStr = "AID为空或小于5字节";
				readSEforLoadRTN.resCode = "2003";
				readSEforLoadRTN.dataValue = tmpStr;
				LogUtil.v(TAG, tmpStr);
			}

			// invokePartyCode "00" selects the Tsm service; other codes keep the current choice.
			if ("00".equals(invokePartyCode)) {
				flag = true;
			}

		} catch (Exception e) {
			res = false;
			continueFlag = false;
			LogUtil.e(TAG, "初始化参数异常", e);

		}

		// res is false only when copying the parameters threw, and then the card task does not
		// run.
		if (res) {
			SeCardReadTask seCardReadTask = new SeCardReadTask(this);
			seCardReadTask.runRead();

		}
	}

	/**
	 * Sends the given GENERATE AC command and splits the reply at fixed offsets into 9F27, 9F36,
	 * 9F26 and 9F10, then takes CVR from 9F10.
	 */
	final void sendAndParseAC(String cmd) throws RemoteException {

		LogUtil.v(TAG, "发送GENERATE AC指令");

		try {
			if (flag) {
				returnMsg6 = serviceForBankTsm.sendAPDU(HexUtil
						.bytesFromHexStringNoBlank(cmd));

			} else {
				returnMsg6 = serviceForBankApp.sendAPDU(HexUtil
						.bytesFromHexStringNoBlank(cmd));
			}
			LogUtil.d(TAG, "sendAndParseAC方法中returnMsg6=" + returnMsg6);
			if (returnMsg6.length > 2) {
				String tmpStr = HexUtil.toHexStringNoBlank(returnMsg6);
				// The last four hex characters, the status word, are dropped before the offsets
				// are applied.
				String strResponse = tmpStr.substring(0, tmpStr.length() - 4);
				LogUtil.v(TAG, "GENERATE AC指令反馈成功，反馈内容：" + strResponse);

				// The offsets assume a reply whose tag and length take one byte each. For
				// "8012800001112233445566778807010103A000009000": CID "80", ATC "0001", AC
				// "1122334455667788", 9F10 "07010103A00000", and CVR its characters 6 to 14,
				// "03A00000".
				tag9F27value = strResponse.substring(4, 6);
				LogUtil.v(TAG, "密文信息数据：" + tag9F27value);
				tag9F36value = strResponse.substring(6, 10);
				LogUtil.v(TAG, "应用交易计数器（ATC）：" + tag9F36value);
				tag9F26value = strResponse.substring(10, 26);
				LogUtil.v(TAG, "应用密文（AC）：" + tag9F26value);
				tag9F10value = strResponse.substring(26);
				LogUtil.v(TAG,"发卡行应用数据："+ tag9F10value);
				CVR=tag9F10value.substring(6, 14);
				LogUtil.v(TAG,"卡片验证结果："+ CVR);

			} else {
				LogUtil.v(TAG, "GENERATE AC指令反馈失败，指令返回为空");
				continueFlag = false;
				failReasion = "GENERATE AC指令反馈为空。";
			}
		} catch (NumberFormatException e) {
			continueFlag = false;
			LogUtil.e(TAG, "发送GENERATE AC指令异常", e);
			throw e;
		} catch (RemoteException e) {
			continueFlag = false;
			LogUtil.e(TAG, "发送GENERATE AC指令异常", e);
			throw e;
		}

	}

	/**
	 * Reads every record that the AFL from GPO lists, keeps chosen tags in fields and collects
	 * authentication data through getStaticData.
	 */
	final void sendAndParseRR() throws RemoteException {
		LogUtil.v(TAG, "发送read record指令");
		try {

			// AFL still ends with the GPO status word, so the bound stops four characters early.
			// For "080101001001040090 00" without the space, length 20 gives entries at 0 and 8
			// only.
			for (int i = 0; i < AFL.length() - 4; i = i + 8) // 据AFL遍历对应的目录
			{
				String CLA = getResourcesValue(R.string.RRCLA, "RRCLA");
				String INS = getResourcesValue(R.string.RRINS, "RRINS");
				StringBuffer strbuffer = new StringBuffer();
				// Each eight-character entry holds the SFI byte, first record, last record and the
				// count of records used for authentication.
				String AFLDir = AFL.substring(i, i + 8);
				String SFINumber = AFLDir.substring(0, 2);
				// The AFL bytes are hex: "0A" is record 10.
				int RecordNo1 = Integer.parseInt(AFLDir.substring(2, 4), 16);
				int RecordNo2 = Integer.parseInt(AFLDir.substring(4, 6), 16);
				// firstRecord must be set before the records of this entry are read, since
				// getStaticData compares record numbers against it.
				firstRecord = RecordNo1;
				String AuthenticatedNum = AFLDir.substring(6, 8);
				LogUtil.v(TAG, "AFL" + "第" + i / 8 + "个4字节认证数据连续记录个数="
						+ AuthenticatedNum);
				int AuthenticatedNumber = Integer.parseInt(AFLDir.substring(6, 8), 16);
				// The SFI sits in the top five bits, so "08", "10", "18" and "20" are SFI 1 to 4;
				// entries with any other SFI byte are skipped.
				if ("08".equals(SFINumber)) {
					String RecordNo0M = getResourcesValue(R.string.AFL08, "AFL08");
					for (int m = RecordNo1; m <= RecordNo2; m = m + 1) {
						// P1 is the record number as a hex byte.
						String RecordNo0 = String.format("%02X", m);
						strbuffer.append(CLA);
						strbuffer.append(INS);
						strbuffer.append(RecordNo0);
						strbuffer.append(RecordNo0M);
						strbuffer.append(getResourcesValue(R.string.RRLC, "RRLC"));
						byte[] f2 = HexUtil.bytesFromHexStringNoBlank(strbuffer
								.toString());
						if (flag) {
							returnMsg3 = serviceForBankTsm.sendAPDU(f2);

						} else {
							returnMsg3 = serviceForBankApp.sendAPDU(f2);
						}
						// The buffer is renewed after each send so the next READ RECORD does not
						// carry the previous command's bytes.
						strbuffer = new StringBuffer();
						String strResponse = HexUtil.toHexStringNoBlank(returnMsg3);
						// A short reply ends only this entry's record loop; later AFL entries are
						// still read.
						if (returnMsg3.length <= 2) {
							LogUtil.v(TAG, "读应用数据 SFI = 1,RecordNum = " + RecordNo0
									+ "指令反馈失败，反馈结果为空");
							continueFlag = false;
							failReasion = "读取个人化数据失败。";
							break;
						} else {
							List<TlvNode> list = HexUtil.getNodes(strResponse);
							// Only the record numbers named in these branches are parsed and
							// passed to getStaticData; other records are read but their data is
							// not used.
							if ("01".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 1,RecordNum = 1");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {
									if (getResourcesValue(R.string.tag57, "tag57").equals(TlvUtil
											.intToHexString(list.get(k).getTag()))) {

										tag57value = TlvUtil.toHexString(
												list.get(k).getValue(), 0,
												list.get(k).length);

									}
									if (getResourcesValue(R.string.tag9F1F,
											"tag9F1F").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {

										tag9F1Fvalue = TlvUtil.toHexString(
												list.get(k).getValue(), 0,
												list.get(k).length);

									}

								}
							}
							if ("02".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 1,RecordNum = 2");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {
									if (getResourcesValue(R.string.tag5F20,
											"tag5F20").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag5F20value = TlvUtil.toHexString(
												list.get(k).getValue(), 0,
												list.get(k).length);

									}
									if (getResourcesValue(R.string.tag9F61,
											"tag9F61").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F61value = TlvUtil.toHexString(
												list.get(k).getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag9F62,
											"tag9F62").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F62value = TlvUtil.toHexString(
												list.get(k).getValue(), 0,
												list.get(k).length);
									}

								}
							}
						}

					}
				}

				if ("10".equals(SFINumber)) {

					String RecordNo0M = getResourcesValue(R.string.AFL10, "AFL10");
					for (int m = RecordNo1; m <= RecordNo2; m = m + 1) {
						String RecordNo0 = String.format("%02X", m);
						strbuffer.append(CLA);
						strbuffer.append(INS);
						strbuffer.append(RecordNo0);
						strbuffer.append(RecordNo0M);
						strbuffer.append(getResourcesValue(R.string.RRLC, "RRLC"));
						byte[] f3 = HexUtil.bytesFromHexStringNoBlank(strbuffer
								.toString());
						if (flag) {
							returnMsg4 = serviceForBankTsm.sendAPDU(f3);

						} else {
							returnMsg4 = serviceForBankApp.sendAPDU(f3);

						}
						strbuffer = new StringBuffer();
						String strResponse = HexUtil.toHexStringNoBlank(returnMsg4);
						if (returnMsg4.length <= 2) {
							LogUtil.v(TAG, "读应用数据 SFI = 2,RecordNum = " + RecordNo0
									+ "指令反馈失败，反馈结果为空");
							continueFlag = false;
							failReasion = "读取个人化数据失败。";
							break;
						} else {
							List<TlvNode> list = HexUtil.getNodes(strResponse);
							if ("01".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 2,RecordNum = 1");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {
									if (getResourcesValue(R.string.tag5F24,
											"tag5F24").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag5F24value = TlvUtil.toHexString(
												list.get(k).getValue(), 0,
												list.get(k).length);

									}
									if (getResourcesValue(R.string.tag5A, "tag5A").equals(TlvUtil
											.intToHexString(list.get(k).getTag()))) {
										String expRaw = TlvUtil
												.toHexString(list.get(k)
														.getValue(), 0,
														list.get(k).length);

										// The PAN is cut at its first 'F' or 'f' pad when that is
										// not the first character, for example
										// "1234567890123456789F" becomes "1234567890123456789";
										// otherwise the raw value is kept.
										int firstF = expRaw.indexOf("f");
										int firstS = expRaw.indexOf("F");
										if (firstF > 0 && firstS > 0) {
											if (firstF >= firstS) {
												tag5Avalue = expRaw.substring(
														0,
														expRaw.indexOf("F"));
											} else {
												tag5Avalue = expRaw
														.substring(
																0,
																expRaw
																		.indexOf("f"));
											}

										} else if (firstF > 0 && firstS < 0) {
											tag5Avalue = expRaw.substring(0,
													expRaw.indexOf("f"));

										} else if (firstF < 0 && firstS > 0) {

											tag5Avalue = expRaw.substring(0,
													expRaw.indexOf("F"));

										} else {
											tag5Avalue = expRaw;
										}

									}
									if (getResourcesValue(R.string.tag5F34,
											"tag5F34").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag5F34value = TlvUtil.toHexString(
												list.get(k).getValue(), 0,
												list.get(k).length);

									}
									if (getResourcesValue(R.string.tag9F07,
											"tag9F07").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F07value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag8E, "tag8E").equals(TlvUtil
											.intToHexString(list.get(k).getTag()))) {
										tag8Evalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag9F0D,
											"tag9F0D").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F0Dvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag9F0E,
											"tag9F0E").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F0Evalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag9F0F,
											"tag9F0F").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F0Fvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag5F28,
											"tag5F28").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag5F28value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag8C, "tag8C")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										// 8C and 8D can also come from later records, which then
										// replace these values.
										tag8Cvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag8D, "tag8D")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag8Dvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);

									}

								}

							}
							if ("02".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 2,RecordNum = 2");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {
									if (getResourcesValue(R.string.tag9F46,
											"tag9F46").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F46value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag9F47,
											"tag9F47").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F47value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag9F48,
											"tag9F48").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F48value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
										LogUtil.v("tag9F48value=" + tag9F48value);
									}

								}

							}
							if ("03".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 2,RecordNum = 3");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {
									if (getResourcesValue(R.string.tag93, "tag93")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag93value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag5F25,
											"tag5F25").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag5F25value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag9F4A,
											"tag9F4A").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F4Avalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

								}
							}
							if ("04".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 2,RecordNum = 4");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {
									if (getResourcesValue(R.string.tag5F34,
											"tag5F34").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										// 5F34 here replaces any value read from record 1 of the
										// same SFI.
										tag5F34value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag5F30,
											"tag5F30").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag5F30value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag8C, "tag8C")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag8Cvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag8D, "tag8D")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag8Dvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag9F49,
											"tag9F49").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F49value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									LogUtil.v(TAG, "tag9F49value=" + tag9F49value);

									if (getResourcesValue(R.string.tag9F63,
											"tag9F63").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F63value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag9F08,
											"tag9F08").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F08value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

								}

							}
						}

					}

				}
				// SFI 3 records 1 and 2 supply the key data that readSEforAuth returns and further
				// CDOL and DDOL values.
				if ("18".equals(SFINumber)) {
					String RecordNo0M = getResourcesValue(R.string.AFL18, "AFL18");
					for (int m = RecordNo1; m <= RecordNo2; m = m + 1) {
						String RecordNo0 = String.format("%02X", m);
						strbuffer.append(CLA);
						strbuffer.append(INS);
						strbuffer.append(RecordNo0);
						strbuffer.append(RecordNo0M);
						strbuffer.append(getResourcesValue(R.string.RRLC, "RRLC"));
						byte[] f3 = HexUtil.bytesFromHexStringNoBlank(strbuffer
								.toString());
						if (flag) {
							returnMsg03 = serviceForBankTsm.sendAPDU(f3);

						} else {
							returnMsg03 = serviceForBankApp.sendAPDU(f3);

						}
						strbuffer = new StringBuffer();
						String strResponse = HexUtil.toHexStringNoBlank(returnMsg03);
						if (returnMsg03.length <= 2) {
							LogUtil.v(TAG, "读应用数据 SFI = 3,RecordNum = " + RecordNo0
									+ "指令反馈失败，反馈结果为空");
							continueFlag = false;
							failReasion = "读取个人化数据失败。";
							break;
						} else {
							List<TlvNode> list = HexUtil.getNodes(strResponse);
							if ("01".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 3,RecordNum = 1");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {
									if (getResourcesValue(R.string.tag90, "tag90")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag90value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag92, "tag92")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag92value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag9F32,
											"tag9F32").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F32value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag8F, "tag8F").equals(TlvUtil
											.intToHexString(list.get(k).getTag()))) {
										tag8Fvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
								}

							}
							if ("02".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 3,RecordNum = 2");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {

									if (getResourcesValue(R.string.tag5F30,
											"tag5F30").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag5F30value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag8C, "tag8C")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag8Cvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag8D, "tag8D")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag8Dvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

									if (getResourcesValue(R.string.tag9F49,
											"tag9F49").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F49value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									LogUtil.v(TAG, "tag9F49value=" + tag9F49value);

									if (getResourcesValue(R.string.tag9F63,
											"tag9F63").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F63value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag9F08,
											"tag9F08").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F08value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

								}

							}
						}

					}
				}

				// SFI 4 records 1 and 3 supply 9F14, 9F23 and again CDOL1 and CDOL2.
				if ("20".equals(SFINumber)) {
					String RecordNo0M = getResourcesValue(R.string.AFL20, "AFL20");
					for (int m = RecordNo1; m <= RecordNo2; m = m + 1) {
						String RecordNo0 = String.format("%02X", m);
						strbuffer.append(CLA);
						strbuffer.append(INS);
						strbuffer.append(RecordNo0);
						strbuffer.append(RecordNo0M);
						strbuffer.append(getResourcesValue(R.string.RRLC, "RRLC"));
						byte[] f4 = HexUtil.bytesFromHexStringNoBlank(strbuffer
								.toString());
						if (flag) {
							returnMsg04 = serviceForBankTsm.sendAPDU(f4);

						} else {
							returnMsg04 = serviceForBankApp.sendAPDU(f4);

						}
						strbuffer = new StringBuffer();
						String strResponse = HexUtil.toHexStringNoBlank(returnMsg04);
						if (returnMsg04.length <= 2) {
							LogUtil.v(TAG, "读应用数据 SFI = 4,RecordNum = " + RecordNo0
									+ "指令反馈失败，反馈结果为空");
							continueFlag = false;
							failReasion = "读取个人化数据失败。";
							break;
						} else {
							List<TlvNode> list = HexUtil.getNodes(strResponse);
							if ("01".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 4,RecordNum = 1");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {
									if (getResourcesValue(R.string.tag9F14,
											"tag9F14").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F14value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag9F23,
											"tag9F23").equals(TlvUtil.intToHexString(list
											.get(k).getTag()))) {
										tag9F23value = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

								}
							}
							if ("03".equals(RecordNo0)) {
								LogUtil.v(TAG, "读取应用数据 SFI = 4,RecordNum = 1");
								getStaticData(strResponse, RecordNo0,
										AuthenticatedNumber);
								for (int k = 0; k < list.size(); k++) {

									if (getResourcesValue(R.string.tag8C, "tag8C")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag8Cvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}
									if (getResourcesValue(R.string.tag8D, "tag8D")
											.equals(TlvUtil.intToHexString(list.get(k)
													.getTag()))) {
										tag8Dvalue = TlvUtil.toHexString(list.get(k)
												.getValue(), 0,
												list.get(k).length);
									}

								}
							}

						}

					}

				}
			}
			LogUtil.v(TAG, "认证应用数据=" + staticData);
		} catch (Exception e) {
			continueFlag = false;
			LogUtil.e(TAG, "发送read record指令并解析响应 异常", e);
			throw e;
		}

	}

	/**
	 * Sends the GPO command and cuts AIP and AFL from the reply at fixed offsets.
	 */
	final void sendGPOData(byte[] b) throws RemoteException {
		LogUtil.v(TAG, "发送GPO指令");

		try {
			if (flag) {
				returnMsg2 = serviceForBankTsm.sendAPDU(b);
			} else {
				returnMsg2 = serviceForBankApp.sendAPDU(b);

			}

			String res = HexUtil.toHexStringNoBlank(returnMsg2);
			LogUtil.v(TAG, "GPO指令反馈内容：" + res);

			if (res.length() > 4) {
				LogUtil.v(TAG, "GPO指令响应成功");
				// The offsets assume a reply with one-byte tag and length:
				// "800A5C00080101001001040090 00" without the space gives AIP "5C00" and AFL
				// "08010100100104009000", the status word left on for sendAndParseRR to skip.
				AIP = res.substring(4, 8);
				AFL = res.substring(8);
				LogUtil.v(TAG, "终端读取AIP和AFL,AIP=" + AIP + ",AFL=" + AFL);
			} else {
				LogUtil.v(TAG, "GPO指令响应失败");
				continueFlag = false;
				failReasion = "GPO指令反馈失败";
			}
		} catch (RemoteException e) {
			continueFlag = false;
			LogUtil.e(TAG, "发送GPO指令异常", e);
			throw e;
		}

	}

	/**
	 * Checks that the script call repeats the transaction values of the last successful
	 * readSEforLoad, stores the authentication data and script, and runs the script task; codes
	 * are 2004 for a mismatch, 2005 for missing data and 2006 without a prior read.
	 */
	public HandleScriptforLoadRTN handleScript(HandleScriptforLoadPara para) {
		LogUtil.v(TAG, "【enter handleScript successfully】");
		LogUtil.v(TAG, "收到客户端参数issAuthData：" + para.issAuthData);
		LogUtil.v(TAG, "收到客户端参数issuerScript：" + para.issuerScript);
		LogUtil.v(TAG, "收到客户端参数pbocAAM：" + para.pbocAAM);
		LogUtil.v(TAG, "收到客户端参数pbocOAM：" + para.pbocOAM);
		LogUtil.v(TAG, "收到客户端参数pbocTCC：" + para.pbocTCC);
		LogUtil.v(TAG, "收到客户端参数transDate：" + para.transDate);
		LogUtil.v(TAG, "收到客户端参数transType：" + para.transType);
		LogUtil.v(TAG, "收到客户端参数terCouCode：" + para.terCouCode);
		LogUtil.v(TAG, "收到客户端参数randomNumber：" + para.randomNumber);
		LogUtil.v(TAG, "收到客户端参数pbocTVR：" + para.pbocTVR);
		// Each comparison below is against the field stored by readSE, so a value changed between
		// the two calls is rejected before any command is sent.
		if (readIcforLoadFlag) {
			if (para.pbocAAM == null || !para.pbocAAM.equals(inamount)) {
				String tmp = "授权金额为空或与读卡函数参数不一致";
				handleScriptRTN.resCode = "2004";
				handleScriptRTN.dataValue = tmp;
				LogUtil.v(TAG, tmp);
				return handleScriptRTN;
			}

			if (para.pbocOAM == null || !para.pbocOAM.equals(pbocOAM)) {
				String tmp = "其它金额为空或与读卡函数参数不一致";
				handleScriptRTN.resCode = "2004";
				handleScriptRTN.dataValue = tmp;
				LogUtil.v(TAG, tmp);
				return handleScriptRTN;
			}
			if (para.pbocTCC == null || !para.pbocTCC.equals(pbocTCC)) {
				String tmp = "交易贷币代码为空或与读卡函数参数不一致";
				handleScriptRTN.resCode = "2004";
				handleScriptRTN.dataValue = tmp;
				LogUtil.v(TAG, tmp);
				return handleScriptRTN;
			}
			// Dates are compared through toString, so both must render the same text.
			if (para.transDate == null
					|| !para.transDate.toString().equals(
							transDate.toString())) {
				String tmp = "交易日期为空或与读卡函数参数不一致";
				handleScriptRTN.resCode = "2004";
				handleScriptRTN.dataValue = tmp;
				LogUtil.v(TAG, tmp);
				return handleScriptRTN;
			}
			if (para.transType == null
					|| !para.transType.equals(transType)) {
				String tmp = "交易类型为空或与读卡函数参数不一致";
				handleScriptRTN.resCode = "2004";
				handleScriptRTN.dataValue = tmp;
				LogUtil.v(TAG, tmp);
				return handleScriptRTN;
			}
			if (para.terCouCode == null
					|| !para.terCouCode.equals(terCouCode)) {
				String tmp = "终端国家代码为空或与读卡函数参数不一致";
				handleScriptRTN.resCode = "2004";
				handleScriptRTN.dataValue = tmp;
				LogUtil.v(TAG, tmp);
				return handleScriptRTN;
			}
			if (para.randomNumber == null
					|| !para.randomNumber.equals(randomNumber)) {
				String tmp = "不可预知数金额为空或与读卡函数参数不一致";
				handleScriptRTN.resCode = "2004";
				handleScriptRTN.dataValue = tmp;
				LogUtil.v(TAG, tmp);
				return handleScriptRTN;
			}
			authData = para.issAuthData;
			issuerScript = para.issuerScript;// 在其它方法处理发卡行脚本
			if (authData == null || ("".equals(authData))) {
				String tmp = "参数不包括外部认证数据";
				handleScriptRTN.resCode = "2005";
				handleScriptRTN.dataValue = tmp;
				LogUtil.v(TAG, tmp);
				return handleScriptRTN;
			} else {
				LogUtil.v(TAG, "外部认证数据:" + authData);
			}
			if (issuerScript == null || ("".equals(issuerScript))) {
				String tmp = "参数不包括发卡行脚本";
				handleScriptRTN.resCode = "2005";
				handleScriptRTN.dataValue = tmp;
				LogUtil.v(TAG, tmp);
				return handleScriptRTN;
			} else {
				LogUtil.v(TAG, "发卡行脚本:" + issuerScript);
			}
			// 初始化检查成功
			SeCardReadTask seCardReadTask = new SeCardReadTask(this);
			seCardReadTask.runScript();
			// Only on success are the result fields filled and resCode set to 1000, with
			// scriptExeResult as the result.
			if (continueFlag) {
				handleScriptRTN.dataValue = "";
				handleScriptRTN.resCode = "1000";
				handleScriptRTN.result = scriptExeResult;
				handleScriptRTN.pbocPAN = tag5Avalue;
				handleScriptRTN.pbocPANSN = tag5F34value;
				handleScriptRTN.transInMo = getResourcesValue(
						R.string.TransInMo, "TransInMo");
				handleScriptRTN.pbocAC = tag9F26value;
				handleScriptRTN.pbocCID = tag9F27value;
				handleScriptRTN.pbocIBAD = tag9F10value;

				handleScriptRTN.pbocAAM = inamount;

				handleScriptRTN.pbocOAM = pbocOAM;

				handleScriptRTN.pbocTCC = pbocTCC;

				handleScriptRTN.transDate = transDate;
				handleScriptRTN.transType = transType;
				handleScriptRTN.terCouCode = terCouCode;
				handleScriptRTN.pbocTVR = TVR;
				handleScriptRTN.randomNumber = randomNumber;
				handleScriptRTN.pbocAIP = AIP;
				handleScriptRTN.pbocATC = tag9F36value;
				handleScriptRTN.terIdenFac = getResourcesValue(
						R.string.tag9F33value, "tag9F33value");
				handleScriptRTN.terType = getResourcesValue(
						R.string.tag9F35value, "tag9F35value");
				handleScriptRTN.appVerNum = getResourcesValue(
						R.string.appversion, "appversion");
				LogUtil.v(TAG, handleScriptRTN.toString());
			}
		} else {
			// Reached when no readSEforLoad finished successfully since the last read started.
			handleScriptRTN.resCode = "2006";
			handleScriptRTN.dataValue = "之前读取卡信息函数未成功";
		}
		LogUtil.v(TAG, "【outof handleScript】");
		return handleScriptRTN;
	}

	/**
	 * Binds either the Tsm or the App bank service according to flag. The reply is resCode 1000,
	 * or 1001 when the service cannot be found or the bind does not start. Binding is
	 * asynchronous, so the service handles are set later by the connection callbacks, not here.
	 */
	public Map initSystemParam(Context context, String logParam) {
		LogUtil.v(TAG, "【enter initSystemParam successfully】");
		// The initial 1001 is replaced at once, so the map reports 1000 unless resolving or
		// binding fails below.
		Map result = new HashMap();
		result.put("resCode", "1001");
		result.put("dataValue", "");
		result.put("resCode", "1000");
		this.ctx = context;
		if (flag) {
			// to bind tsm service.
			Intent intent = explicitServiceIntent(ctx, new Intent(SERVICE_PACKAGE_TSM));
			// A false return from bindService means the bind was not started; no service handle
			// exists yet in either case.
			if (intent == null || !ctx.bindService(intent, conntsm, ctx.BIND_AUTO_CREATE)) {
				result.put("resCode", "1001");
			}

		} else {

			Intent intent = explicitServiceIntent(ctx, new Intent(SERVICE_PACKAGE_APPTSM));
			if (intent == null || !ctx.bindService(intent, connapp, ctx.BIND_AUTO_CREATE)) {
				result.put("resCode", "1001");
			}

		}

		return result;
	}

	/**
	 * Resolves the service for the given action and returns an intent naming its component, or
	 * null when no installed service matches.
	 */
	private static Intent explicitServiceIntent(Context context, Intent implicit) {
		List<ResolveInfo> infos = context.getPackageManager().queryIntentServices(implicit, 0);
		if (infos == null || infos.isEmpty()) {
			return null;
		}
		// When several services match the action, the first one returned is bound.
		ServiceInfo info = infos.get(0).serviceInfo;
		// Copying the implicit intent keeps its action and adds the resolved component.
		Intent explicit = new Intent(implicit);
		explicit.setComponent(new ComponentName(info.packageName, info.name));
		return explicit;
	}

	/**
	 * Sends the commands through the given SE service instead of a bound one; media type 3 hands
	 * the card held to the phone this way.
	 */
	public void setServiceForBankTsm(
			cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank service) {
		serviceForBankTsm = service;
	}

	/**
	 * 随机数
	 */
	private String randomNumber;

	/**
	 * Reads the card for authentication and returns the key data, static authentication data and
	 * cryptogram fields, along with the caller's amounts and codes unchanged.
	 */
	public ReadCardforAuthRTN readSEforAuth(ReadCardforAuthPara para) {
		LogUtil.v(TAG, "【enter readSEforAuth successfully】");
		isDDA = true;
		readIcforLoadFlag = false;
		// staticData is cleared before the read so records from the last transaction are not added
		// to this one.
		staticData = "";
		readSE(para);
		if (continueFlag) {
			// 读卡成功
			readSEforAuthRTN.dataValue = "";
			readSEforAuthRTN.resCode = "1000";
			readSEforAuthRTN.pbocPAN = tag5Avalue;
			readSEforAuthRTN.CAPKI = tag8Fvalue;
			readSEforAuthRTN.bankPubKeyCert = tag90value;
			readSEforAuthRTN.bankPubKeyItems = tag92value;
			readSEforAuthRTN.bankPubKeyIndex = tag9F32value;
			readSEforAuthRTN.iCPubKeyCert = tag9F46value;
			readSEforAuthRTN.iCPubKeyItems = tag9F48value;
			readSEforAuthRTN.iCPubKeyIndex = tag9F47value;
			readSEforAuthRTN.DSD = tag9F4Bvalue;
			// The RID is the first five bytes, ten hex characters, of the AID.
			readSEforAuthRTN.RID = para.aIdPara.substring(0, 10);
			readSEforAuthRTN.randomNumber = para.randomNumber;
			readSEforAuthRTN.AIP = AIP;
			readSEforAuthRTN.staticData = staticData;
			readSEforAuthRTN.pbocTVR = TVR;
			readSEforAuthRTN.ATC = tag9F36value;
			readSEforAuthRTN.CVR = CVR;
			readSEforAuthRTN.ARQC = tag9F26value;

			readSEforAuthRTN.pbocAAM = para.pbocAAM;
			readSEforAuthRTN.pbocOAM = para.pbocOAM;
			readSEforAuthRTN.pbocTCC = para.pbocTCC;
			readSEforAuthRTN.transDate = para.transDate;
			readSEforAuthRTN.transType = para.transType;
			readSEforAuthRTN.terCouCode = para.terCouCode;

			LogUtil.v(TAG, readSEforAuthRTN.toStringFromObj());
		}
		LogUtil.v(TAG, "【outof readSEforAuth】");
		return readSEforAuthRTN;
	}


	/**
	 * Reads the card for a load and fills the load result from the parsed tags; on success it
	 * opens the gate that handleScript checks.
	 */
	public ReadCardforLoadRTN readSEforLoad(ReadCardforLoadPara para) {
		LogUtil.v(TAG, "【enter readSEforLoad successfully】");
		isDDA = false;
		// The gate is closed before the read so a failed read cannot leave it open from an earlier
		// one.
		readIcforLoadFlag = false;
		readSE(para);
		if (continueFlag) {
			// 读卡成功
			readSEforLoadRTN.dataValue = "";
			readSEforLoadRTN.resCode = "1000";
			readSEforLoadRTN.pbocPAN = tag5Avalue;
			readSEforLoadRTN.pbocPANSN = tag5F34value;
			readSEforLoadRTN.transInMo = getResourcesValue(
					R.string.TransInMo, "TransInMo");
			readSEforLoadRTN.pbocAC = tag9F26value;
			readSEforLoadRTN.pbocCID = tag9F27value;
			readSEforLoadRTN.pbocIBAD = tag9F10value;

			readSEforLoadRTN.pbocAAM = inamount;

			readSEforLoadRTN.pbocOAM = pbocOAM;

			readSEforLoadRTN.pbocTCC = pbocTCC;

			readSEforLoadRTN.transDate = transDate;
			readSEforLoadRTN.transType = transType;
			readSEforLoadRTN.terCouCode = terCouCode;
			readSEforLoadRTN.pbocTVR = TVR;
			readSEforLoadRTN.randomNumber = randomNumber;
			readSEforLoadRTN.pbocAIP = AIP;
			readSEforLoadRTN.pbocATC = tag9F36value;
			readSEforLoadRTN.terIdenFac = getResourcesValue(
					R.string.tag9F33value, "tag9F33value");
			readSEforLoadRTN.terType = getResourcesValue(
					R.string.tag9F35value, "tag9F35value");
			readSEforLoadRTN.appVerNum = getResourcesValue(
					R.string.appversion, "appversion");

			// balance is the value getBalance stored, or empty when it did not run in this
			// transaction.
			readSEforLoadRTN.pbocECBalance = balance;

			// Set only here, after a successful read, so handleScript accepts a script only for
			// this transaction.
			readIcforLoadFlag = true;
			LogUtil.v(TAG, readSEforLoadRTN.toStringFromObj());
		}
		LogUtil.v(TAG, "【outof readSEforLoad】");
		return readSEforLoadRTN;
	}

	/**
	 * 取消所有绑定
	 */
	public void uninitComponent(Context ctx) {
		// Unbinds only the connection for the side flag selects, and only once its service handle
		// is non-null.
		if (flag) {
			if (serviceForBankTsm != null)
				ctx.unbindService(conntsm);

		} else {
			if (serviceForBankApp != null)
				ctx.unbindService(connapp);
		}

	}

	/**
	 * TSM中间件远程接口绑定服务连接方式。
	 */
	private ServiceConnection conntsm = new BankServiceConnection2(this);

	/**
	 * 绑定APPTSM服务的连接方式。
	 */
	private ServiceConnection connapp = new BankServiceConnection(this);

}
