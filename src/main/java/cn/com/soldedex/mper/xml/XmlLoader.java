/*
 * Fetches an XML response body and runs it through a SAX parser with a given ResponseHandler,
 * returning the handler's result. The URL constructor prepares requestUrl. parse() then loads the
 * body with load(), which either posts it through HttpsPoster or reads it over a URLConnection,
 * before parsing. The content constructor instead supplies a ready body for parseContent(). Both
 * parse paths decode as GBK and set parsed on success.
 */
package cn.com.soldedex.mper.xml;

import android.os.Build;
import android.util.Log;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.net.HttpsPoster;
import cn.com.soldedex.mper.net.PathUtils;
import cn.com.soldedex.mper.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class XmlLoader {
	private ResponseHandler handler;
	private HttpsPoster poster;
	private boolean parsed = false;
	private String content = null;
	private URL requestUrl;
	/**
	 * The URL as passed in, before any proxy rewrite; load compares its argument against it.
	 */
	String url = "";
	public XmlLoader(ResponseHandler aHandler,String result){
		content = result;
		handler = aHandler;

		Log.e("WL",result);
	}
	public XmlLoader(String aUrl,ResponseHandler aHandler){
	    url = aUrl;
		try {
		    // The server host or a second fixed host is swapped for the proxy host in requestUrl
		    // only; url keeps the original string.
		    if(AppConfig.isCmwap){
                if(aUrl.indexOf(AppConfig.serverHost) > -1){
                    aUrl = aUrl.replace(AppConfig.serverHost, AppConfig.proxyHost);
                }
                else if(aUrl.indexOf("www.google.com.hk") > -1){
                    aUrl = aUrl.replace("www.google.com.hk", AppConfig.proxyHost);
                }
            }
            requestUrl = new URL(aUrl);
            handler = aHandler;
	    } catch (MalformedURLException e) {
	        throw new RuntimeException(e);
	    }
	}
	
	public Object parse() {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// The handlers match on localName, which only a namespace-aware parser fills.
		spf.setNamespaceAware(true);
		SAXParser parser;
		
		try {
			parser  = spf.newSAXParser();
			content=this.load(url);
			// For example, a body of <root/> becomes <?xml version='1.0' encoding='GBK'?><root/>.
			if (content.indexOf("<?xml") < 0) {
				content = "<?xml version='1.0' encoding='GBK'?>"+ content;
			}
			Logger.logInfo("xmlContent",content);
			// The string is encoded to GBK bytes, read back as GBK, and the InputSource is marked
			// GBK, so stream and declared encoding agree.
			InputStreamReader fis = new InputStreamReader(new ByteArrayInputStream(content
					.getBytes("GBK")), "GBK");

			InputSource iss = new InputSource(fis);
			iss.setEncoding("GBK");
			
			parser.parse(iss, handler);
			parsed = true;
			return handler.getResult();
		}
		catch (UnknownHostException e) {
			// Both catch blocks log the message with the request host and rethrow unchecked, so
			// parse yields no result on failure.
			Logger.logError("xmlContent  error1",new StringBuilder(String.valueOf(e.getMessage()))
			.append(";")
			.append(requestUrl.getHost())
			.toString());

			throw new RuntimeException(e);
		}
		catch (Exception e) {
			Logger.logError("xmlContent  error2",new StringBuilder(String.valueOf(e.getMessage()))
			.append(";")
			.append(requestUrl.getHost())
			.toString());

			throw new RuntimeException(e);
		}		
	}
	public String postRequest(String postData) throws IOException {
		if (poster == null) {
			poster = new HttpsPoster();
		}
		return AppUtils.readStream(poster.post(postData, null, "utf-8"));
	}

	public Object parseContent() {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// The handlers match on localName, which only a namespace-aware parser fills.
		spf.setNamespaceAware(true);
		SAXParser parser;
		Logger.logError("xmlContent  error",content);
		try {
			parser = spf.newSAXParser();
			InputStreamReader fis = new InputStreamReader(new ByteArrayInputStream(content
					.getBytes("GBK")), "GBK");
			InputSource iss = new InputSource(fis);
			iss.setEncoding("GBK");
			parser.parse(iss, handler);
			parsed = true;
			return handler.getResult();
		} catch (Exception e) {
			Logger.logError("解析",e.toString());
			// Unlike parse(), failures here are only logged and return null.
			return null;
			
		}
	}

	public String load(final String url)throws IOException {
		String res;

		// When isNotHttps returns false, the URL string itself is posted as the request data.
		if(!PathUtils.isNotHttps(url.toString())){

			res = postRequest(url.toString());
		}else{
			try{
				// parse() passes this.url, so the proxy-rewritten requestUrl from the constructor
				// is kept; any other url is used as given.
				if (requestUrl == null || !url.equals(this.url)) {
					requestUrl = new URL(url);
				}

				// Older platforms get the URL rebuilt from the configured scheme, host and path prefix
				if(Build.VERSION.SDK_INT <= 14){
					String scheme = AppConfig.protocol.replace("://", "");
					String host = AppConfig.serverHost;
					String port = AppConfig.serverPort;
					String path = AppConfig.serverPath;
					// With a path of api and a url of mainBaseUrl plus list.do, urlResource is
					// /api/list.do. An empty or blank port becomes -1, which URL takes as the
					// scheme's default port.
					String resource = url.replace(AppConfig.mainBaseUrl, "");
					String urlResource = "/" + path + "/" + resource;
					int portNumber = (port == null || port.trim().length() == 0) ? -1 : Integer.parseInt(port.trim());
					requestUrl = new URL(scheme, host, portNumber, urlResource);
				}
				URLConnection conn = requestUrl.openConnection();
				conn.setConnectTimeout(5*1000);
				conn.setReadTimeout(20*1000);
				InputStream inTest = conn.getInputStream();

				res = AppUtils.readStream(inTest);
			}catch(IOException e){
				final String msg = e.toString();
				cn.com.soldedex.mper.log.Logger.debug("WLTEST",msg);
				throw e;
			}
		}
		return  res;
	}



	/**
	 * True only after a parse call finished without an exception; it is never reset.
	 */
	public boolean isParsed(){
		return parsed;
	}
	public String getContent(){
		return content;
	}
}
