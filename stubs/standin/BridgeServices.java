// Stand-in server answers for the requests of the SysClientJs bridge itself: the page keys that
// getDiskCaches downloads (common/PageKey.do?name=…, from "pageKeys" of bank-data.json); part of BankServer.
package standin;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

class BridgeServices {

	/** The response for a path of this part, or null when the path is not one of its. */
	static Response serve(BankServer server, IHTTPSession session, String path) throws Exception {
		if (!path.endsWith("/common/PageKey.do")) {
			return null;
		}
		String key = server.data.getJSONObject("pageKeys").optString(String.valueOf(session.getParms().get("name")));
		return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/plain; charset=UTF-8", key);
	}
}
