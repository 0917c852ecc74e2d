package cn.com.soldedex.mper.activity;

import cn.com.soldedex.mper.util.DeviceInfo;

/**
 * Runs the version check off the calling thread, then posts message 2 to the activity handler.
 */
class CheckUpdateThread extends Thread {
    final GengDuoItemClickListener listener;

    CheckUpdateThread(GengDuoItemClickListener gengduoitemclicklistener) {
        super();
        listener = gengduoitemclicklistener;
    }

    public void run() {
        try {
            // the update dialog (msg 2) reads the result of this check, so it waits for it
            DeviceInfo.checkVersionAsync(listener.activity).join();
        } catch (InterruptedException e) {
            // An interrupt while waiting means message 2 is never posted.
            return;
        }
        listener.activity.handler.sendEmptyMessage(2);
    }
}
