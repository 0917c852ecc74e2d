// Stand-in for the Baidu location SDK's listener: LocationClient hands each location it finds to onReceiveLocation.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
