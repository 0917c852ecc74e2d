// Stand-in server answers for the wealth products, their buy check and quote sheet, HuiCaiBao (fund list, holdings, buy, transaction detail) and the assets and liabilities summary, computed from the request, the login session and the wealth, hcb and assets of bank-data.json.
package standin;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

class Wealth {

	/** The reply to a request without a logged-in session. */
	static final String TIMEOUT = "005";

	/** The response for a path of these services, or null when the path is not one of them. */
	static Response serve(BankServer server, IHTTPSession session, String path) throws Exception {
		Map<String, String> params = session.getParms();
		boolean loggedIn = server.login.isLoggedIn(session);
		JSONObject wealth = server.data.getJSONObject("wealth");
		JSONObject hcb = server.data.getJSONObject("hcb");
		if (path.endsWith("/ProfolioProductApplyQuery.do")) {
			return LoginService.json(products(wealth, body(session).optString("ProductFlag")));
		}
		if (path.endsWith("/ProductLogic.do") && !path.endsWith("/HuiProductLogic.do")) {
			JSONObject product = find(wealth.getJSONArray("products"), "ProductCode", params.get("ProductCode"));
			if (!loggedIn) {
				return LoginService.json(notice(TIMEOUT, "会话超时，请重新登录"));
			}
			return LoginService.json(product == null ? notice("0", "该产品不存在或已下架")
					: new JSONObject().put("STATUS", "1").put("url",
							"forward/PP07011.do?ProductCode=" + product.getString("ProductCode")));
		}
		if (path.endsWith("/data/PD07019.do")) {
			JSONObject request = body(session);
			JSONObject product = find(wealth.getJSONArray("products"), "ProductCode",
					request.optString("ProfolioProductCode"));
			if (product == null) {
				return LoginService.json(new JSONObject().put("QuoteUploadName", "").put("QuoteDate", ""));
			}
			return LoginService.json(new JSONObject().put("QuoteUploadName", product.getString("ProductCode") + ".pdf")
					.put("QuoteDate", Base64.getEncoder().encodeToString(gzip(quoteSheet(product)))));
		}
		if (path.endsWith("/HuiFundApplyListQry.do")) {
			return LoginService.json(new JSONObject().put("STATUS", "1").put("SAV_INTEREST", hcb.getString("savInterest"))
					.put("ListSize", String.valueOf(hcb.getJSONArray("funds").length())).put("List", hcb.getJSONArray("funds")));
		}
		if (path.endsWith("/HuiFundPostInfoQry.do")) {
			return LoginService.json(loggedIn ? holding(hcb) : notice(TIMEOUT, "会话超时，请重新登录"));
		}
		if (path.endsWith("/HuiProductLogic.do")) {
			JSONObject fund = find(hcb.getJSONArray("funds"), "FundCode", params.get("FundCode"));
			if (!loggedIn) {
				return LoginService.json(notice(TIMEOUT, "会话超时，请重新登录"));
			}
			return LoginService.json(fund == null ? notice("0", "该基金暂停购买")
					: new JSONObject().put("STATUS", "1").put("url", "/forward/HuiPostInfo.do?FundCode=" + fund.getString("FundCode")));
		}
		if (path.endsWith("/HuiFundDealDetailQry.do")) {
			return LoginService.json(loggedIn ? deals(hcb, params) : notice(TIMEOUT, "会话超时，请重新登录"));
		}
		if (path.endsWith("/getAssetsBalanceQry/client/10/PD10001.do")) {
			return LoginService.json(loggedIn ? assets(server.data.getJSONObject("assets"))
					: notice(TIMEOUT, "会话超时，请重新登录"));
		}
		return null;
	}

