/*
 * Builds Apache HttpClient instances for server requests. It chooses between a pooled client with
 * timeouts and a plain UTF-8 client, based on AppConfig's CMWAP flag and server URL, and adds the
 * configured proxy when the flag is set. One factory is kept in the static field, created on the
 * first getInstance call.
 */
package cn.com.soldedex.mper.util;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

import cn.com.soldedex.mper.config.AppConfig;

/**
 * HttpClientFactory 工厂类：创建HttpClient  <br>
 */
public class HttpClientFactory {

	public static HttpClientFactory getInstance() {
		if (instance == null) {
			instance = new HttpClientFactory();
		}
		return instance;
	}

	/**
	 * Sets HTTP/1.1 and a UTF-8 content charset; if building the client with those parameters
	 * throws, a default client is returned instead.
	 */
	private static HttpClient createUtf8Client() {
		HttpClient c;
		try {
			BasicHttpParams ps = new BasicHttpParams();
			HttpProtocolParams.setVersion(ps, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(ps, "UTF-8");
			c = new DefaultHttpClient(ps);
		} catch (Exception e) {
			c = new DefaultHttpClient();
		}
		return c;
	}

	/**
	 * 创建Http请求的<b>客户端</b>
	 */
	public HttpClient newClient() {
		
		// This client is used only to borrow its scheme registry for the thread-safe connection
		// manager below.
		HttpClient c = new DefaultHttpClient();
		BasicHttpParams params = new BasicHttpParams();

		// Set the timeout in milliseconds until a connection is established.
		// 连接超时
		HttpConnectionParams.setConnectionTimeout(params, 18000);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		// 传输超时
		HttpConnectionParams.setSoTimeout(params, 45000);
		HttpClient httpClient;

		ClientConnectionManager mgr;
		// Under CMWAP with an https server URL, the client comes from createUtf8Client, which does
		// not receive the 18000 ms connect timeout or the 45000 ms read timeout set above.
		if (AppConfig.isCmwap && AppConfig.serverUrl.contains("https")) {
			httpClient = createUtf8Client();  
		} else {
			mgr = c.getConnectionManager();
			// ThreadSafeClientConnManager lets one client serve requests from several threads, and
			// it keeps the original client's scheme registry.
			httpClient = new DefaultHttpClient(
					new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()),
					params);
		}

		Logger.logInfo("isCMWAP",AppConfig.isCmwap+"");
		if (AppConfig.isCmwap) {
	         // set proxy
			HttpHost proxy = new HttpHost(AppConfig.proxyHost, AppConfig.proxyPort);
			// "http.route.default-proxy" is the HttpClient parameter for the default route, so
			// every request from this client goes through proxyHost:proxyPort.
			httpClient.getParams().setParameter("http.route.default-proxy", proxy);
		} 
		return httpClient;
	}

	public static HttpClientFactory instance = null;
}
