// Stand-in server answers for the news, announcements, sales news (act010, act009, act007) and product introductions (act104), computed from the messages and products of bank-data.json.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Notices {

	/**
	 * The messages of the given info type (all types when null), as a messageList; paged when the
	 * request names a page.
	 */
	static String messages(JSONObject data, String infoType, Map<String, String> params, String origin) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject message : Places.list(data.getJSONArray("messages"))) {
			if (infoType == null || infoType.equals(message.getString("infoType"))) {
				rows.add(message);
			}
		}
		if (rows.isEmpty()) {
			return "<r>" + BankServer.tag("status", "0") + BankServer.tag("message", "暂无信息") + "</r>";
		}
		int size = params.containsKey("pageNo") ? Math.max(1, BankServer.parseInt(params.get("pageSize"), 8)) : rows.size();
		int pages = (rows.size() + size - 1) / size;
		int pageNo = Math.min(Math.max(1, BankServer.parseInt(params.get("pageNo"), 1)), pages);
		JSONArray shown = new JSONArray();
		for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) {
			shown.put(rows.get(i));
		}
		return "<r>" + BankServer.tag("status", "1") + BankServer.tag("pageNo", String.valueOf(pageNo))
				+ BankServer.tag("totalCount", String.valueOf(rows.size()))
				+ BankServer.tag("totalPageCount", String.valueOf(pages)) + "<messageList>"
				+ BankServer.elements("message", shown, -1, origin) + "</messageList></r>";
	}

	/**
	 * Without pdId, the product list; with one, that product's detail, its HTML text in Base64.
	 */
	static String products(JSONObject data, Map<String, String> params, String origin) throws JSONException {
		String pdId = Places.value(params.get("pdId"));
		JSONArray list = new JSONArray();
		for (JSONObject product : Places.list(data.getJSONArray("products"))) {
			if (pdId.isEmpty()) {
				list.put(new JSONObject().put("pdId", product.getString("pdId")).put("pdName", product.getString("pdName"))
						.put("imgUrl", product.getString("imgUrl")).put("uptdate", product.getString("uptdate")));
			} else if (product.getString("pdId").equals(pdId)) {
				String text = Base64.getEncoder().encodeToString(product.getString("html").getBytes(StandardCharsets.UTF_8));
				return "<r>" + BankServer.tag("status", "1") + "<productDetail>" + BankServer.tag("pdId", pdId)
						+ BankServer.tag("pdName", product.getString("pdName")) + BankServer.tag("pdText", text)
						+ "</productDetail></r>";
			}
		}
		if (list.length() == 0) {
			return "<r>" + BankServer.tag("status", "0") + BankServer.tag("message", "暂无信息") + "</r>";
		}
		return "<r>" + BankServer.tag("status", "1") + "<productList>" + BankServer.elements("product", list, -1, origin)
				+ "</productList></r>";
	}
}
