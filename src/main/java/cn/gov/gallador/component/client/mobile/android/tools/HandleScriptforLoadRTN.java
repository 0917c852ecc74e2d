/*
 * Result of the script-handling step, carried as public fields and turned into or read from UTF-8
 * text of key=value pairs. toStringWithSeparator builds the text for both the byte encoding ('&')
 * and toString ('\n'), so the two list the same fields in the same order. resCode starts as 1001
 * and dataValue as empty. The card fields are written only when resCode is 1000, so a failed
 * result encodes to just its code and message. toObjFromByte sets fields on the receiver and
 * returns it.
 */
package cn.gov.gallador.component.client.mobile.android.tools;

import cn.gov.gallador.component.client.mobile.android.util.CommonUtils;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * @Description:脚本处理返回报文类
 */
public class HandleScriptforLoadRTN {

    /**
     * Default 1001 until a handler sets a code; 1000 is the success value that adds the detail
     * fields to the encoded text.
     */
    public String resCode = "1001";

    public String dataValue = "";

    public String result;

    public String pbocPAN;

    public String pbocPANSN;

    public String transInMo;

    public String pbocAC;

    public String pbocCID;

    public String pbocIBAD;

    public String pbocAAM;

    public String pbocOAM;

    public String pbocTCC;

    public Date transDate;

    public String transType;

    public String terCouCode;

    public String pbocTVR;

    public String randomNumber;

    public String pbocAIP;

    public String pbocATC;

    public String terIdenFac;

    public String terType;

    public String appVerNum;

    /**
     * Supplies the dfdate format used to write transDate.
     */
    CommonUtils commonUtils = new CommonUtils();

    private String toStringWithSeparator(String separator){
        StringBuffer sb = new StringBuffer();
        sb.append("resCode=" + resCode + separator);
        sb.append("dataValue=" + dataValue + separator);

        // On a failure code the detail fields are omitted, so a null transDate only reaches the
        // format call on success.
        if(resCode.equals("1000")){

        sb.append("result=" + result + separator);
        sb.append("pbocPAN=" + pbocPAN + separator);
        sb.append("pbocPANSN=" + pbocPANSN + separator);
        sb.append("transInMo=" + transInMo + separator);
        sb.append("pbocAC=" + pbocAC + separator);
        sb.append("pbocCID=" + pbocCID + separator);
        sb.append("pbocIBAD=" + pbocIBAD + separator);
        sb.append("pbocAAM=" + pbocAAM + separator);
        sb.append("pbocOAM=" + pbocOAM + separator);
        sb.append("pbocTCC=" + pbocTCC + separator);
        // transDate goes through dfdate on write and toDateFromString on read; both sides must
        // agree on that format for the date to round-trip.
        sb.append("transDate=" + commonUtils.dfdate.format(transDate) + separator);
        sb.append("transType=" + transType + separator);
        sb.append("terCouCode=" + terCouCode + separator);
        sb.append("pbocTVR=" + pbocTVR + separator);
        sb.append("randomNumber=" + randomNumber + separator);
        sb.append("pbocAIP=" + pbocAIP + separator);
        sb.append("pbocATC=" + pbocATC + separator);
        sb.append("terIdenFac=" + terIdenFac + separator);
        sb.append("terType=" + terType + separator);
        sb.append("appVerNum=" + appVerNum + separator);

        }
        return sb.toString();
    }

    public byte[] toByteFromObj() throws UnsupportedEncodingException{
        // The '&' after the last pair adds no empty piece on parsing, since String.split drops
        // trailing empty strings.
        return toStringWithSeparator("&").toString().getBytes("utf-8");
    }

    /**
     * Unlike the request classes, this parser does not filter the text "null": a detail field that
     * was null when written comes back as the string "null". Empty input throws, since "" splits
     * into a single piece with no '='. Unknown keys are ignored, and a later duplicate overwrites
     * an earlier one.
     */
    public HandleScriptforLoadRTN toObjFromByte(byte[] data) throws Exception {

        if (data == null) {
            return null;
        } else {
            String dataStr = new String(data, "utf-8");

            String[] user = dataStr.split("&");

            for (int i = 0; i < user.length; i++) {

                String dataStr1 = user[i];

                if(! dataStr1.contains("=")){
                    String errorMsg = "HandleScriptRTN键值对表达式不含等号" + dataStr1;
                    LogUtil.e(errorMsg);
                    throw new Exception(errorMsg);
                }

                String[] dataStr2 = dataStr1.split("=");
                // "key=" splits to one piece and is only logged, leaving the field unchanged; a
                // value is cut at a second '=', so "pbocAC=12=34" stores 12.
                if(dataStr2.length>1&& dataStr2[0] != null && dataStr2[1] != null) {

                    if(dataStr2[0].equals("resCode")){
                        resCode=dataStr2[1];
                    }

                    if(dataStr2[0].equals("dataValue")){
                        dataValue=dataStr2[1];
                    }

                    if(dataStr2[0].equals("result")){
                        result=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocPAN")){
                        pbocPAN=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocPANSN")){
                        pbocPANSN=dataStr2[1];
                    }

                    if(dataStr2[0].equals("transInMo")){
                        transInMo=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocAC")){
                        pbocAC=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocCID")){
                        pbocCID=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocIBAD")){
                        pbocIBAD=dataStr2[1];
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

                    // Dates are parsed with a CommonUtils built for each pair, separate from the
                    // field used when writing.
                    CommonUtils commonUtils = new CommonUtils();
                    if(dataStr2[0].equals("transDate")){
                        transDate= commonUtils.toDateFromString(dataStr2[1]);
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

                    if(dataStr2[0].equals("pbocAIP")){
                        pbocAIP=dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocATC")){
                        pbocATC=dataStr2[1];
                    }

                    if(dataStr2[0].equals("terIdenFac")){
                        terIdenFac=dataStr2[1];
                    }

                    if(dataStr2[0].equals("terType")){
                        terType=dataStr2[1];
                    }

                    if(dataStr2[0].equals("appVerNum")){
                        appVerNum=dataStr2[1];
                    }

                }else{
                    LogUtil.v("HandleScriptRTN某键或值为空" + dataStr1);
                }

            }
        }
        return this;
    }

    @Override
    public String toString() {
        // Newline-separated form of the same text, for logs.
        return toStringWithSeparator("\n");
    }

}
