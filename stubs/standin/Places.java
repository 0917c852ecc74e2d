// Stand-in server answers for the branch and merchant finders (act013, act014, act015, act017, act020) and a branch's page, computed from the cities, branches and merchants of bank-data.json, and the pictures that the data names.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;

class Places {

	/** Branches near the point posX (longitude), posY (latitude) within range metres, nearest first. */
	static String nearBranches(JSONObject data, Map<String, String> params, String origin) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject branch : list(data.getJSONArray("branches"))) {
			if (typeMatches(branch.getString("bankType"), params.get("bankType"))) {
				rows.add(withDistance(branch, params));
			}
		}
		return page("location", nearest(rows, params.get("range")), params, origin);
	}

	/** Branches of a city (secAreaCN) and county (bkRegion), of a type, whose name or address holds bkp. */
	static String searchBranches(JSONObject data, Map<String, String> params, String origin) throws JSONException {
		String city = value(params.get("secAreaCN"));
		String county = value(params.get("bkRegion"));
		String keyword = value(params.get("bkp"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject branch : list(data.getJSONArray("branches"))) {
			if (cityName(data, branch.getString("city")).equals(city)
					&& (county.isEmpty() || branch.getString("county").equals(county))
					&& typeMatches(branch.getString("bankType"), params.get("bankType"))
					&& (branch.getString("bankName").contains(keyword) || branch.getString("address").contains(keyword))) {
				rows.add(branch);
			}
		}
		return page("location", rows, params, origin);
	}

	/** Merchants of a type near the point, within range metres, nearest first. */
	static String nearMerchants(JSONObject data, Map<String, String> params, String origin) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject merchant : list(data.getJSONArray("merchants"))) {
			if (typeMatches(merchant.getString("businessType"), params.get("businessType"))) {
				rows.add(withDistance(merchant, params));
			}
		}
		return page("business", nearest(rows, params.get("range")), params, origin);
	}

	/** Merchants of a city (fstArea, its id), county (secAreaCN, empty for all) and type, with their distance. */
	static String searchMerchants(JSONObject data, Map<String, String> params, String origin) throws JSONException {
		String county = value(params.get("secAreaCN"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject merchant : list(data.getJSONArray("merchants"))) {
			if (merchant.getString("fstArea").equals(value(params.get("fstArea")))
					&& (county.isEmpty() || merchant.getString("secArea").equals(county))
					&& typeMatches(merchant.getString("businessType"), params.get("businessType"))) {
				rows.add(withDistance(merchant, params));
			}
		}
		return page("business", rows, params, origin);
	}

	/** The cities and counties that hold branches (areaType 1) or merchants (areaType 0). */
	static String areas(JSONObject data, Map<String, String> params) throws JSONException {
		boolean branches = "1".equals(params.get("areaType"));
		Map<String, Set<String>> counties = new LinkedHashMap<String, Set<String>>();
		for (JSONObject city : list(data.getJSONArray("cities"))) {
			counties.put(city.getString("id"), new LinkedHashSet<String>());
		}
		for (JSONObject place : list(data.getJSONArray(branches ? "branches" : "merchants"))) {
			Set<String> set = counties.get(place.getString(branches ? "city" : "fstArea"));
			if (set != null) {
				set.add(place.getString(branches ? "county" : "secArea"));
			}
		}
		StringBuilder sb = new StringBuilder("<r>" + BankServer.tag("status", "1"));
		for (Map.Entry<String, Set<String>> city : counties.entrySet()) {
			if (city.getValue().isEmpty()) {
				continue;
			}
			sb.append("<fstArea>").append(BankServer.tag("fstAreaId", city.getKey()))
					.append(BankServer.tag("fstAreaNameCn", cityName(data, city.getKey())));
			for (String county : city.getValue()) {
				sb.append("<secArea>").append(BankServer.tag("secAreaNameCn", county)).append("</secArea>");
			}
			sb.append("</fstArea>");
		}
		return sb.append("</r>").toString();
	}

	/** The page of the branch bankId: its name, address and phone. */
	static String branchPage(JSONObject data, Map<String, String> params) throws JSONException {
		for (JSONObject branch : list(data.getJSONArray("branches"))) {
			if (branch.getString("bankId").equals(params.get("bankId"))) {
				return "<html><head><title>" + branch.getString("bankName") + "</title></head><body>"
						+ BankServer.tag("h1", branch.getString("bankName")) + BankServer.tag("p", branch.getString("address"))
						+ BankServer.tag("p", branch.getString("bankTel")) + "</body></html>";
			}
		}
		return "<html><body>" + BankServer.tag("p", "没有该网点") + "</body></html>";
	}

	/** A picture of the data (a merchant's photo, an icon): a 48-pixel square in a colour of its file name. */
	static byte[] picture(String path) throws IOException {
		// Every path gives a plain 48-pixel square coloured from its file name, where the real
		// server sends the picture the data names.
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int colour = path.substring(path.lastIndexOf('/') + 1).hashCode() & 0x7f7f7f;
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * One page (pageNo, pageSize) of the rows as elements of the given name, with the paging
	 * fields; status 0 when no row matches.
	 */
	static String page(String element, List<JSONObject> rows, Map<String, String> params, String origin) throws JSONException {
		if (rows.isEmpty()) {
			return "<r>" + BankServer.tag("status", "0") + BankServer.tag("message", "没有符合条件的记录") + "</r>";
		}
		int size = Math.max(1, BankServer.parseInt(params.get("pageSize"), 8));
		int pages = (rows.size() + size - 1) / size;
		int pageNo = Math.min(Math.max(1, BankServer.parseInt(params.get("pageNo"), 1)), pages);
		JSONArray shown = new JSONArray();
		for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) {
			shown.put(rows.get(i));
		}
		return "<r>" + BankServer.tag("status", "1") + BankServer.tag("pageNo", String.valueOf(pageNo))
				+ BankServer.tag("totalCount", String.valueOf(rows.size()))
				+ BankServer.tag("totalPageCount", String.valueOf(pages))
				+ BankServer.elements(element, shown, -1, origin) + "</r>";
	}

	/** The rows within range metres (all, when range is not given), nearest first. */
	static List<JSONObject> nearest(List<JSONObject> rows, String range) throws JSONException {
		int limit = BankServer.parseInt(range, Integer.MAX_VALUE);
		List<JSONObject> near = new ArrayList<JSONObject>();
		for (JSONObject row : rows) {
			int distance = Integer.parseInt(row.getString("distance"));
			int i = 0;
			while (i < near.size() && Integer.parseInt(near.get(i).getString("distance")) <= distance) {
				i++;
			}
			if (distance <= limit) {
				near.add(i, row);
			}
		}
		return near;
	}

	/** A copy of the place with its distance in whole metres from the request's posX/posY. */
	static JSONObject withDistance(JSONObject place, Map<String, String> params) throws JSONException {
		JSONObject row = new JSONObject(place.toString());
		double lng = parseDouble(params.get("posX"));
		double lat = parseDouble(params.get("posY"));
		row.put("distance", String.valueOf(Math.round(metres(lat, lng, place.getDouble("posY"), place.getDouble("posX")))));
		return row;
	}

	/** Great-circle distance in metres between two points given in degrees. */
	static double metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** An empty or missing type asks for every type. */
	static boolean typeMatches(String type, String wanted) {
		return value(wanted).isEmpty() || type.equals(wanted);
	}

	static String cityName(JSONObject data, String id) throws JSONException {
		for (JSONObject city : list(data.getJSONArray("cities"))) {
			if (city.getString("id").equals(id)) {
				return city.getString("name");
			}
		}
		return "";
	}

	static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	static String value(String s) {
		return s == null ? "" : s.trim();
	}

	static double parseDouble(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
