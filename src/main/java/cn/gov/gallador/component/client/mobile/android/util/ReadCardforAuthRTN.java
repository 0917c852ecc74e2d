/*
 * Holds a record as string fields plus one Date, read from and written back to an '&'-separated
 * key=value text. toObjFromByte fills the fields of this same instance from UTF-8 bytes.
 * toStringWithSeparator rebuilds the text, writing the detailed fields only when resCode is
 * "1000". to64StringFromObj passes the '&' form through CommonUtils.encodeStrFromStr, and
 * toStringFromObj gives one entry per line.
 */
package cn.gov.gallador.component.client.mobile.android.util;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

public class ReadCardforAuthRTN
{
	CommonUtils commonUtils = new CommonUtils();
	/**
	 * Because the default is "1001", a fresh instance serializes only resCode and dataValue.
	 */
	public String resCode = "1001";
	public String dataValue = "";

	String CAPKI;
	String bankPubKeyCert;
	String bankPubKeyItems;
	String bankPubKeyIndex;

	String iCPubKeyCert;
	String iCPubKeyItems;
	String iCPubKeyIndex;

	String DSD;

	String RID;

	String staticData;

	String AIP;

	String randomNumber;
	
	String pbocTVR;
	
	String ATC;
	
	String CVR;
	
	String ARQC;

	String pbocAAM;
	String pbocOAM;
	String pbocTCC;
	Date   transDate;
	String transType;
	String terCouCode;
	public String pbocPAN = "";

	/**
	 * Returns this instance after parsing, or null for null input without touching any field.
	 * Absent keys keep their old values, unknown keys are ignored, and a repeated key overwrites
	 * the earlier one.
	 */
	private ReadCardforAuthRTN toObjFromByte(byte[] obj) throws Exception
	{
		ReadCardforAuthRTN ret = this;
		if (obj == null) {
			ret = null;
		} else {
			String str = new String(obj, "utf-8");
			String[] items = str.split("&");
			for (int i = 0; i < items.length; i++) {
				String nt = items[i];
				// An item without '=' aborts the parse, while fields set by earlier items stay
				// assigned. An empty byte array splits to a single "" item and throws here.
				if (!nt.contains("=")) {
					String errMsg = "ReadSEforAuthRTN某键值对表达式不含等号" + nt;
					LogUtil.e(errMsg);
					throw new Exception(errMsg);
				} else {
					// Splitting cuts at every '=' and drops trailing empty strings. So
					// "dataValue=" yields one element and is only logged, and "a=b=c" keeps "b" as
					// the value.
					String[] nvs = nt.split("=");
					if (nvs.length > 1 && nvs[0] != null && nvs[1] != null) {
						if (nvs[0].equals("resCode")) {
							ret.resCode = nvs[1];
						}
						if (nvs[0].equals("dataValue")) {
							ret.dataValue = nvs[1];
						}
						if (nvs[0].equals("CAPKI")) CAPKI = nvs[1];
						if (nvs[0].equals("bankPubKeyCert")) bankPubKeyCert = nvs[1];
						if (nvs[0].equals("bankPubKeyItems")) bankPubKeyItems = nvs[1];
						if (nvs[0].equals("bankPubKeyIndex")) bankPubKeyIndex = nvs[1];
						if (nvs[0].equals("iCPubKeyCert")) iCPubKeyCert = nvs[1];
						if (nvs[0].equals("iCPubKeyItems")) iCPubKeyItems = nvs[1];
						if (nvs[0].equals("iCPubKeyIndex")) iCPubKeyIndex = nvs[1];
						if (nvs[0].equals("DSD")) DSD = nvs[1];
						if (nvs[0].equals("RID")) RID = nvs[1];
						if (nvs[0].equals("staticData")) staticData = nvs[1];
						if (nvs[0].equals("AIP")) AIP = nvs[1];
						if (nvs[0].equals("randomNumber")) randomNumber = nvs[1];
						// The incoming key for pbocTVR is "TVR".
						if (nvs[0].equals("TVR")) pbocTVR = nvs[1];
						if (nvs[0].equals("ATC")) ATC = nvs[1];
						if (nvs[0].equals("CVR")) CVR = nvs[1];
						if (nvs[0].equals("ARQC")) ARQC = nvs[1];
						if (nvs[0].equals("pbocAAM")) pbocAAM = nvs[1];
						if (nvs[0].equals("pbocOAM")) pbocOAM = nvs[1];
						if (nvs[0].equals("pbocTCC")) pbocTCC = nvs[1];
						
						CommonUtils comUtil = new CommonUtils();
						// The date text is converted by CommonUtils.toDateFromString.
						if (nvs[0].equals("transDate")) transDate = comUtil.toDateFromString(nvs[1]);
						if (nvs[0].equals("transType")) transType = nvs[1];
						if (nvs[0].equals("terCouCode")) terCouCode = nvs[1];
						if (nvs[0].equals("pbocPAN")) pbocPAN = nvs[1];
					} else {
						LogUtil.v("ReadSEforAuthRTN某键或值为空" + nt);
					}
				}
			}
		}
		return ret;

	}

