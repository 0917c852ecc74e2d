/*
 * Vibrates for 1000 ms each time the Baidu notify listener fires, using the vibrator of the
 * LocationHelper in helper; helper and its vibrator must both be set before onNotify is called.
 */
package cn.com.soldedex.mper.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public class VibrateNotifyListener extends BDNotifyListener
{
	LocationHelper helper;
	@Override
	public void onNotify(BDLocation mlocation, float distance)
	{ 
		helper.vibrator.vibrate(1000);
	}
}
