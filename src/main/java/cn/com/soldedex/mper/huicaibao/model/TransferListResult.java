/*
 * Parses a transfer list response into a TransferListResult: a STATUS string plus a "List" array
 * whose objects each become an HcbRecord. Each key is copied only when present, so absent keys
 * leave the existing values in place. Records are gathered in a local list and attached after the
 * loop, so a failure partway leaves items empty while a status already read stays set.
 */
package cn.com.soldedex.mper.huicaibao.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferListResult {
	private String status = "";
	/**
	 * Starts empty, so a response without "List" still gives a non-null items list.
	 */
	private List<HcbRecord> items = new ArrayList<HcbRecord>();

	public List<HcbRecord> getItems() {
		return items;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setItems(List<HcbRecord> items) {
		this.items = items;
	}

	public static TransferListResult parse(String jsonStr) {
		TransferListResult tlResult = new TransferListResult();
		List<HcbRecord> recordList = new ArrayList<HcbRecord>();
		// Returns null for a null or empty string; "".equals(null) is false, so null reaches the
		// second test.
		if("".equals(jsonStr) || jsonStr == null){
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(jsonStr);
			if (jObject != null) {
				if (jObject.has("STATUS") && jObject.getString("STATUS") != null) {
					tlResult.setStatus(jObject.getString("STATUS"));
				}
				JSONArray jsonArray = new JSONArray();
				// Without a "List" key the result carries only the status; a "List" value that is
				// not an array throws a JSONException, caught below with the same result.
				if (jObject.has("List")&& jObject.getJSONArray("List") != null) {
					jsonArray = jObject.getJSONArray("List");
				} else {
					return tlResult;
				}
				int len = jsonArray.length();
				// If any element is not a JSON object, getJSONObject throws and none of the
				// records reach items.
				for (int m = 0; m < len; m++) {
					JSONObject jsonObject = jsonArray.getJSONObject(m);
					HcbRecord hr = new HcbRecord();
					// "TargetFund_Code" and "Fund_Code" are read into separate fields of the same
					// record.
					if (jsonObject.has("TargetFund_Code")&& jsonObject.getString("TargetFund_Code") != null) {
						hr.setTargetFundCode(jsonObject.getString("TargetFund_Code"));//基金代码
					}
					if (jsonObject.has("Amount") && jsonObject.getString("Amount") != null) {
						hr.setAmount(jsonObject.getString("Amount"));//交易金额
					}
					if (jsonObject.has("Currency_Code") && jsonObject.getString("Currency_Code") != null) {
						hr.setCurrencyCode(jsonObject.getString("Currency_Code"));
					}
					if (jsonObject.has("TrsJnlNo") && jsonObject.getString("TrsJnlNo") != null) {
						hr.setTrsJnlNo(jsonObject.getString("TrsJnlNo"));//交易凭证号
					}
					if (jsonObject.has("DealDate") && jsonObject.getString("DealDate") != null) {
						hr.setDealDate(jsonObject.getString("DealDate"));//成交日期
					}
					if (jsonObject.has("ConfirNo") && jsonObject.getString("ConfirNo") != null) {
						hr.setConfirNo(jsonObject.getString("ConfirNo"));//交易凭证号
					}
					if (jsonObject.has("Fund_Code") && jsonObject.getString("Fund_Code") != null) {
						hr.setFundCode(jsonObject.getString("Fund_Code"));//基金代码
					}
					if (jsonObject.has("TrsPrice") && jsonObject.getString("TrsPrice") != null) {
						hr.setTrsPrice(jsonObject.getString("TrsPrice"));//成交价格
					}
					if (jsonObject.has("TrsChannel") && jsonObject.getString("TrsChannel") != null) {
						hr.setTrsChannel(jsonObject.getString("TrsChannel"));//交易渠道标识
					}
					if (jsonObject.has("TrsChannelName")&& jsonObject.getString("TrsChannelName") != null) {
						hr.setTrsChannelName(jsonObject.getString("TrsChannelName"));//交易渠道
					}
					if (jsonObject.has("FundBalance")&& jsonObject.getString("FundBalance") != null) {
						hr.setFundBalance(jsonObject.getString("FundBalance"));
					}
					if (jsonObject.has("TrsName")&& jsonObject.getString("TrsName") != null) {
						hr.setTrsName(jsonObject.getString("TrsName"));//交易类别
					}
					if (jsonObject.has("Fund_Name")&& jsonObject.getString("Fund_Name") != null) {
						hr.setFundName(jsonObject.getString("Fund_Name"));//基金名称
					}
					if (jsonObject.has("Price")&& jsonObject.getString("Price") != null) {
						hr.setPrice(jsonObject.getString("Price"));//价格
					}
					if (jsonObject.has("TrsCode")&& jsonObject.getString("TrsCode") != null) {
						hr.setTrsCode(jsonObject.getString("TrsCode"));//交易代码
					}
					if (jsonObject.has("ShareType")&& jsonObject.getString("ShareType") != null) {
						hr.setShareType(jsonObject.getString("ShareType"));
					}
					if (jsonObject.has("TrsFee")&& jsonObject.getString("TrsFee") != null) {
						hr.setTrsFee(jsonObject.getString("TrsFee"));//交易费用
					}
					// This key is lower-case "color", unlike the others, and must match the
					// response exactly.
					if (jsonObject.has("color")&& jsonObject.getString("color") != null) {
						hr.setColor(jsonObject.getString("color"));//交易状态颜色
					}
					
					recordList.add(hr);
				}
				tlResult.setItems(recordList);
			}
		} catch (JSONException e) {
			// The exception is printed and the partly filled result is still returned below.
			e.printStackTrace();
		}
		return tlResult;
	}
}
