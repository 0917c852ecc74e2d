/*
 * Service side of the IServiceForBank binder interface: a concrete service subclasses this
 * abstract class and implements the methods, and onTransact maps each incoming transaction code to
 * one of them. Clients enter through asInterface. It returns the local object when the binder is
 * registered in the same process; otherwise it wraps the binder in IServiceForBank$Stub$Proxy. The
 * TRANSACTION constants are the codes the proxy sends, so both classes must keep the same
 * numbering and argument order.
 */
package cn.gov.gallador.tsm.client.mobile.android.bank.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public  abstract class IServiceForBank$Stub extends Binder
  implements IServiceForBank
{
  private static final String DESCRIPTOR = "cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank";
  static final int TRANSACTION_callServer = 6;
  static final int TRANSACTION_closeLogicChannel = 8;
  static final int TRANSACTION_closeSEChannel = 4;
  static final int TRANSACTION_getATR = 9;
  static final int TRANSACTION_getPAMID = 10;
  static final int TRANSACTION_isSEConnected = 5;
  static final int TRANSACTION_openSEChannel = 1;
  static final int TRANSACTION_openSEChannelForClass = 7;
  static final int TRANSACTION_sendAPDU = 2;
  static final int TRANSACTION_sendAPDUStr = 3;
  
  public IServiceForBank$Stub()
  {
    // Registers this object under the descriptor, so queryLocalInterface returns it and
    // asInterface can skip the proxy for same-process callers.
    attachInterface(this, "cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
  }
  
  public static IServiceForBank asInterface(IBinder binder)
  {
    // A null binder yields null rather than a proxy.
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
    // If no local interface is found, or it is not an IServiceForBank, the binder is treated as
    // remote and wrapped in a proxy.
    if ((localInterface != null) && ((localInterface instanceof IServiceForBank)))
      return (IServiceForBank)localInterface;
    return new IServiceForBank$Stub$Proxy(binder);
  }
  
  public IBinder asBinder()
  {
    return this;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default:
      // Codes this interface does not define are passed to Binder's own handling.
      return super.onTransact(code, data, reply, flags);
    // INTERFACE_TRANSACTION
    case 1598968902:
      // Answers with the descriptor alone; no token is checked for this code.
      reply.writeString("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      return true;
    case 1:
      // Throws if the parcel's token does not match the descriptor, before any argument is read.
      data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      byte[] openResult = openSEChannel(data.createByteArray());
      // The no-exception marker must come before the result, because the proxy's readException
      // consumes it first.
      reply.writeNoException();
      reply.writeByteArray(openResult);
      return true;
    case 2:
      data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      byte[] apduResult = sendAPDU(data.createByteArray());
      reply.writeNoException();
      reply.writeByteArray(apduResult);
      return true;
    case 3:
      data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      String apduStrResult = sendAPDUStr(data.readString());
      reply.writeNoException();
      reply.writeString(apduStrResult);
      return true;
    case 4:
      data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      boolean seClosed = closeSEChannel();
      reply.writeNoException();
      // Booleans are sent as 1 or 0, and the proxy treats any nonzero int as true.
      reply.writeInt(seClosed ? 1 : 0);
      return true;
    case 5:
      data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      boolean seConnected = isSEConnected();
      reply.writeNoException();
      reply.writeInt(seConnected ? 1 : 0);
      return true;
    case 6:
      data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      // Arguments are read in the order the proxy wrote them: message first, then mobileDtoName.
      Map serverResult = callServer(data.readString(), data.readString());
      reply.writeNoException();
      // Written with writeMap so the proxy can rebuild it with readHashMap.
      reply.writeMap(serverResult);
      return true;
    case 7:
      data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      byte[] openForClassResult = openSEChannelForClass(data.createByteArray(), data.readString());
      reply.writeNoException();
      reply.writeByteArray(openForClassResult);
      return true;
    case 8:
      data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      boolean logicClosed = closeLogicChannel(data.readString());
      reply.writeNoException();
      reply.writeInt(logicClosed ? 1 : 0);
      return true;
    case 9:
      data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
      String atr = getATR();
      reply.writeNoException();
      reply.writeString(atr);
      return true;
    // Case 10 has no body and falls out of the switch. Every other case returns inside it, so the
    // code below runs only for getPAMID.
    case 10:
    }
    data.enforceInterface("cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank");
    String pamid = getPAMID();
    reply.writeNoException();
    reply.writeString(pamid);
    return true;
  }
}
