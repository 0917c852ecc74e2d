package cn.gov.gallador.component.client.mobile.android.tools;

/**
 * @Description:读卡圈存请求报文类
 */
public class ReadCardforLoadPara extends ReadCardPara {
}