	/**
	 * Every entry ends with spStr, the last one included. With defaults and "&" the result is
	 * "resCode=1001&dataValue=&". Unset fields print as "null" through string concatenation.
	 */
	private String toStringWithSeparator(String spStr)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("resCode" + "=" + resCode + spStr);
		sb.append("dataValue" + "=" + dataValue + spStr);
		// Any code other than "1000", the default included, stops after dataValue.
		if (resCode.equals("1000"))
		{
			sb.append("CAPKI" + "=" + CAPKI + spStr);
			sb.append("bankPubKeyCert" + "=" + bankPubKeyCert + spStr);
			sb.append("bankPubKeyItems" + "=" + bankPubKeyItems + spStr);
			sb.append("bankPubKeyIndex" + "=" + bankPubKeyIndex + spStr);
			sb.append("iCPubKeyCert" + "=" + iCPubKeyCert + spStr);
			sb.append("iCPubKeyItems" + "=" + iCPubKeyItems + spStr);
			sb.append("iCPubKeyIndex" + "=" + iCPubKeyIndex + spStr);
			sb.append("DSD" + "=" + DSD + spStr);
			sb.append("RID" + "=" + RID + spStr);
			sb.append("staticData" + "=" + staticData + spStr);
			sb.append("AIP" + "=" + AIP + spStr);
			sb.append("randomNumber" + "=" + randomNumber + spStr);
			sb.append("pbocTVR" + "=" + pbocTVR + spStr);
			sb.append("ATC" + "=" + ATC + spStr);
			sb.append("CVR" + "=" + CVR + spStr);
			sb.append("ARQC" + "=" + ARQC + spStr);
			sb.append("pbocAAM" + "=" + pbocAAM + spStr);
			sb.append("pbocOAM" + "=" + pbocOAM + spStr);
			sb.append("pbocTCC" + "=" + pbocTCC + spStr);
			sb.append("transDate" + "=" + commonUtils.dfdate.format(transDate) + spStr);
			sb.append("transType" + "=" + transType + spStr);
			sb.append("terCouCode" + "=" + terCouCode + spStr);
			sb.append("pbocPAN" + "=" + pbocPAN + spStr);
		}
		return sb.toString();
	}

	/**
	 * The UnsupportedEncodingException comes from the encoding step.
	 */
	public String to64StringFromObj() throws UnsupportedEncodingException
	{
		return CommonUtils.encodeStrFromStr(toStringWithSeparator("&").toString());
	}

	/**
	 * Same entries as the '&' form, one per line, with a trailing newline.
	 */
	String toStringFromObj()
	{
		return toStringWithSeparator("\n");
	}
}
