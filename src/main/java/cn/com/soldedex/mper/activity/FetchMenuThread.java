/*
 * Background thread that requests the second-level menu page for NewModel's model name and reports
 * the outcome through model.handler7. The URL is the bank URL for "TWO_MENU" plus the model name
 * and the country code as locale. The request is sent with the application's shared HTTP client
 * when one exists, or with a new client from HttpClientFactory. The parsed page is stored in
 * model.modelPage before the handler is signalled.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;

/**
 * 获取菜单线程
 */
class FetchMenuThread extends Thread
{
	final NewModel model;

	FetchMenuThread(NewModel model)
	{
		super();
		this.model = model;
	}
	/**
	 * Result reaches handler7 as what=1 when the page parsed, and what=2 on a non-200 status, when
	 * parsing gives null or when the request fails.
	 */
	@Override
	public void run()
	{
		Message msg = new Message();
		String url = UrlConfig
				.getBankUrl("TWO_MENU")
				+ "&Model="
				+ model.modelName + "&Locale=" + AppConfig.countryCode;
		// Only model "25" gets the extra isShowGesture=1 parameter.
		if (model.modelName != null && "25".equals(model.modelName))
		{
			url = url + "&isShowGesture=" + "1";
		}
		HttpPost request = new HttpPost(url);
		try
		{
			HttpResponse re = null;
			if (model.app9.getHttpClient() != null)
			{
				Logger.logInfo("Client",
						"Newmodel的client对象  ："
								+ model.app9.getHttpClient().toString());
				re = model.app9.getHttpClient().execute(request);
			}
			else
			{
				Logger.logInfo("Client", "没有client对象");
				re = HttpClientFactory.getInstance()
						.newClient().execute(request);
			}

			if (re.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{

				String rs = EntityUtils.toString(re.getEntity(), "UTF-8");
				Log.e("anl", "rpstr=====" + rs);

				// modelPage is written on this worker thread before the message is sent, so the
				// handler reads the new page when it handles what=1.
				model.modelPage = model.parseModelPage(rs);
				if (model.modelPage != null)
				{
					msg.what = 1;
					model.handler7.sendMessage(msg);
				}
				else
				{
					msg.what = 2;
					model.handler7.sendMessage(msg);
				}
			}
			else
			{
				msg.what = 2;
				model.handler7.sendMessage(msg);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			model.handler7.sendEmptyMessage(2);
		}
	}
}
