/*
 * Builds the request URL by filling placeholders in a configured template, then on its own thread
 * loads and parses the XML reply into a StatusBean. It posts 1 to the activity's handler on
 * success and 2 otherwise. execute starts the thread, so one instance can be executed only once.
 */
package cn.com.soldedex.mper.activity.contactus;

import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.xml.CommonDataParser;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.StatusBean;

class BankingSubmitThread extends Thread {
	final BankingActivity activity;
	private String url = null;
	
	BankingSubmitThread(BankingActivity activity) {
		this.activity = activity;
	}
	
	//拼接请求参数并启动线程
	public void execute(String name, int sex, String tel, int time) {
		// Name and phone are URL-encoded because they are free text; sex and time are single
		// digits and the device info is inserted as returned.
		url = UrlConfig.getUrl("BANKING_CREATE_CARD_URL").replace(
				"@name", encode(name)).replace(
						"@sex", String.valueOf(sex)).replace(
								"@tel", encode(tel)).replace(
										"@time", String.valueOf(time)).replace(
												"@mobileMac",DeviceInfo.getDeviceInfo(activity.context));
		this.start();
	}
	
	//参数值Encode
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// On encoding failure the placeholder is filled with an empty string.
			return "";
		}
	}
	
	//解析返回的XML,然后向handler发送消息
	@Override
	public void run() {
		//解析返回的XML数据
		XmlLoader loader = new XmlLoader(url, new CommonDataParser());
		
		StatusBean status = null;
		try {
			status = (StatusBean) loader.parse();
		} catch (Exception e) {
			Logger.logError("activity.banking.BankingActivity","bankingActivity_erroy"+e);
		}
		
		Message message = new Message();
		// A parse exception leaves status null, so network or XML errors are reported as failure
		// code 2.
		if (status != null && status.isSuccess()) {
			message.what = 1;
		}
		else {
			message.what = 2;
		}
		
		activity.handler.sendMessage(message);
	}
}
