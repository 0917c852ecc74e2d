// Stand-in server answers for the financial assistant: the calculators' rates (act039, JSON), the foreign-exchange quotes (act040) and the gold quotes (act042), computed from the rates, forex and gold of bank-data.json.
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class Quotes {

	/** {List:[{CurrencyCode, BankSubAcType, InterestCD, Interest}]}, one entry per rate. */
	static JSONObject rates(JSONObject data) throws JSONException {
		return new JSONObject().put("List", data.getJSONArray("rates"));
	}

	/** Each rate as a Map in a List, dated now; _RejCode 000000 marks the data valid. */
	static String forex(JSONObject data) throws JSONException {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		StringBuilder sb = new StringBuilder("<r>").append(BankServer.tag("_RejCode", "000000")).append("<List>");
		for (JSONObject rate : Places.list(data.getJSONArray("forex"))) {
			// Every rate is stamped with the request time, where a real quote carries the time
			// that rate was set.
			sb.append("<Map>").append(BankServer.tag("RateDate", now));
			for (String key : new String[] { "Currency1", "Currency2", "Unit", "MidPrice", "BuyPrice", "SellPrice",
					"CashBuyPrice" }) {
				sb.append(BankServer.tag(key, rate.getString(key)));
			}
			sb.append("</Map>");
		}
		return sb.append("</List></r>").toString();
	}

	/**
	 * Each contract as a Map in a List: its prices from the data, the average of high and low,
	 * the change against the last close (in yuan and per cent) and five asks and bids 0.05 apart
	 * around the current price; _RejCode 1 marks the data valid, _MCHTimestamp is the time of the
	 * quote.
	 */
	static String gold(JSONObject data) throws JSONException {
		Date now = new Date();
		StringBuilder sb = new StringBuilder("<r>").append(BankServer.tag("_RejCode", "1"))
				.append(BankServer.tag("_MCHTimestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)))
				.append("<List>");
		for (JSONObject contract : Places.list(data.getJSONArray("gold"))) {
			BigDecimal close = new BigDecimal(contract.getString("LastClosingPrice"));
			BigDecimal high = new BigDecimal(contract.getString("HighestPrice"));
			BigDecimal low = new BigDecimal(contract.getString("LowestPrice"));
			BigDecimal current = new BigDecimal(contract.getString("CurrentPrice"));
			BigDecimal change = current.subtract(close);
			sb.append("<Map>").append(BankServer.tag("ContractCode", contract.getString("ContractCode")))
					.append(BankServer.tag("TrnTm", new SimpleDateFormat("HH:mm:ss").format(now)))
					.append(BankServer.tag("LastClosingPrice", close.toPlainString()))
					.append(BankServer.tag("OpeningPrice", contract.getString("OpeningPrice")))
					.append(BankServer.tag("HighestPrice", high.toPlainString()))
					.append(BankServer.tag("LowestPrice", low.toPlainString()))
					.append(BankServer.tag("AveragePrice",
							high.add(low).divide(new BigDecimal(2), 2, RoundingMode.HALF_UP).toPlainString()))
					.append(BankServer.tag("ChangePrice", change.toPlainString()))
					.append(BankServer.tag("PriceLimit", change.multiply(new BigDecimal(100))
							.divide(close, 2, RoundingMode.HALF_UP).toPlainString() + "%"))
					.append(BankServer.tag("CurrentPrice", current.toPlainString()));
			// The five asks and bids are fixed 0.05 steps from the current price, not real market
			// depth.
			for (int i = 1; i <= 5; i++) {
				BigDecimal step = new BigDecimal("0.05").multiply(new BigDecimal(i));
				sb.append(BankServer.tag("SellPrice" + i, current.add(step).toPlainString()));
			}
			for (int i = 1; i <= 5; i++) {
				BigDecimal step = new BigDecimal("0.05").multiply(new BigDecimal(i));
				sb.append(BankServer.tag("BuyPrice" + i, current.subtract(step).toPlainString()));
			}
			sb.append("</Map>");
		}
		return sb.append("</List></r>").toString();
	}
}
