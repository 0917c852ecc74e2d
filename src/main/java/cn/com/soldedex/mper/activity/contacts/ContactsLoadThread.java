/*
 * Fetches the payee lists off the UI thread by posting to the activity's url and parsing the body
 * into the activity's oftenPayees and allPayees. It then reports a Message code to
 * activity.handler. Code 1 means lists are ready, and 4 means the server status was "1" but both
 * lists are empty. Code 2 means a non-200 reply, another status, or a timeout, and 0 means any
 * other I/O error.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.HttpClientFactory;

class ContactsLoadThread extends Thread {

	final SortContactsActivity activity;

	ContactsLoadThread(SortContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpResponse response;
		HttpPost post;
		HttpClient client;
		// One Message is built up front, so every path, the catch blocks included, sends exactly
		// one.
		Message message = new Message();
		String url = UrlConfig.getAbsoluteUrl(activity.url);
		try {
			post = new HttpPost(url);
			// Reuses the application's shared client when one exists, otherwise takes a new one
			// from HttpClientFactory.
			if (activity.application.getHttpClient() != null) {
				response = activity.application.getHttpClient().execute(post);
			} else {
				response = (client = HttpClientFactory.getInstance()
						.newClient()).execute(post);
			}

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils
						.toString(response.getEntity(), "UTF-8");

				Log.e("anl", "result======" + (result != null ? result.length() : 0));
				// Both lists are parsed before the status check, which reads the status the parser
				// kept.
				activity.oftenPayees = ContactParser.parseOftenList(result);
				activity.allPayees = ContactParser.parseContactList(result);
				if (result != null
						&& activity.parser.getStatus()
								.equalsIgnoreCase("1")) {

					if (activity.allPayees.size() == 0
							&& activity.oftenPayees.size() == 0) {
						message.what = 4;
					} else {
						message.what = 1;
					}

				} else {
					message.what = 2;
				}
				activity.handler.sendMessage(message);
			} else {
				message.what = 2;
				activity.handler.sendMessage(message);
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			message.what = 2;
			activity.handler.sendMessage(message);
		} catch (ProtocolException e) {
			e.printStackTrace();
			// what 0 stops the loading
			activity.handler.sendMessage(message);
		} catch (IOException e) {
			e.printStackTrace();
			activity.handler.sendMessage(message);
		}
	}
}
