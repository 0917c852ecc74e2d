package cn.com.soldedex.mper.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Hands each position the location client finds back to its helper, which posts it to the
 * screen's handler.
 */
public class LocationListener implements BDLocationListener
{
	final LocationHelper helper;

	public LocationListener(LocationHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public void onReceiveLocation(BDLocation location)
	{
		// A null report is dropped: nothing is sent and the helper keeps its last coordinates.
		if (location == null)
		{
			return;
		}
		// Both coordinates are written before sendLocation is called.
		helper.longitude = location.getLongitude();
		helper.latitude = location.getLatitude();
		helper.sendLocation("");
	}
}
