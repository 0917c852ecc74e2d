/*
 * Posts a form-encoded body over HTTPS and returns the response stream. Each call opens a new
 * connection to the given server, sends the body with its byte length, and returns the stream on
 * HTTP 200. Any other status or exception is logged, then surfaces to the caller as an
 * IOException.
 */
package cn.com.soldedex.mper.net;

import cn.com.soldedex.mper.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpsPoster
{
    String className = HttpsPoster.class.getName();
    /**
     * Each post overwrites this field, so calls on one instance share it.
     */
    private HttpsURLConnection conn = null;

    /**
     * A new connection is opened on each call, to the server passed in that call.
     * A null data is sent as an empty body.
     */
    public InputStream post( String server, String data, String format) throws IOException {
    	String mData = data == null ? "" : data;
    	// getBytes() uses the platform default charset, and Content-Length below is this byte
    	// count; "a=1" gives 3.
    	byte[] postData = mData.getBytes();
    	conn = null;
        try
        {
        	URL localURL = new URL(server);
			// For a plain http URL this cast throws ClassCastException, which is caught and
			// logged, conn stays null, and the IOException below is thrown.
			conn = (HttpsURLConnection)localURL.openConnection();
			if ((conn instanceof HttpsURLConnection))
			{
				HttpsURLConnection httpsConn = (HttpsURLConnection) conn;

				SSLContext sslContext = SSLContext.getInstance("TLS");

				// null trust managers: the platform's default certificate validation applies
				sslContext.init(new KeyManager[0], null, new SecureRandom());

				SSLSocketFactory socketFactory = sslContext.getSocketFactory();

				httpsConn.setSSLSocketFactory(socketFactory);

			}
			conn.setConnectTimeout(5000);//连接超时 单位毫秒
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length", String.valueOf(postData.length));
			// Opening the output stream starts the request, so the timeout, method and headers
			// must be set before this line.
			OutputStream conOutStream=conn.getOutputStream();
            conOutStream.write(postData);//写入
			conOutStream.flush();//如果未提交服务器 进行提交
			conOutStream.close();
			if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
				return conn.getInputStream();
			}
        }
        catch (Exception e)
        {
			Logger.logError("HttpsDownload", e.toString());
		}
        // Reached after a non-200 status, or after an exception thrown before or after conn was
        // set.
        if (conn == null) {
            throw new IOException("No connection could be opened to " + server);
        }
        // For a 4xx or 5xx status HttpURLConnection.getInputStream throws an IOException, so the
        // caller gets an exception here rather than the error body.
        return conn.getInputStream();
    }
}
