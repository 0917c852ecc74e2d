// Stand-in for the Baidu location SDK's client options: holds the settings callers give.
package com.baidu.location;

/**
 * Only stores the settings; unlike in the SDK, where they steer locating, the LocationClient here
 * never reads them.
 */
public class LocationClientOption {
	private boolean openGps;
	private String coorType;
	private String serviceName;
	private boolean poiExtraInfo;
	private String addrType;
	private int scanSpan;
	private int priority;
	private int poiNumber;
	private boolean cacheDisabled;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
		this.poiExtraInfo = poiExtraInfo;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPoiNumber(int poiNumber) {
		this.poiNumber = poiNumber;
	}

	public void disableCache(boolean cacheDisabled) {
		this.cacheDisabled = cacheDisabled;
	}
}
