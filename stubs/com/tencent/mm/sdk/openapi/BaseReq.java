// Stand-in for the WeChat OpenSDK's request base class: a request from WeChat (none arrive here).
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
