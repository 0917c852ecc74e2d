/*
 * Wraps card reading for online authentication behind an init, read and uninit sequence.
 * initComponent stores the parameter map returned by CardUtil.initSystemParam in a field.
 * readCardforAuth checks that map's resCode before reading through CardUtil for media types 0 and
 * 1. Type 3 goes to SEUtil with the context's resources and skips that check, and any other type
 * yields code 2002. On code 1000 the result's dataValue is replaced by its own to64StringFromObj
 * text, and uninitComponent hands release back to CardUtil.
 */
package cn.gov.gallador.component.client.mobile.android.tools;

import android.content.Context;

import cn.gov.gallador.component.client.mobile.android.util.CardUtil;
import cn.gov.gallador.component.client.mobile.android.util.ReadCardforAuthRTN;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:具体实现
 */
public class Authentication {

    private static final String TAG = "Authentication";

    /**
     * One CardUtil per Authentication, used for init, reading and uninit alike.
     */
    CardUtil authUtil = new CardUtil();
    /**
     * Starts empty; readCardforAuth reads its resCode for media types 0 and 1, so initComponent
     * has to run first.
     */
    Map map = new HashMap();

    /**
     * 组件初始化接口
     *
     * @param context 上下文
     * @param mediaType 媒体类型
     * @return 初始化是否成功
     */
    public boolean initComponent(Context context, String mediaType) {

        LogUtil.v(TAG, "【Comming Authentication initComponent】");

        map = authUtil.initSystemParam(context,mediaType);

        boolean retBoolean;
        // Only resCode 1000 counts as success; on any other code the map's dataValue is logged.
        if (map.get("resCode").equals("1000")) {
            retBoolean = true;
            LogUtil.v(TAG, "【Methord Authentication initComponent return】");
        } else {
            retBoolean = false;
            LogUtil.v(TAG,"初始化失败 " + map.get("dataValue"));
            LogUtil.v(TAG, "【Methord Authentication initComponent return】");
        }
        return retBoolean;
    }

    /**
     * 联机认证接口
     *
     * @param context 上下文
     * @param mediaType 媒体类型，支持0、1和3（安全单元SE），其他返回2002
     * @param readCardforAuthPara 请求报文类
     * @return 联机认证返回报文类
     * @throws UnsupportedEncodingException
     */
    public ReadCardforAuthRTN readCardforAuth(Context context, String mediaType, ReadCardforAuthPara readCardforAuthPara) throws UnsupportedEncodingException {

        LogUtil.v(TAG, "【Comming Authentication readCardforAuth】");

        ReadCardforAuthRTN readCardforAuthRTN = new ReadCardforAuthRTN();

        LogUtil.v(TAG, "mediaType=" + mediaType);
        // Types 0 and 1 share the CardUtil path, which needs a successful initComponent; the
        // failure text from that init is carried in dataValue with code 2001.
        if(mediaType.equals("1")||mediaType.equals("0")){
            if(map.get("resCode").equals("1000")){
                readCardforAuthRTN = authUtil.readSEforAuth(readCardforAuthPara);
            }else{
                readCardforAuthRTN.resCode = "2001";
                readCardforAuthRTN.dataValue = "初始化失败 " +map.get("dataValue");
                LogUtil.v(TAG, readCardforAuthRTN.dataValue);
            }
        }else if(mediaType.equals("3")) {
            readCardforAuthRTN = cn.gov.gallador.component.client.mobile.android.se.SEUtil.readSEforAuth(readCardforAuthPara,context.getResources());
        }else{
            readCardforAuthRTN.resCode = "2002";
            readCardforAuthRTN.dataValue = "媒体类型暂不支持";
            LogUtil.v(TAG, "mediaType=" + readCardforAuthRTN.dataValue);
        }

        // Only a successful result gets dataValue rewritten, so error codes keep their message
        // text.
        if(readCardforAuthRTN.resCode.equals("1000")){

            readCardforAuthRTN.dataValue = readCardforAuthRTN.to64StringFromObj();
        }

        LogUtil.v(TAG, "【Methord Authentication readCardforAuth return】");

        return readCardforAuthRTN;
    }

    /**
     * 组件反初始化接口
     *
     * @param context 上下文
     */
    public void uninitComponent(Context context) {

        LogUtil.v(TAG, "【Comming Authentication uninitComponent】");

        authUtil.uninitComponent(context);

        LogUtil.v(TAG, "【Methord Authentication uninitComponent return】");

    }

}
