// Stand-in server answers for the More tab's services: the language of a device (act050), card applications (act017 with a name), the payee list of the transfer page and the self-service open/close pages, from bank-data.json; part of BankServer.
package standin;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MoreServices {

	/**
	 * Keeps the language (Locale: CN or TW) of the device that asks, in the data's "languages".
	 */
	static String language(JSONObject data, Map<String, String> params, String device) throws JSONException {
		String locale = String.valueOf(params.get("Locale"));
		if (!data.has("languages")) {
			data.put("languages", new JSONObject());
		}
		data.getJSONObject("languages").put(device, locale);
		return "<r>" + BankServer.tag("status", "1") + BankServer.tag("message", "Locale=" + locale) + "</r>";
	}

	/**
	 * Keeps the application in the data's "cardApplications"; refuses one without a name or phone.
	 */
	static String cardApplication(JSONObject data, Map<String, String> params) throws JSONException {
		String name = String.valueOf(params.get("custName")).trim();
		String phone = String.valueOf(params.get("phone")).trim();
		if (name.isEmpty() || "null".equals(name) || phone.isEmpty() || "null".equals(phone)) {
			return "<r>" + BankServer.tag("status", "0") + BankServer.tag("message", "姓名和电话不能为空") + "</r>";
		}
		JSONObject application = new JSONObject();
		for (String key : new String[] { "custName", "custSex", "phone", "visitTime", "mobileMac" }) {
			application.put(key, String.valueOf(params.get(key)));
		}
		if (!data.has("cardApplications")) {
			data.put("cardApplications", new JSONArray());
		}
		data.getJSONArray("cardApplications").put(application);
		return "<r>" + BankServer.tag("status", "1") + BankServer.tag("message", "申请已受理") + "</r>";
	}

	/**
	 * The payees of the logged-in customer: recent ones in OftenList, all in List.
	 */
	static String payees(JSONObject data, boolean loggedIn) throws JSONException {
		JSONObject payees = data.getJSONObject("payees");
		JSONObject answer = new JSONObject();
		if (!loggedIn) {
			return answer.put("STATUS", "005").put("MSG", "会话超时，请重新登录").toString();
		}
		answer.put("STATUS", "1");
		answer.put("MSG", "");
		answer.put("OftenList", payees.getJSONArray("often"));
		answer.put("List", payees.getJSONArray("all"));
		return answer.toString();
	}

	/**
	 * The page that opens (PP00010) or closes (PP00020) mobile banking for a phone.
	 */
	static String selfServicePage(String path, Map<String, String> params) {
		String title = path.endsWith("PP00010.do") ? "开通手机银行" : "关闭手机银行";
		return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>version="
				+ BankServer.tag("span", String.valueOf(params.get("version"))) + "</p><p>loginPhoneNo="
				+ BankServer.tag("span", String.valueOf(params.get("loginPhoneNo"))) + "</p></body></html>";
	}
}
