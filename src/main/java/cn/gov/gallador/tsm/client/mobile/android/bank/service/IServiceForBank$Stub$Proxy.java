/*
 * Client-side binder proxy for IServiceForBank: each call packs its arguments into a Parcel, sends
 * it through the remote IBinder with a numeric transaction code, and unpacks the reply. Every
 * method follows the same sequence: obtain data and reply parcels, write the interface token,
 * write the arguments in a fixed order, transact, call readException, read the result, then
 * recycle both parcels in finally. The codes and argument orders must match what
 * IServiceForBank$Stub.onTransact reads. Otherwise the service reads the wrong values or runs the
 * wrong method.
 */
package cn.gov.gallador.tsm.client.mobile.android.bank.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

class IServiceForBank$Stub$Proxy implements IServiceForBank
{
  /**
   * Binder handle for the service, supplied by IServiceForBank$Stub.asInterface when no local
   * object is found; every transaction goes through it.
   */
  private IBinder mRemote;
  
  IServiceForBank$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }
  
  public IBinder asBinder()
  {
    return this.mRemote;
  }
  
  public Map callServer(String message, String mobileDtoName)
    throws RemoteException
  {
    // Both parcels come from a pool, so recycle runs in finally even when transact or
    // readException throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The service checks this token with enforceInterface and rejects the call if it does not
      // match.
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      data.writeString(message);
      data.writeString(mobileDtoName);
      // Code 6 is TRANSACTION_callServer; flag 0 makes this a blocking call that returns only once
      // the reply is filled.
      this.mRemote.transact(6, data, reply, 0);
      // Rethrows an exception that the service wrote in place of the no-exception marker, so a
      // result is read only after a successful call.
      reply.readException();
      // The service writes the map with writeMap; the proxy's own class loader is used to rebuild
      // its values.
      HashMap result = reply.readHashMap(getClass().getClassLoader());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public boolean closeLogicChannel(String aidCase)
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      data.writeString(aidCase);
      this.mRemote.transact(8, data, reply, 0);
      reply.readException();
      // Booleans travel as ints: the service writes 1 for true and 0 for false, and any nonzero
      // value counts as true here.
      int value = reply.readInt();
      if (value != 0) {
        result = true;
      }
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public boolean closeSEChannel()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      // No arguments are written, so the parcel holds only the interface token.
      this.mRemote.transact(4, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value != 0) {
        result = true;
      }
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public String getATR()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      this.mRemote.transact(9, data, reply, 0);
      reply.readException();
      String result = reply.readString();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  /**
   * The same string is written as the interface token and used by the Stub in attachInterface and
   * queryLocalInterface.
   */
  public String getInterfaceDescriptor()
  {
    return "cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank";
  }
  
  public String getPAMID()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      this.mRemote.transact(10, data, reply, 0);
      reply.readException();
      String result = reply.readString();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public boolean isSEConnected()
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      this.mRemote.transact(5, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value != 0) {
        result = true;
      }
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public byte[] openSEChannel(byte[] channelData)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      // The service reads this array back with createByteArray from the same position in the
      // parcel.
      data.writeByteArray(channelData);
      this.mRemote.transact(1, data, reply, 0);
      reply.readException();
      byte[] result = reply.createByteArray();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public byte[] openSEChannelForClass(byte[] channelData, String aidCase)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      data.writeByteArray(channelData);
      // The string follows the byte array because the Stub's case 7 reads them in that order;
      // swapping them would misread both arguments.
      data.writeString(aidCase);
      this.mRemote.transact(7, data, reply, 0);
      reply.readException();
      byte[] result = reply.createByteArray();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public byte[] sendAPDU(byte[] cmds)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      data.writeByteArray(cmds);
      this.mRemote.transact(2, data, reply, 0);
      reply.readException();
      byte[] result = reply.createByteArray();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  public String sendAPDUStr(String cmds)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      data.writeString(cmds);
      // Code 3 calls sendAPDUStr on the service, which takes the command as a string and returns
      // the response as a string rather than bytes.
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      String result = reply.readString();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
