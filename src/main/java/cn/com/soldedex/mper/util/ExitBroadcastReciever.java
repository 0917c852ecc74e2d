/*
 * Shuts the app down whenever any broadcast reaches this receiver, whatever the intent holds.
 * exitSystem first cancels the logged-in notification and logs the session out. It then finishes
 * the main activity and empties the stack of each of the four tab group activities that exists.
 * Finally it asks the system to restart the package and kills its own process.
 */
package cn.com.soldedex.mper.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.OneGroupActivity;
import cn.com.soldedex.mper.activity.ThreeGroupActivity;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.session.UserSession;

public class ExitBroadcastReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Logger here is the imported log package class, which takes precedence over the empty
		// Logger in this package.
		Logger.warn("ExitBroadcastReciever", "onReceive cpt_func_ !!Alarm went off!!!!收到消息!准备退出退出!!!!");
		exitSystem(context);
	}

    public void exitSystem(Context context)
    {
    	Logger.warn("tag", "exitSystem cpt_func_ exitSysytem!!!");
    	Context mContext = context;  
    	String ns = Context.NOTIFICATION_SERVICE;  
        NotificationManager mNotificationManager = (NotificationManager) mContext  
                .getSystemService(ns);  
        // The "logged in" notification is posted under R.string.sh_app_name (BaseActivity2).
        mNotificationManager.cancel(R.string.sh_app_name);
        UserSession.getInstance().logout();
        
        // Each static instance may be null, for example when that screen was never opened, so only
        // the screens that are present get finished or cleared.
        if (NewMainActivity.getInstance() != null)
        	NewMainActivity.getInstance().finish();

        if (OneGroupActivity.instance != null)
        	OneGroupActivity.instance.clearStack();
    	
        if (TwoGroupActivity.instance != null)
        	TwoGroupActivity.instance.clearStack();
        
        if (ThreeGroupActivity.instance != null)
        	ThreeGroupActivity.instance.clearStack();
        
        if (FourGroupActivity.instance != null)
        	FourGroupActivity.instance.clearStack();
        
        // The package restart request and killProcess both target this app's own package and
        // process id, and System.exit follows as a further stop.
        ActivityManager activityMgr= (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE); 
        activityMgr.restartPackage(context.getPackageName());  
        Logger.warn("WL","进程Over");  
        android.os.Process.killProcess(android.os.Process.myPid());  
        System.gc();  
        System.exit(0);
    }
}
