/*
 * Calls the page's sendCloseMobile function with an empty string argument through a javascript:
 * URL on the owner's WebView.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class CloseMobileCallback implements Runnable {

    final SysClientJsImpl owner;

    CloseMobileCallback(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        owner.webView.loadUrl("javascript:sendCloseMobile('')");
    }
}
