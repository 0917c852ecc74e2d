/*
 * Hides every keyboard and then finishes the owner's activity. Any exception is logged, and if
 * hiding throws, the finish is skipped.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.util.Logger;

class KeyboardHideFinisher implements Runnable {
    final SysClientJsImpl owner;

    KeyboardHideFinisher(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        try {
            owner.hideAllKeybord();
            owner.activity.finish();
        } catch (Exception e) {
            Logger.logInfo("sysclientJSIMpl", e.toString());
        }
    }
}
