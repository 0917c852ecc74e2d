package cn.com.soldedex.mper.webkitjsimpl;

class EmptyCallbackRunner implements Runnable {

    final SysClientJsImpl owner;

    EmptyCallbackRunner(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        owner.webView.loadUrl("javascript:" + owner.icCheckKey + "('')");
    }
}
