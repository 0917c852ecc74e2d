package cn.com.soldedex.mper.activity;

import cn.com.soldedex.mper.util.DeviceInfo;

class CheckUpdateThread extends Thread {
    final GengDuoItemClickListener listener;

    CheckUpdateThread(GengDuoItemClickListener gengduoitemclicklistener) {
        super();
        listener = gengduoitemclicklistener;
    }

    public void run() {
        DeviceInfo.checkVersionAsync(listener.activity);
        listener.activity.handler3.sendEmptyMessage(2);
    }
}