	/** The products whose "lists" name the flag (hot, fine or more), with the savings rate. */
	static JSONObject products(JSONObject wealth, String flag) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject product : Places.list(wealth.getJSONArray("products"))) {
			if ((" " + product.getString("lists") + " ").contains(" " + flag + " ")) {
				JSONObject row = new JSONObject(product.toString());
				row.remove("lists");
				list.put(row);
			}
		}
		return new JSONObject().put("STATUS", "1").put("SAV_INTEREST", wealth.getString("savInterest")).put("List", list);
	}

	/**
	 * The customer's fund holding: the purchases less the redemptions of the fund, yesterday's
	 * income as the holding times the fund's income per 10000, and the fund's rates.
	 */
	static JSONObject holding(JSONObject hcb) throws Exception {
		JSONObject fund = hcb.getJSONArray("funds").getJSONObject(0);
		BigDecimal total = BigDecimal.ZERO;
		for (JSONObject deal : Places.list(hcb.getJSONArray("deals"))) {
			BigDecimal amount = new BigDecimal(deal.getString("Amount"));
			total = "1".equals(deal.getString("color")) ? total.add(amount) : total.subtract(amount);
		}
		BigDecimal yesterday = total.multiply(new BigDecimal(fund.getString("FundVal")))
				.divide(new BigDecimal(10000), 4, RoundingMode.HALF_UP);
		return new JSONObject().put("STATUS", "1").put("Fund_Code", fund.getString("FundCode"))
				.put("FundTitle", fund.getString("FundName")).put("MarketValueTotal", total.setScale(2, RoundingMode.HALF_UP).toPlainString())
				.put("IncomeAmt", hcb.getString("incomeAmt")).put("UnitRate", fund.getString("FundVal"))
				.put("SevenRate", fund.getString("SevenRate")).put("NotAssignPorfit", yesterday.toPlainString());
	}

	/**
	 * One page of the transactions, newest first: listType 1 all, 2 purchases (color 1), 3
	 * redemptions (color 2); startId counts from 1.
	 */
	static JSONObject deals(JSONObject hcb, Map<String, String> params) throws Exception {
		String listType = Places.value(params.get("listType"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject deal : Places.list(hcb.getJSONArray("deals"))) {
			if ("1".equals(listType) || ("2".equals(listType) && "1".equals(deal.getString("color")))
					|| ("3".equals(listType) && "2".equals(deal.getString("color")))) {
				rows.add(deal);
			}
		}
		int start = Math.max(1, BankServer.parseInt(params.get("startId"), 1));
		int size = Math.max(1, BankServer.parseInt(params.get("pageSize"), 10));
		JSONArray page = new JSONArray();
		for (int i = start - 1; i < Math.min(rows.size(), start - 1 + size); i++) {
			page.put(rows.get(i));
		}
		return new JSONObject().put("STATUS", "1").put("List", page);
	}

	/**
	 * The summary: deposits and investments with their totals, the asset structure of the two
	 * totals, the liabilities (card and loan) and the month and year daily averages as the bars.
	 */
	static JSONObject assets(JSONObject assets) throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JSONArray deposits = entries(assets.getJSONArray("deposits"), "1");
		JSONArray investments = entries(assets.getJSONArray("investments"), "2");
		BigDecimal depBal = sum(deposits);
		BigDecimal investBal = sum(investments);
		BigDecimal card = new BigDecimal(assets.getString("creditCardBal"));
		BigDecimal loan = new BigDecimal(assets.getString("LoanBal"));
		JSONArray all = new JSONArray();
		for (JSONArray list : new JSONArray[] { deposits, investments }) {
			for (int i = 0; i < list.length(); i++) {
				all.put(list.get(i));
			}
		}
		return new JSONObject().put("STATUS", "1").put("_RejCode", "000000").put("rstDate", today)
				.put("AssetsQryDate", today).put("CreditQryDate", today).put("CifSeq", assets.getString("cifSeq"))
				.put("DepBal", depBal.toPlainString()).put("InvestmentBal", investBal.toPlainString())
				.put("AssetsBal", depBal.add(investBal).toPlainString())
				.put("LiabilitiesBal", card.add(loan).toPlainString())
				.put("creditCardBal", card.toPlainString()).put("LoanBal", loan.toPlainString())
				.put("PerDayBalOfMonth", assets.getString("PerDayBalOfMonth"))
				.put("PerDayBalOfYear", assets.getString("PerDayBalOfYear"))
				.put("DBList", new JSONArray()
						.put(new JSONObject().put("Name", "月日均").put("Bals", assets.getString("PerDayBalOfMonth")))
						.put(new JSONObject().put("Name", "年日均").put("Bals", assets.getString("PerDayBalOfYear"))))
				.put("TZckList", deposits).put("TZtzList", investments).put("List", all)
				.put("ZCList", new JSONArray().put(entry("3", "ZC1", "存款", depBal)).put(entry("3", "ZC2", "投资", investBal)))
				.put("FZList", new JSONArray().put(entry("4", "FZ1", "信用卡", card)).put(entry("4", "FZ2", "贷款", loan)));
	}

	private static JSONArray entries(JSONArray accounts, String type) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject account = accounts.getJSONObject(i);
			list.put(entry(type, type + (i + 1), account.getString("AssetsID_NAME"), new BigDecimal(account.getString("WorkBal"))));
		}
		return list;
	}

	private static JSONObject entry(String type, String id, String name, BigDecimal balance) throws Exception {
		return new JSONObject().put("Type", type).put("ID", id).put("AssetsID_NAME", name).put("SignFlag", "+")
				.put("WorkBal", balance.toPlainString()).put("CRFlag", "C");
	}

	private static BigDecimal sum(JSONArray entries) throws Exception {
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; i < entries.length(); i++) {
			sum = sum.add(new BigDecimal(entries.getJSONObject(i).getString("WorkBal")));
		}
		return sum;
	}

	/** A one-page PDF (Helvetica, so in ASCII) with the product's terms. */
	static byte[] quoteSheet(JSONObject product) throws Exception {
		// The sheet is built here from the product's fields as plain ASCII text, not the issuer's
		// published document.
		String[] lines = { "Quote sheet " + product.getString("ProductCode"),
				"Expected annual yield: " + product.getString("NewIncRate") + "%",
				"Term: " + product.getString("PeriodInt") + " days",
				"Subscription: " + product.getString("BeginDate") + " to " + product.getString("EndDate"),
				"Value date: " + product.getString("ValueDate"), "Maturity date: " + product.getString("MaturityDate"),
				"Minimum amount: " + product.getString("StartAmt") + " CNY" };
		StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL");
		for (String line : lines) {
			text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
		}
		text.append(" ET");
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objects.length];
		for (int i = 0; i < objects.length; i++) {
			offsets[i] = pdf.length();
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets) {
			pdf.append(String.format("%010d 00000 n \n", offset));
		}
		pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
				.append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.US_ASCII);
	}

	static byte[] gzip(byte[] data) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream zip = new GZIPOutputStream(out);
		zip.write(data);
		zip.close();
		return out.toByteArray();
	}

	/** The JSON body of a POST; empty when there is none. */
	private static JSONObject body(IHTTPSession session) throws Exception {
		Map<String, String> files = new HashMap<String, String>();
		session.parseBody(files);
		String body = files.get("postData");
		return body == null || body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
	}

	private static JSONObject find(JSONArray array, String key, String value) throws Exception {
		for (JSONObject o : Places.list(array)) {
			if (o.getString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	/** A notice the app shows in a dialog: {STATUS, MSG, title, btnleft, btnright}. */
	private static JSONObject notice(String status, String message) throws Exception {
		return new JSONObject().put("STATUS", status).put("MSG", message).put("title", "温馨提示").put("btnleft", "")
				.put("btnright", "确定");
	}
}
