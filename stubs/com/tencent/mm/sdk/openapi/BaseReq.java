// Stand-in for the WeChat OpenSDK's request base class: a request from WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
