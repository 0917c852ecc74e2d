// Stand-in for the WeChat OpenSDK's API handle: the app calls nothing on it.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
