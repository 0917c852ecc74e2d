/*
 * Holds a longer record of string fields, a Date, a balance and two lists, using the same
 * '&'-separated key=value text. toObjFromByte assigns recognised keys from UTF-8 bytes into this
 * instance. toStringWithSeparator always writes resCode and dataValue, and writes the rest only
 * when resCode is "1000". The encoded and newline forms both build on that one writer.
 */
package cn.gov.gallador.component.client.mobile.android.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;

import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

public class ReadCardforLoadRTN
{
	CommonUtils commonUtils = new CommonUtils();
	/**
	 * Until parsing sets "1000", only the two leading entries are written.
	 */
	public String resCode = "1001";
	public String dataValue = "";

	public String pbocPAN;

	String pbocPANSN;
	String transInMo;
	String pbocAC;
	String pbocCID;
	String pbocIBAD;
	String pbocAAM;
	String pbocOAM;
	String pbocTCC;
	Date   transDate;
	String transType;
	String terCouCode;
	String pbocTVR;
	String randomNumber;
	String pbocAIP;
	String pbocATC;
	String terIdenFac;
	String terType;

	String appVerNum;

	public String pbocECBalance;

	public ArrayList transactionRecords;
	public ArrayList loadRecords;



	/**
	 * Each entry ends with spStr, trailing one included, and fields never parsed print as "null".
	 */
	private String toStringWithSeparator(String spStr)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("resCode" + "=" + resCode + spStr);
		sb.append("dataValue" + "=" + dataValue + spStr);
		// For "1000" the entries follow in a fixed order, starting with pbocPAN and ending with
		// pbocECBalance.
		if (resCode.equals("1000"))
		{
			sb.append("pbocPAN" + "=" + pbocPAN + spStr);

			sb.append("pbocPANSN" + "=" + pbocPANSN + spStr);
			sb.append("transInMo" + "=" + transInMo + spStr);
			sb.append("pbocAC" + "=" + pbocAC + spStr);
			sb.append("pbocCID" + "=" + pbocCID + spStr);
			sb.append("pbocIBAD" + "=" + pbocIBAD + spStr);
			sb.append("pbocAAM" + "=" + pbocAAM + spStr);
			sb.append("pbocOAM" + "=" + pbocOAM + spStr);
			sb.append("pbocTCC" + "=" + pbocTCC + spStr);
			// transDate is the one non-String field here and is formatted through
			// commonUtils.dfdate.
			sb.append("transDate" + "=" + commonUtils.dfdate.format(transDate) + spStr);
			sb.append("transType" + "=" + transType + spStr);
			sb.append("terCouCode" + "=" + terCouCode + spStr);
			sb.append("pbocTVR" + "=" + pbocTVR + spStr);
			sb.append("randomNumber" + "=" + randomNumber + spStr);
			sb.append("pbocAIP" + "=" + pbocAIP + spStr);
			sb.append("pbocATC" + "=" + pbocATC + spStr);
			
			sb.append("terIdenFac" + "=" + terIdenFac + spStr);
			sb.append("terType" + "=" + terType + spStr);

			sb.append("appVerNum" + "=" + appVerNum + spStr);

			sb.append("pbocECBalance" + "=" + pbocECBalance + spStr);
		}
		return sb.toString();
	}

	/**
	 * The '&' text goes through CommonUtils.encodeStrFromStr, the source of the declared
	 * UnsupportedEncodingException.
	 */
	public String to64StringFromObj() throws UnsupportedEncodingException
	{
		return CommonUtils.encodeStrFromStr(toStringWithSeparator("&").toString());
	}

	/**
	 * Public, and returns this after assigning each recognised key, or null when obj is null.
	 */
	public ReadCardforLoadRTN toObjFromByte(byte[] obj) throws Exception
	{
		ReadCardforLoadRTN ret = this;
		if (obj == null) {
			ret = null;
		} else {
			String str = new String(obj, "utf-8");
			// A trailing '&' does no harm because split drops the final empty item. A middle gap
			// such as "a=1&&b=2" gives an empty item with no '=', which throws.
			String[] items = str.split("&");
			for (int i = 0; i < items.length; i++) {
				String nt = items[i];
				if (!nt.contains("=")) {
					String errMsg = "ReadSEforLoadRTN某键值对表达式不含等号" + nt;
					LogUtil.e(errMsg);
					throw new Exception(errMsg);
				} else {
					// Only the text between the first and second '=' becomes the value, so "a=b=c"
					// stores "b".
					String[] nvs = nt.split("=");
					// An empty value, such as the "dataValue=" written for an empty dataValue,
					// lands in the else branch and is only logged, so the field keeps its current
					// value.
					if (nvs.length > 1 && nvs[0] != null && nvs[1] != null) {
						if (nvs[0].equals("resCode"))
						{
							ret.resCode = nvs[1];
						}
						if (nvs[0].equals("dataValue"))
						{
							ret.dataValue = nvs[1];
						}

						if (nvs[0].equals("pbocPAN")) pbocPAN = nvs[1];

						if (nvs[0].equals("pbocPANSN")) pbocPANSN = nvs[1];
						if (nvs[0].equals("transInMo")) transInMo = nvs[1];
						if (nvs[0].equals("pbocAC")) pbocAC = nvs[1];
						if (nvs[0].equals("pbocCID")) pbocCID = nvs[1];
						if (nvs[0].equals("pbocIBAD")) pbocIBAD = nvs[1];
						if (nvs[0].equals("pbocAAM")) pbocAAM = nvs[1];
						if (nvs[0].equals("pbocOAM")) pbocOAM = nvs[1];
						if (nvs[0].equals("pbocTCC")) pbocTCC = nvs[1];
						
						CommonUtils comUtil = new CommonUtils();
						// The date text is parsed by CommonUtils.toDateFromString.
						if (nvs[0].equals("transDate")) transDate = comUtil.toDateFromString(nvs[1]);
						if (nvs[0].equals("transType")) transType = nvs[1];
						if (nvs[0].equals("terCouCode")) terCouCode = nvs[1];
						if (nvs[0].equals("pbocTVR")) pbocTVR = nvs[1];
						if (nvs[0].equals("randomNumber")) randomNumber = nvs[1];
						if (nvs[0].equals("pbocAIP")) pbocAIP = nvs[1];
						if (nvs[0].equals("pbocATC")) pbocATC = nvs[1];
						if (nvs[0].equals("terIdenFac")) terIdenFac = nvs[1];
						if (nvs[0].equals("terType")) terType = nvs[1];

						if (nvs[0].equals("appVerNum")) appVerNum = nvs[1];

						if (nvs[0].equals("pbocECBalance")) pbocECBalance = nvs[1];

					} else {
						LogUtil.v("ReadSEforLoadRTN某键或值为空" + nt);
					}
				}
			}
		}
		return ret;

	}

	/**
	 * Newline-separated version of the same text, suited to reading one entry per line.
	 */
	String toStringFromObj()
	{
		return toStringWithSeparator("\n");
	}
}
