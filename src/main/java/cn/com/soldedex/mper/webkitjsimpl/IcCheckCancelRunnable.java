/*
 * Calls the page function named by icCheckKey with an empty string argument.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class IcCheckCancelRunnable implements Runnable {

    final SysClientJsImpl owner;

    IcCheckCancelRunnable(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        owner.webView.loadUrl("javascript:" + owner.icCheckKey + "('')");
    }
}
