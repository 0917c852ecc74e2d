/*
 * Network helpers: a URL encoder that keeps URL punctuation readable, and a stream opener for a
 * URL. The opener sets timeouts, a fixed browser user agent and, when AppConfig's CMWAP flag is
 * set, the proxy host rewrite.
 */
package cn.com.soldedex.mper.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import cn.com.soldedex.mper.config.AppConfig;

public class NetUtil {
	// 将字符串转换成URL编码 
	public static String urlEncode(String whichString) {
		String encodeStr = "";
		try { 
			encodeStr = URLEncoder.encode(whichString, "utf-8");
			encodeStr = encodeStr.replace("%3A", ":");
			encodeStr = encodeStr.replace("%2F", "/");
			encodeStr = encodeStr.replace("%28", "(");
			encodeStr = encodeStr.replace("%29", ")");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return encodeStr;
	}

	/**
	 * 携带URL、返回一个输入流
	 */
	public InputStream openStream(String u) throws IOException  {

		try {
			if (AppConfig.isCmwap) {
				// Under CMWAP the server host in the URL is replaced by the proxy host, and the
				// real host is sent in the X-Online-Host header set below.
				u = u.replace(AppConfig.serverHost, AppConfig.proxyHost);
			}

			URL url = new URL(u);
			URLConnection con = url.openConnection();
			// The connection must open within 6000 ms, and each read waits at most 12000 ms.
			con.setConnectTimeout(6000);
			con.setReadTimeout(12000);

			con.addRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_4; zh-cn) AppleWebKit/533.17.8 (KHTML, like Gecko) Version/5.0.1 Safari/533.17.8"); // Safari UA

			if (AppConfig.isCmwap) {// 中国移动wap代理方式之一
				con.setRequestProperty("X-Online-Host", AppConfig.serverHost);
			}

			// The caller owns the returned stream and must close it.
			InputStream in = con.getInputStream();
			return in;
		
		} catch (IOException e) {
			Logger.logWarn("NetUtil", "request(" + u + ") error!");
			// The failure is logged and then passed on to the caller.
			throw e;
		}
	}
	
}
