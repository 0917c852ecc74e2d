/*
 * Base request for card reads: public fields hold the transaction values sent to the card layer.
 * toByteFromObj and toObjFromByte convert them to and from UTF-8 text of key=value pairs joined by
 * '&'. The authentication and load requests inherit both unchanged, while the script request
 * overrides them with its own key set. nfcParcelable is carried only in memory and is not part of
 * the encoded text.
 */
package cn.gov.gallador.component.client.mobile.android.tools;

import android.os.Parcelable;

import cn.gov.gallador.component.client.mobile.android.util.CommonUtils;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class ReadCardPara {

    public String pbocTCC;

    /**
     * 授权金额
     */
    public String pbocAAM;

    /**
     * 其他金额
     */
    public String pbocOAM;

    /**
     * 交易日期
     */
    public Date transDate;
    /**
     * 交易类型
     */
    public String transType;

    /**
     * 终端国家代码
     */
    public String terCouCode;

    /**
     * 终端验证结果
     */
    public String pbocTVR;

    /**
     * 随机数
     */
    public String randomNumber;

    public String aIdPara;

    /**
     * Default 00; because "null" values are skipped on parsing, the reader keeps this default when
     * the writer's field was null.
     */
    public String invokePartyCode="00";

    /**
     * 缺省DDOL
     */
    public String defaultDDOL;

    public String vofDDOL;

    /**
     * NFC
     */
    public android.os.Parcelable nfcParcelable;

    /**
     * Supplies the dfdate format for writing transDate and toDateFromString for reading it.
     */
    CommonUtils commonUtils = new CommonUtils();

    /**
     * Null string fields are written as the text "null", which reads back as unset; a null
     * transDate makes the format call throw.
     */
    public byte[] toByteFromObj() throws UnsupportedEncodingException {

        StringBuffer sb = new StringBuffer();

        sb.append("pbocAAM=" + pbocAAM + "&");

        sb.append("pbocOAM=" + pbocOAM + "&");

        sb.append("pbocTCC=" + pbocTCC + "&");

        sb.append("transDate=" + commonUtils.dfdate.format(transDate) + "&");

        sb.append("transType=" + transType + "&");

        sb.append("terCouCode=" + terCouCode + "&");

        sb.append("randomNumber=" + randomNumber + "&");

        sb.append("pbocTVR=" + pbocTVR + "&");

        sb.append("aIdPara=" + aIdPara + "&");

        sb.append("invokePartyCode=" + invokePartyCode + "&");

        sb.append("defaultDDOL=" + defaultDDOL + "&");

        sb.append("vofDDOL=" + vofDDOL + "&");

        return sb.toString().getBytes("utf-8");
    }

    /**
     * Fills the receiver and returns it rather than building a new object, so fields absent from
     * the text keep their current values. Empty input throws, since "" splits into one piece
     * without '='. Unknown keys are ignored and a repeated key keeps its last value. A value is
     * cut at a second '=', e.g. "vofDDOL=9F=37" stores 9F.
     */
    public ReadCardPara toObjFromByte(byte[] data) throws Exception{

        if (data == null) {
            return null;
        } else {

            String dataStr = new String(data, "utf-8");

            String[] user = dataStr.split("&");

            for (int i = 0; i < user.length; i++) {

                String dataStr1 = user[i];

                if( !dataStr1.contains("=")){
                    String errorMsg = "ReadSEPara某键值对表达式不含等号" + dataStr1;
                    LogUtil.e(errorMsg);
                    throw new Exception(errorMsg);
                }

                String[] dataStr2 = dataStr1.split("=");
                // Pairs with no value, such as "aIdPara=", and values spelled "null" are logged
                // and skipped.
                if(dataStr2.length>1&& dataStr2[0] != null && dataStr2[1] != null && !"null".equals(dataStr2[1])) {

                    if(dataStr2[0].equals("pbocAAM")){
                        pbocAAM =dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocOAM")){
                        pbocOAM =dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocTCC")){
                        pbocTCC =dataStr2[1];
                    }

                    if(dataStr2[0].equals("transDate")){
                        transDate =commonUtils.toDateFromString(dataStr2[1]);
                    }

                    if(dataStr2[0].equals("transType")){
                        transType =dataStr2[1];
                    }

                    if(dataStr2[0].equals("terCouCode")){
                        terCouCode =dataStr2[1];
                    }

                    if(dataStr2[0].equals("randomNumber")){
                        randomNumber =dataStr2[1];
                    }

                    if(dataStr2[0].equals("pbocTVR")){
                        pbocTVR =dataStr2[1];
                    }

                    if(dataStr2[0].equals("aIdPara")){
                        aIdPara =dataStr2[1];
                    }

                    if(dataStr2[0].equals("invokePartyCode")){
                        invokePartyCode =dataStr2[1];
                    }

                    if(dataStr2[0].equals("defaultDDOL")){
                        defaultDDOL =dataStr2[1];
                    }

                    if(dataStr2[0].equals("vofDDOL")){
                        vofDDOL =dataStr2[1];
                    }

                }else{
                    LogUtil.e("ReadSEPara某键或值为空" + dataStr1);
                }

            }
        }

        return this;
    }

}
