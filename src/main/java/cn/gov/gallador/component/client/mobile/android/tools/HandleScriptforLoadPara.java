/*
 * Request for the script-handling step of a load: it adds issuer authentication data and the
 * issuer script to the shared card parameters. Those fields are encoded as key=value pairs joined
 * by '&' in UTF-8. toObjFromByte fills the receiving object from such bytes and returns it, so a
 * round trip is new HandleScriptforLoadPara().toObjFromByte(p.toByteFromObj()).
 */
package cn.gov.gallador.component.client.mobile.android.tools;

import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

import java.io.UnsupportedEncodingException;

public class HandleScriptforLoadPara extends ReadCardPara {

    /**
     * 发卡行认证数据
     */
    public String issAuthData;

    /**
     * 发卡行脚本
     */
    public String issuerScript;

    /**
     * Writes only the fields the script step uses; aIdPara, invokePartyCode and the DDOL fields
     * are left out. Null fields are written as the text "null", which reads back as unset, and a
     * null transDate makes the date format throw.
     */
    @Override
    public byte[] toByteFromObj() throws UnsupportedEncodingException {

        StringBuffer sb = new StringBuffer();

        sb.append("issAuthData=" + issAuthData + "&");

        sb.append("issuerScript=" + issuerScript + "&");

        sb.append("pbocAAM=" + pbocAAM + "&");

        sb.append("pbocOAM=" + pbocOAM + "&");

        sb.append("pbocTCC=" + pbocTCC + "&");

        sb.append("transDate=" + commonUtils.dfdate.format(transDate) + "&");

        sb.append("transType=" + transType + "&");

        sb.append("terCouCode=" + terCouCode + "&");

        sb.append("pbocTVR=" + pbocTVR + "&");

        sb.append("randomNumber=" + randomNumber + "&");

        return sb.toString().getBytes("utf-8");
    }

    /**
     * Parses pairs split on '&' and then '='. Keys not listed here, including aIdPara and the DDOL
     * keys that ReadCardPara reads, are ignored, and a repeated key keeps its last value. Empty
     * input throws, because "" splits into one piece without '='. A value is cut at any further
     * '=', so "issuerScript=AB=CD" stores AB; values must not contain '&' or '='.
     */
    @Override
    public HandleScriptforLoadPara toObjFromByte(byte[] data) throws Exception {

        if (data == null) {
            return null;
        } else {
            String dataStr = new String(data, "utf-8");

            String[] user = dataStr.split("&");
            for (int i = 0; i < user.length; i++) {
                String dataStr1 = user[i];
                if(! dataStr1.contains("=")){
                    String errorMsg = "HandleScriptPara某键值对表达式不含等号" + dataStr1;
                    LogUtil.e(errorMsg);
                    throw new Exception(errorMsg);
                }

                String[] dataStr2 = dataStr1.split("=");
                // A pair like "pbocTVR=" splits to one piece, and the text "null" is skipped too,
                // so both leave the field at its current value and only log.
                if(dataStr2.length>1&& dataStr2[0] != null && dataStr2[1] != null && !"null".equals(dataStr2[1]))
                {
                    if(dataStr2[0].equals("issAuthData")){
                        issAuthData=dataStr2[1];
                    }

                    if(dataStr2[0].equals("issuerScript")){
                        issuerScript=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocAAM")){
                        pbocAAM=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocOAM")){
                        pbocOAM=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocTCC")){
                        pbocTCC=dataStr2[1];
                    }

                    if(dataStr2[0].equals("transDate")){
                        // Dates are read with the same CommonUtils instance whose dfdate writes
                        // them, so both directions share one format object.
                        transDate=commonUtils.toDateFromString(dataStr2[1]);
                    }

                    if(dataStr2[0].equals("transType")){
                        transType=dataStr2[1];
                    }

                    if(dataStr2[0].equals("terCouCode")){
                        terCouCode=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocTVR")){
                        pbocTVR=dataStr2[1];
                    }

                    if(dataStr2[0].equals("randomNumber")){
                        randomNumber=dataStr2[1];
                    }

                }else{
                    LogUtil.e("HandleScriptPara某键或值为空" + dataStr1);
                }

            }
        }

        return this;
    }

}
