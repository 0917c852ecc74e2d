/*
 * Wraps a Baidu LocationClient. The constructor registers a listener, startLocation applies the
 * options and starts requests, and stopLocation stops them. sendLocation copies the public
 * longitude and latitude fields into the single stored BDLocation and posts it to the caller's
 * Handler.
 */
package cn.com.soldedex.mper.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper
{
	
	public LocationClient client = null;
	public LocationListener listener = new LocationListener(this);
	public VibrateNotifyListener notifyListener = null;
	public BDLocation location = null;
	public double longitude = 0;
	public double latitude = 0;
	private Handler handler = null;
	public Vibrator vibrator;
	public static String TAG = "LocTestDemo";
	public LocationHelper(Context mContext,Handler handler)
	{
		
		this.handler  = handler;
		location = new BDLocation();
		client = new LocationClient(mContext.getApplicationContext());
		client.registerLocationListener(listener); 
	}
	
	
	/**
	 * 开启定位功能
	 */
	public void startLocation(){
		Log.d("startLocation", "打开定位");
		try{
			// The options are applied again on every start. Any exception from setup or start is
			// swallowed, so a failed start gives no signal.
			setLocationOption();
			client.start();
		}catch(Exception e){
		}
	}
	/**
	 * 发送给位置消息
	 */
	public void sendLocation(String net){
		try{
			location.setLongitude(longitude);
			location.setLatitude(latitude);
			Message msg = new Message();
			msg.what = 0;
			// The same BDLocation object is sent every time, with what = 0, so a receiver that
			// keeps it will see later coordinate changes.
			msg.obj = location;
			handler.sendMessage(msg);
		}catch (Exception e) {
			// A null handler ends up here, and no message is sent.
			e.printStackTrace();
		}
	}
	/**
	 * 关闭定位功能
	 */
	public void stopLocation(){
		Log.d("closeLocation", "关闭定位");
		try{
			if(client!=null){
				client.stop();
			}
		}catch(Exception e){
		}
	}

	
	/**
	 * 设置定位的相关参数
	 */
	public void setLocationOption(){ 
		Logger.logInfo("setLocationOption", "参数设置"); 
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("gcj02");
		option.setServiceName("SHHBank");
		option.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息
		option.setAddrType("all");//返回的定位结果包含地址信息
		
		// Requests a fix every 3000 ms while the client runs, and disableCache(true) turns off
		// cached results.
		option.setScanSpan(3*1000);//3秒发起一次定位
		option.setPriority(1);
		option.setPoiNumber(10);
		option.disableCache(true);
		client.setLocOption(option);
	} 
	
}
