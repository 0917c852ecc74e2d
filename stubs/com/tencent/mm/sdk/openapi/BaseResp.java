// Stand-in for the WeChat OpenSDK's response base class: a response from WeChat with its error code.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
	public int errCode;
}
