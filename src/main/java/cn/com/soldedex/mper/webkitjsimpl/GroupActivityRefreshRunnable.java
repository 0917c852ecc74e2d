/*
 * Logs the current user session out, then resets each of the four tab group activities that
 * currently exists. For each one, its stack is cleared and a fresh start page is pushed, using the
 * bridge's activity as the intent context. A group whose static instance is null is skipped, so
 * the run still works when only some tabs were ever created.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.OneGroupActivity;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.activity.ThreeGroupActivity;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.session.UserSession;

class GroupActivityRefreshRunnable implements Runnable {
	final SysClientJsImpl jsImpl;

	GroupActivityRefreshRunnable(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void run() {
		// Logout runs first, so every page started below is created after the session has ended.
		UserSession.getInstance().logout();
        if(null != OneGroupActivity.instance) {
            OneGroupActivity.instance.clearStack();
            Intent intent1 = new Intent(jsImpl.activity, MyLoveActivity.class);
            OneGroupActivity.instance.startNewActivity(intent1);
        }
        if(null != TwoGroupActivity.instance) {
            TwoGroupActivity.instance.clearStack();
            Intent intent2 = new Intent(jsImpl.activity, JinRongActivity.class);
            TwoGroupActivity.instance.startNewActivity(intent2);
        }
        if(null != ThreeGroupActivity.instance) {
            ThreeGroupActivity.instance.clearStack();
            Intent intent3 = new Intent(jsImpl.activity, ShengHuoActivity.class);
            ThreeGroupActivity.instance.startNewActivity(intent3);
        }
        if(null != FourGroupActivity.instance) {
            FourGroupActivity.instance.clearStack();
            Intent intent4 = new Intent(jsImpl.activity, GengDuoActivity.class);
            FourGroupActivity.instance.startNewActivity(intent4);
        }
	}
}
