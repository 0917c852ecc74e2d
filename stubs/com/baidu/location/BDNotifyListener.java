// Stand-in for the Baidu location SDK's distance-notify listener: subclasses override onNotify; this stand-in registers no notifies.
package com.baidu.location;

public abstract class BDNotifyListener {

	public void onNotify(BDLocation location, float distance) {
	}
}
