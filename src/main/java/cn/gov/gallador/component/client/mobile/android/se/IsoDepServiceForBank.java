package cn.gov.gallador.component.client.mobile.android.se;

import android.nfc.tech.IsoDep;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.IOException;
import java.util.Map;

import cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank;
import cn.gov.gallador.tsm.client.mobile.lib.core.tlv.TlvUtil;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.HexUtil;

/**
 * The SE of a card held to the phone: CardUtil's channel calls go to the card over IsoDep. Opening
 * the channel connects and SELECTs the AID; closing it closes the connection. A lost card gives a
 * RemoteException, as a lost service would.
 */
class IsoDepServiceForBank implements IServiceForBank {

	private final IsoDep isoDep;

	IsoDepServiceForBank(IsoDep isoDep) {
		this.isoDep = isoDep;
	}

	@Override
	public byte[] openSEChannel(byte[] data) throws RemoteException {
		try {
			// Connects once; a later open on the same card only sends SELECT again.
			if (!isoDep.isConnected()) {
				isoDep.connect();
			}
		} catch (IOException e) {
			throw remoteException(e);
		}
		// SELECT by name: 00A40400 Lc AID 00
		String select = "00A40400" + TlvUtil.intToHexString(data.length)
				+ HexUtil.toHexStringNoBlank(data) + "00";
		// The reply, status word included, is returned as the card gave it.
		return sendAPDU(HexUtil.bytesFromHexStringNoBlank(select));
	}

	@Override
	public byte[] openSEChannelForClass(byte[] data, String aidCase) throws RemoteException {
		// aidCase is ignored: every open is the same SELECT on the one connection.
		return openSEChannel(data);
	}

	@Override
	public byte[] sendAPDU(byte[] cmds) throws RemoteException {
		try {
			return isoDep.transceive(cmds);
		} catch (IOException e) {
			throw remoteException(e);
		}
	}

	@Override
	public String sendAPDUStr(String cmds) throws RemoteException {
		return HexUtil.toHexStringNoBlank(sendAPDU(HexUtil.bytesFromHexStringNoBlank(cmds)));
	}

	@Override
	public boolean closeSEChannel() throws RemoteException {
		try {
			isoDep.close();
			return true;
		} catch (IOException e) {
			throw remoteException(e);
		}
	}

	@Override
	public boolean closeLogicChannel(String aidCase) throws RemoteException {
		// Closes the whole connection, not a logical channel; the next open reconnects.
		return closeSEChannel();
	}

	@Override
	public boolean isSEConnected() {
		return isoDep.isConnected();
	}

	/**
	 * The historical bytes of the card's answer to select.
	 */
	@Override
	public String getATR() {
		byte[] historical = isoDep.getHistoricalBytes();
		// Null when the card gave no historical bytes, for example under NFC-B.
		return historical == null ? null : HexUtil.toHexStringNoBlank(historical);
	}

	/**
	 * A card has no PAM.
	 */
	@Override
	public String getPAMID() {
		return null;
	}

	/**
	 * A card reaches no server.
	 */
	@Override
	public Map callServer(String message, String mobileDtoName) {
		return null;
	}

	/**
	 * Called in this process only, so there is no binder.
	 */
	@Override
	public IBinder asBinder() {
		return null;
	}

	private static RemoteException remoteException(IOException e) {
		RemoteException ex = new RemoteException(e.getMessage());
		// initCause keeps the IOException for stack traces.
		ex.initCause(e);
		return ex;
	}
}
