/*
 * Drives the two-step load flow: readCardforLoad reads the card and remembers the media type and
 * context in fields, then handleScript sends the issuer script to the same kind of medium.
 * initComponent stores CardUtil.initSystemParam's map, which readCardforLoad checks for media
 * types 0 and 1. Type 3 goes to SEUtil with the context's resources, and any other type returns
 * code 2002. Because handleScript reads the stored mediaType, it must follow a readCardforLoad
 * call on the same instance. Those fields also mean one instance serves one flow at a time.
 */
package cn.gov.gallador.component.client.mobile.android.tools;

import android.content.Context;

import cn.gov.gallador.component.client.mobile.android.util.CardUtil;
import cn.gov.gallador.component.client.mobile.android.util.ReadCardforLoadRTN;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 具体实现
 */
public class Load {
    private static final String TAG = "Load";

    private CardUtil loadUtil = new CardUtil();
    /**
     * Empty until initComponent; readCardforLoad reads its resCode for types 0 and 1.
     */
    Map map = new HashMap();

    /**
     * Set by each readCardforLoad call and read by handleScript; null before the first read.
     */
    private String mediaType;
    private Context context;

    /**
     * 脚本处理接口，使用最近一次readCardforLoad传入的媒体类型
     *
     * @param handleScriptforLoadPara 请求报文类
     * @return 脚本处理返回报文类
     */
    public HandleScriptforLoadRTN handleScript(HandleScriptforLoadPara handleScriptforLoadPara) {

        LogUtil.v(TAG, "【Comming Load handleScript】");

        HandleScriptforLoadRTN handleScriptforLoadRTN = new HandleScriptforLoadRTN();

        // Unlike readCardforLoad, the CardUtil branch here does not check the init map. Any
        // result, errors included, is returned without dataValue being rewritten.
        if(mediaType.equals("1")||mediaType.equals("0")){
            handleScriptforLoadRTN = loadUtil.handleScript(handleScriptforLoadPara);
        }else if(mediaType.equals("3")){
            handleScriptforLoadRTN = cn.gov.gallador.component.client.mobile.android.se.SEUtil.handleScript(handleScriptforLoadPara);
        }else{
            handleScriptforLoadRTN.resCode = "2002";
            handleScriptforLoadRTN.dataValue = "媒体类型暂不支持";
            LogUtil.v(TAG, "mediaType=" + handleScriptforLoadRTN.dataValue);
        }

        LogUtil.v(TAG, "【Methord Load handleScript return】");

        return handleScriptforLoadRTN;
    }

    /**
     * 圈存组件初始化接口
     *
     * @param context 上下文
     * @param mediaType 媒体类型
     * @return 初始化是否成功
     */
    public boolean initComponent(Context context,String mediaType) {

        LogUtil.v(TAG, "【Comming Authentication initComponent】");

        map = loadUtil.initSystemParam(context,mediaType);

        boolean retBoolean;
        // Only resCode 1000 counts as success; otherwise the map's dataValue is logged.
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
     * 读卡圈存接口
     *
     * @param context 上下文
     * @param mediaType 媒体类型，支持0、1和3（安全单元SE），其他返回2002
     * @param readCardforLoadPara 请求报文类
     * @return 执行结果报文类
     * @throws UnsupportedEncodingException
     */
    public ReadCardforLoadRTN readCardforLoad(Context context, String mediaType, ReadCardforLoadPara readCardforLoadPara) throws UnsupportedEncodingException {

        LogUtil.v(TAG, "【Comming Load readSEforLoad】");

        // Stored before any branch, so even an unsupported type is remembered and a following
        // handleScript returns 2002 for it.
        this.mediaType = mediaType;
        this.context = context;

        LogUtil.v(TAG, "mediaType=" + mediaType);

        ReadCardforLoadRTN readCardforLoadRTN = new ReadCardforLoadRTN();
        if(mediaType.equals("1")||mediaType.equals("0")){
            if(map.get("resCode").equals("1000")){
                readCardforLoadRTN = loadUtil.readSEforLoad(readCardforLoadPara);
            }else{
                readCardforLoadRTN.resCode = "2001";
                readCardforLoadRTN.dataValue = "初始化失败 " +map.get("dataValue");
                LogUtil.v(TAG, readCardforLoadRTN.dataValue);
            }
        }else if(mediaType.equals("3")){
            readCardforLoadRTN = cn.gov.gallador.component.client.mobile.android.se.SEUtil.readSEforLoad(readCardforLoadPara,context.getResources());
        }else{
            readCardforLoadRTN.resCode = "2002";
            readCardforLoadRTN.dataValue = "媒体类型暂不支持";
            LogUtil.v(TAG, "mediaType=" + readCardforLoadRTN.dataValue);
        }

        // On success dataValue becomes the to64StringFromObj text of the whole result; error
        // results keep their message.
        if(readCardforLoadRTN.resCode.equals("1000")){

            readCardforLoadRTN.dataValue = readCardforLoadRTN.to64StringFromObj();
        }

        LogUtil.v(TAG, "【Methord Load readSEforLoad return】");

        return readCardforLoadRTN;
    }

    /**
     * 圈存组件反初始化接口
     *
     * @param context 上下文
     */
    public void uninitComponent(Context context) {

        LogUtil.v(TAG, "【Comming Authentication uninitComponent】");

        loadUtil.uninitComponent(context);

        LogUtil.v(TAG, "【Methord Authentication uninitComponent return】");

    }

}
