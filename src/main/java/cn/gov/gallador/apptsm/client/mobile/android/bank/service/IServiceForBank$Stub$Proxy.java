/*
 * Client-side Binder proxy for IServiceForBank. Each method writes the interface token and its
 * arguments into a pooled Parcel and makes a blocking transact call with the matching code from
 * IServiceForBank$Stub. It then rethrows any exception the remote side reported and reads the
 * result. Argument and result order must mirror what Stub.onTransact reads and writes. Both
 * parcels are recycled in finally, even when the call throws.
 */
package cn.gov.gallador.apptsm.client.mobile.android.bank.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

class IServiceForBank$Stub$Proxy implements IServiceForBank {
	/**
	 * Must equal the Stub's descriptor, since it is sent as the interface token that the receiving
	 * onTransact checks with enforceInterface.
	 */
	private static final String DESCRIPTOR = "cn.gov.gallador.apptsm.client.mobile.android.bank.service.IServiceForBank";

	private IBinder mRemote;

	IServiceForBank$Stub$Proxy(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	public String getInterfaceDescriptor() {
		return DESCRIPTOR;
	}

	/**
	 * 打开SE连接
	 */
	public byte[] openSEChannel(byte[] bytePackage)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte[] _result = null;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeByteArray(bytePackage);
			// Flag 0 makes this a two-way call that waits until the remote side has written its
			// reply.
			mRemote.transact(IServiceForBank$Stub.TRANSACTION_openSEChannel, _data, _reply,
					0);
			// readException rethrows an exception the service wrote into the reply, so the result
			// is read only after a normal return.
			_reply.readException();
			_result = _reply.createByteArray();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	/**
	 * 发送APDU命令
	 */
	public byte[] sendAPDU(byte[] bytSendData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte[] _result = null;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeByteArray(bytSendData);
			mRemote.transact(IServiceForBank$Stub.TRANSACTION_sendAPDU, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createByteArray();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	/**
	 * 发送字符串形式的APDU命令
	 */
	public String sendAPDUStr(String strSendData)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(strSendData);
			mRemote.transact(IServiceForBank$Stub.TRANSACTION_sendAPDUStr, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	/**
	 * 关闭SE连接
	 */
	public boolean closeSEChannel() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result = false;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(IServiceForBank$Stub.TRANSACTION_closeSEChannel, _data, _reply,
					0);
			_reply.readException();
			// Booleans travel as ints: the Stub writes 1 or 0, and any nonzero value reads as
			// true.
			_result = (0 != _reply.readInt());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	/**
	 * SE是否已连接
	 */
	public boolean isSEConnected() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result = false;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(IServiceForBank$Stub.TRANSACTION_isSEConnected, _data, _reply,
					0);
			_reply.readException();
			_result = (0 != _reply.readInt());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	/**
	 * 调用服务端命令
	 */
	public Map callServer(String command, String param)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		Map _result = null;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(command);
			_data.writeString(param);
			mRemote.transact(IServiceForBank$Stub.TRANSACTION_callServer, _data, _reply, 0);
			_reply.readException();
			// Map values are unparcelled with this class's loader, so any custom types inside them
			// must be loadable by it.
			_result = _reply.readHashMap(getClass().getClassLoader());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
}
