// Stand-in server answers for the web banking pages' native requests: the second-level menu page
// (TWO_MENU, common/ClientMenu.do) from the "modelMenus" and the home banners (act004) from the
// "banners" of bank-data.json; part of BankServer.
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

class WebPages {

	/** The response for a path of this part, or null when the path is not one of its. */
	static Response serve(BankServer server, IHTTPSession session, String path) throws Exception {
		if (!path.endsWith("/common/ClientMenu.do")) {
			return null;
		}
		String model = session.getParms().get("Model");
		JSONObject menus = server.data.getJSONObject("modelMenus");
		if (!server.login.isLoggedIn(session)) {
			return LoginService.json(status("005", "会话超时，请重新登录"));
		}
		if (model == null || !menus.has(model)) {
			return LoginService.json(status("020", "您尚未开通此项服务"));
		}
		JSONObject menu = menus.getJSONObject(model);
		JSONObject head = new JSONObject().put("_Model", model).put("_Title", menu.getString("title"))
				.put("_LeftBtn", "返回").put("_LeftBtnFunc", "").put("_RightBtn", "").put("_RightBtnFunc", "");
		JSONObject body = new JSONObject().put("Tip", menu.getJSONObject("tip")).put("MenuList", menu.getJSONArray("groups"));
		return LoginService.json(new JSONObject().put("Head", head).put("Body", body));
	}

	/** The banner list of the home tab: each banner's id, image and the page it opens. */
	static String banners(JSONObject data, String origin) throws JSONException {
		return "<r>" + BankServer.tag("status", "1") + "<advList>"
				+ BankServer.elements("adv", data.getJSONArray("banners"), -1, origin) + "</advList></r>";
	}

	private static JSONObject status(String status, String message) throws Exception {
		return new JSONObject().put("STATUS", status).put("title", "温馨提示").put("MSG", message).put("btnright", "确定");
	}
}
