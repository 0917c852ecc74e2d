/*
 * Contract for a service that opens and closes an SE channel, sends APDUs as bytes or strings and
 * runs server commands. The Stub implements it on the service side and the Proxy forwards calls
 * across Binder, so every method may throw RemoteException.
 */
package cn.gov.gallador.apptsm.client.mobile.android.bank.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IServiceForBank extends IInterface {

	/**
	 * 调用服务端命令
	 */
	public Map callServer(String command, String param) throws RemoteException;

	/**
	 * 打开SE连接
	 */
	public byte[] openSEChannel(byte[] bytePackage) throws RemoteException;

	/**
	 * 发送APDU命令
	 */
	public byte[] sendAPDU(byte[] bytSendData) throws RemoteException;

	/**
	 * 发送字符串形式的APDU命令
	 */
	public String sendAPDUStr(String strSendData) throws RemoteException;

	/**
	 * 关闭SE连接
	 */
	public boolean closeSEChannel() throws RemoteException;

	/**
	 * SE是否已连接
	 */
	public boolean isSEConnected() throws RemoteException;

}
