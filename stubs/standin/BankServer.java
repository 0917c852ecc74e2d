// Stand-in for the bank's mobile server: answers the app's requests on this machine, in the formats
// its parsers read, computed from the request and from the data file bank-data.json beside it.
package standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;

public class BankServer extends NanoHTTPD {

	public static final String DATA_FILE = "stubs/standin/bank-data.json";

	/** The server's data, loaded from the data file; a test may change it. */
	public final JSONObject data;
	/** The APK that an upgrade downloads. */
	public File apkFile;
	/** Random code, login, gesture setting and captcha image. */
	public final LoginService login;

	public BankServer(int port, File apkFile) throws IOException, JSONException {
		super("127.0.0.1", port);
		this.apkFile = apkFile;
		data = new JSONObject(new String(Files.readAllBytes(new File(DATA_FILE).toPath()),
				StandardCharsets.UTF_8));
		login = new LoginService(data);
	}

	/** Starts a server on the port of the origin that the system property mper.server names. */
	public static BankServer startFromSetting(File apkFile) throws IOException, JSONException {
		String origin = System.getProperty("mper.server", "http://127.0.0.1:18080");
		BankServer server = new BankServer(Integer.parseInt(origin.substring(origin.lastIndexOf(':') + 1)), apkFile);
		server.start(SOCKET_READ_TIMEOUT, true);
		return server;
	}

	@Override
	public Response serve(IHTTPSession session) {
		try {
			Map<String, String> params = session.getParms();
			String path = session.getUri();
			String origin = "http://" + session.getHeaders().get("host");
			if (path.endsWith("/download/" + data.getJSONObject("version").getString("apkName"))) {
				return newFixedLengthResponse(Response.Status.OK, "application/vnd.android.package-archive",
						new FileInputStream(apkFile), apkFile.length());
			}
			Response loginResponse = login.serve(session, path);
			if (loginResponse != null) {
				return loginResponse;
			}
			if (path.endsWith("/mobile.shtml")) {
				if ("act039".equals(params.get("action"))) {
					return LoginService.json(Quotes.rates(data));
				}
				if ("act050".equals(params.get("action"))) {
					return xml(MoreServices.language(data, params, session.getRemoteIpAddress()));
				}
				return xml(action(params.get("action"), params, origin));
			}
			Response pageResponse = WebPages.serve(this, session, path);
			if (pageResponse != null) {
				return pageResponse;
			}
			Response bridgeResponse = BridgeServices.serve(this, session, path);
			if (bridgeResponse != null) {
				return bridgeResponse;
			}
			Response wealthResponse = Wealth.serve(this, session, path);
			if (wealthResponse != null) {
				return wealthResponse;
			}
			if (path.endsWith("/PayeeList.do")) {
				return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", MoreServices.payees(data, login.isLoggedIn(session)));
			}
			if (path.contains("/img/") && path.endsWith(".png")) {
				byte[] png = Places.picture(path);
				return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(png), png.length);
			}
			if (path.endsWith("/public/forward/PP19010.do")) {
				return newFixedLengthResponse(Response.Status.OK, "text/html; charset=UTF-8", Places.branchPage(data, params));
			}
			if (path.endsWith("/public/forward/PP00010.do") || path.endsWith("/public/forward/PP00020.do")) {
				return newFixedLengthResponse(Response.Status.OK, "text/html; charset=UTF-8", MoreServices.selfServicePage(path, params));
			}
			return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such page: " + path);
		} catch (Exception e) {
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
		}
	}

	private String action(String action, Map<String, String> params, String origin) throws JSONException {
		switch (String.valueOf(action)) {
		case "act036":
			return versionCheck(params.get("version"), origin);
		case "act004":
			return WebPages.banners(data, origin);
		case "act061":
			return "<r>" + tag("status", "1") + elements("market", data.getJSONArray("markets"), -1, origin) + "</r>";
		case "act062":
			return "<r>" + tag("status", "1") + "<iconList>"
					+ elements("iconMap", data.getJSONArray("menus"), parseInt(params.get("pageSize"), -1), origin)
					+ "</iconList></r>";
		case "act015":
			return Places.nearBranches(data, params, origin);
		case "act017":
			// the card application (BANKING_CREATE_CARD_URL) shares its action with the branch search
			return params.containsKey("custName") ? MoreServices.cardApplication(data, params)
					: Places.searchBranches(data, params, origin);
		case "act013":
			return Places.nearMerchants(data, params, origin);
		case "act014":
			return Places.searchMerchants(data, params, origin);
		case "act020":
			return Places.areas(data, params);
		case "act010":
			return Notices.messages(data, null, params, origin);
		case "act009":
			return Notices.messages(data, "3", params, origin);
		case "act007":
			return Notices.messages(data, "1", params, origin);
		case "act104":
			return Notices.products(data, params, origin);
		case "act040":
			return Quotes.forex(data);
		case "act042":
			return Quotes.gold(data);
		default:
			return "<r>" + tag("status", "0") + tag("message", "unknown action " + action) + "</r>";
		}
	}

	/** Status 1: up to date; 2: a newer version may be installed; 3: the version is below the minimum. */
	private String versionCheck(String version, String origin) throws JSONException {
		JSONObject v = data.getJSONObject("version");
		String status = compareVersions(version, v.getString("minimum")) < 0 ? "3"
				: compareVersions(version, v.getString("latest")) < 0 ? "2" : "1";
		String url = "1".equals(status) ? "" : origin + "/sh_mbs/download/" + v.getString("apkName");
		String message = "1".equals(status) ? "" : v.getString("message").replace("@latest", v.getString("latest"));
		return "<r>" + tag("status", status) + tag("message", message) + tag("url", url) + "</r>";
	}

	static int compareVersions(String a, String b) {
		String[] x = String.valueOf(a).split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = parseInt(i < x.length ? x[i] : "0", 0) - parseInt(i < y.length ? y[i] : "0", 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static int parseInt(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * One element per object of the array (at most limit, when limit is not negative), its keys as
	 * children; "@server" in a value becomes this server's origin.
	 */
	static String elements(String name, JSONArray array, int limit, String origin) throws JSONException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.length() && (limit < 0 || i < limit); i++) {
			JSONObject o = array.getJSONObject(i);
			sb.append('<').append(name).append('>');
			for (java.util.Iterator<String> keys = o.keys(); keys.hasNext();) {
				String key = keys.next();
				sb.append(tag(key, o.getString(key).replace("@server", origin)));
			}
			sb.append("</").append(name).append('>');
		}
		return sb.toString();
	}

	static String tag(String name, String value) {
		return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</" + name + ">";
	}

	static Response xml(String body) {
		return newFixedLengthResponse(Response.Status.OK, "text/xml; charset=UTF-8",
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
	}
}
