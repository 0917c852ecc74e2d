package cn.gov.gallador.tsm.client.mobile.android.bank.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * 用于进行SE（TEE）的基本操作，包括读取SE信息、PAM状态、与SE交互等。<br/>
 * 
 */
public interface IServiceForBank extends IInterface {

	/**
	 * 打开SE通道
	 * 
	 * @param data
	 *            用于SE通道打开时传给SE的数据
	 * 
	 * @return 由SE返回的数据
	 */
	public byte[] openSEChannel(byte[] data) throws RemoteException;
	/**
	 * 打开SE通道(自动区分不同用户逻辑通道)
	 * 
	 * @param data
	 *            用于SE通道打开时传给SE的数据
	 * 
	 * @param aidCase 应用类型区分
	 * @return 由SE返回的数据
	 */
	public byte[] openSEChannelForClass(byte[] data,String aidCase) throws RemoteException;

	/**
	 * 发送APDU命令以供SE执行。
	 * 
	 * @param cmds
	 *            APDU命令集合
	 * @return SE的响应
	 * @throws RemoteException
	 */
	public byte[] sendAPDU(byte[] cmds) throws RemoteException;

	/**
	 * 发送APDU命令以供SE执行。
	 * 
	 * @param cmds
	 *            APDU命令集合
	 * @return SE的响应
	 * @throws RemoteException
	 */
	public String sendAPDUStr(String cmds) throws RemoteException;

	/**
	 * 关闭SE通道
	 * 
	 * @return 是否关闭成功
	 * @throws RemoteException
	 */
	public boolean closeSEChannel() throws RemoteException;
	
	/**
	 * 关闭SE逻辑通道(自动区分不同用户逻辑通道)
	 * @param aidCase 应用类型区分
	 * 
	 * @return 是否关闭成功
	 * @throws RemoteException
	 */
	public boolean closeLogicChannel(String aidCase) throws RemoteException;

	/**
	 * SE是否连通
	 * 
	 * @return true 表示连通，反之false
	 * @throws RemoteException
	 */

	public boolean isSEConnected() throws RemoteException;

	/**
	 * ATR
	 *
	 * @return ATR
	 * @throws RemoteException
	 */
	public String getATR() throws RemoteException;

    /**
     * 返回PAM_ID
     *
     * @return PAM_ID
     * @throws RemoteException
     */
    public String getPAMID() throws RemoteException;
	
	/**
	 * 访问互联网服务端
	 * 
	 * @param message
	 *            请求报文
	 * @param mobileDtoName
	 *            接收消息的服务端对象名称
	 * @return 服务端的应答
	 */
	public Map callServer(String message, String mobileDtoName) throws RemoteException;
}
