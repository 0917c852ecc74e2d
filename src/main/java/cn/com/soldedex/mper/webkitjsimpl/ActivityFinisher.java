/*
 * Finishes the NFC activity referenced by the owning SysClientJsImpl; when that field is null, the
 * run does nothing.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class ActivityFinisher implements Runnable {

    final SysClientJsImpl owner;

    ActivityFinisher(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        if (owner.icNfcActivity != null) {
            owner.icNfcActivity.finish();
        }
    }
}
