/*
 * Server-side Binder base for IServiceForBank. A service subclasses it and implements the six
 * methods. onTransact unpacks each incoming call by transaction code, invokes the matching method,
 * and writes a no-exception marker followed by the result. asInterface is the entry point for
 * clients: it returns the local object when caller and service share a process, and wraps the
 * binder in a Proxy otherwise.
 */
package cn.gov.gallador.apptsm.client.mobile.android.bank.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Local-side IPC implementation stub class.
 */
public abstract class IServiceForBank$Stub extends Binder implements IServiceForBank {
	private static final String DESCRIPTOR = "cn.gov.gallador.apptsm.client.mobile.android.bank.service.IServiceForBank";

	/** Construct the stub and attach it to the interface. */
	public IServiceForBank$Stub() {
		// Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
		// find it within the same process.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an IServiceForBank interface, generating a proxy
	 * if needed.
	 */
	public static IServiceForBank asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		// A local hit skips parceling entirely, so calls go straight to the implementation.
		if (((iin != null) && (iin instanceof IServiceForBank))) {
			return ((IServiceForBank) iin);
		}
		return new IServiceForBank$Stub$Proxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * Codes count up from FIRST_CALL_TRANSACTION, and the Proxy sends these same values, so
	 * renumbering one side alone would route calls to the wrong method.
	 */
	static final int TRANSACTION_openSEChannel = (FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_sendAPDU = (FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_sendAPDUStr = (FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_closeSEChannel = (FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_isSEConnected = (FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_callServer = (FIRST_CALL_TRANSACTION + 5);

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Answers the framework's descriptor query without a token check.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_openSEChannel: {
			// Rejects a call whose leading token differs from DESCRIPTOR, and consumes that token
			// before the arguments are read.
			data.enforceInterface(DESCRIPTOR);
			byte[] bArrLength = data.createByteArray();
			byte[] _result = this.openSEChannel(bArrLength);
			reply.writeNoException();
			reply.writeByteArray(_result);
			return true;
		}
		case TRANSACTION_sendAPDU: {
			data.enforceInterface(DESCRIPTOR);
			byte[] byteArr = data.createByteArray();
			byte[] _result = this.sendAPDU(byteArr);
			reply.writeNoException();
			reply.writeByteArray(_result);
			return true;
		}
		case TRANSACTION_sendAPDUStr: {
			data.enforceInterface(DESCRIPTOR);
			String strAPDU = data.readString();
			String _result = this.sendAPDUStr(strAPDU);
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		case TRANSACTION_closeSEChannel: {
			data.enforceInterface(DESCRIPTOR);
			boolean _result = this.closeSEChannel();
			reply.writeNoException();
			// Encodes the boolean as 1 or 0, matching the Proxy's readInt decoding.
			reply.writeInt(_result ? 1 : 0);
			return true;
		}
		case TRANSACTION_isSEConnected: {
			data.enforceInterface(DESCRIPTOR);
			boolean _result = this.isSEConnected();
			reply.writeNoException();
			reply.writeInt(_result ? 1 : 0);
			return true;
		}
		case TRANSACTION_callServer: {
			data.enforceInterface(DESCRIPTOR);
			String command = data.readString();
			String param = data.readString();
			Map result = this.callServer(command, param);
			reply.writeNoException();
			reply.writeMap(result);
			return true;
		}
		}
		// Any other code falls through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
