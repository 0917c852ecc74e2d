/*
 * Background task that fetches text from url through jsImpl.downLoadReadTxt, logs it, and sends it
 * to the given handler as a message with what 0 and the text as obj, so the handler's thread gets
 * the result.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.log.Logger;

class JsDownloadTask implements Runnable {
    final SysClientJsImpl jsImpl;
    String url;
    Handler handler;

    JsDownloadTask(SysClientJsImpl jsImpl, String url, Handler handler2) {
        this.jsImpl = jsImpl;
        this.url = url;
        this.handler = handler2;
    }

    @Override
    public void run() {
        Logger.warn(jsImpl.tag, "执行网络加载JS");
        String d3 = jsImpl.downLoadReadTxt(this.url);
        Logger.warn(jsImpl.tag, "key:" + d3);
        Message msg = this.handler.obtainMessage(0, d3);
        this.handler.sendMessage(msg);
    }
}
