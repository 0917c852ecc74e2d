/*
 * Turns a service's JSON reply into a list of PayeeDetail objects. parseOftenList reads the
 * OftenList array and also keeps the reply's STATUS and MSG in static fields, which getStatus and
 * getMessage return; parseContactList reads the List array and leaves those fields alone. Both
 * copy the same eight Payee keys into each PayeeDetail, skip keys an entry lacks, and return null
 * for null or empty input.
 */
package cn.com.soldedex.mper.activity.contacts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.com.soldedex.mper.util.Logger;

/**
 * JSONParser解析收款人信息
 * 
 */
public class ContactParser {
	/**
	 * 返回当前service的调用是否成功
	 */
	private static String status;
	/**
	 * Static like status, so it holds the MSG of the latest parseOftenList call from any caller,
	 * or null before the first.
	 */
	private static String message;

	public static List<PayeeDetail> parseOftenList(String queryResult) {
		List<PayeeDetail> offenList = new ArrayList<PayeeDetail>();
		PayeeDetail payeeDetail;
		try {
			// Null or empty input gives null rather than an empty list, so callers must tell the
			// two apart.
			if ("".equals(queryResult) || null == queryResult) {
				offenList = null;
			} else {
				// Invalid JSON throws here and lands in the catch, so the caller then gets an
				// empty list.
				JSONObject jsonObject = new JSONObject(queryResult);

				Logger.logInfo("OftenList", queryResult);
				if (null != jsonObject) {
					// STATUS and MSG are only overwritten when present, so a reply without them
					// leaves the earlier call's values in place.
					if (jsonObject.has("STATUS")
							&& jsonObject.getString("STATUS") != null)
						status = jsonObject.getString("STATUS");
					if (jsonObject.has("MSG")
							&& jsonObject.getString("MSG") != null)
						message = jsonObject.getString("MSG");
					if (jsonObject.has("OftenList")
							&& jsonObject.getJSONArray("OftenList") != null) {
						JSONArray acctListArray = jsonObject
								.getJSONArray("OftenList");
						JSONObject tempJSONObject = null;
						// Each array element becomes one PayeeDetail in array order; the has check
						// before each getString avoids the exception getString throws for a
						// missing key.
						for (int i = 0; i < acctListArray.length(); i++) {
							tempJSONObject = acctListArray.getJSONObject(i);
							payeeDetail = new PayeeDetail();
							if (tempJSONObject.has("PayeeAcNo")
									&& tempJSONObject.getString("PayeeAcNo") != null)
								payeeDetail.setAccountNo(tempJSONObject
										.getString("PayeeAcNo"));
							if (tempJSONObject.has("PayeeAcName")
									&& tempJSONObject.getString("PayeeAcName") != null)
								payeeDetail.setAccountName(tempJSONObject
										.getString("PayeeAcName"));
							if (tempJSONObject.has("PayeeType")
									&& tempJSONObject.getString("PayeeType") != null)
								payeeDetail.setPayeeType(tempJSONObject
										.getString("PayeeType"));
							if (tempJSONObject.has("PayeeNo")
									&& tempJSONObject.getString("PayeeNo") != null)
								payeeDetail.setPayeeNo(tempJSONObject
										.getString("PayeeNo"));
							if (tempJSONObject.has("PayeeBankName")
									&& tempJSONObject.getString("PayeeBankName") != null)
								payeeDetail.setBankName(tempJSONObject
										.getString("PayeeBankName"));
							if (tempJSONObject.has("PayeeDeptName")
									&& tempJSONObject.getString("PayeeDeptName") != null)
								payeeDetail.setDeptName(tempJSONObject
										.getString("PayeeDeptName"));
							if (tempJSONObject.has("PayeeDeptId")
									&& tempJSONObject.getString("PayeeDeptId") != null)
								payeeDetail.setDeptId(tempJSONObject
										.getString("PayeeDeptId"));
							if (tempJSONObject.has("PayeeBankId")
									&& tempJSONObject.getString("PayeeBankId") != null)
								payeeDetail.setBankId(tempJSONObject
										.getString("PayeeBankId"));
							offenList.add(payeeDetail);
						}
					}
				}
			}
		} catch (Exception e) {
			// A failure part-way through is only printed, and the list returned holds the entries
			// parsed before it, e.g. two items if the third element is not an object.
			e.printStackTrace();
		}
		return offenList;
	}

	/**
	 * Same mapping as parseOftenList but read from the List key; status and message are never
	 * touched here.
	 */
	public static List<PayeeDetail> parseContactList(String queryResult) {
		List<PayeeDetail> contactList = new ArrayList<PayeeDetail>();
		PayeeDetail payeeDetail;
		try {
			if ("".equals(queryResult) || null == queryResult) {
				contactList = null;
			} else {
				JSONObject jsonObject = new JSONObject(queryResult);
				if (null != jsonObject) {
					if (jsonObject.has("List")
							&& jsonObject.getJSONArray("List") != null) {
						JSONArray acctListArray = jsonObject
								.getJSONArray("List");
						Logger.logInfo("WLcontract",
								String.valueOf(acctListArray.length()));
						JSONObject tempJSONObject = null;
						for (int i = 0; i < acctListArray.length(); i++) {
							tempJSONObject = acctListArray.getJSONObject(i);
							payeeDetail = new PayeeDetail();
							if (tempJSONObject.has("PayeeAcNo")
									&& tempJSONObject.getString("PayeeAcNo") != null)
								payeeDetail.setAccountNo(tempJSONObject
										.getString("PayeeAcNo"));
							if (tempJSONObject.has("PayeeAcName")
									&& tempJSONObject.getString("PayeeAcName") != null)
								payeeDetail.setAccountName(tempJSONObject
										.getString("PayeeAcName"));
							if (tempJSONObject.has("PayeeType")
									&& tempJSONObject.getString("PayeeType") != null)
								payeeDetail.setPayeeType(tempJSONObject
										.getString("PayeeType"));
							if (tempJSONObject.has("PayeeNo")
									&& tempJSONObject.getString("PayeeNo") != null)
								payeeDetail.setPayeeNo(tempJSONObject
										.getString("PayeeNo"));
							if (tempJSONObject.has("PayeeBankName")
									&& tempJSONObject.getString("PayeeBankName") != null)
								payeeDetail.setBankName(tempJSONObject
										.getString("PayeeBankName"));
							if (tempJSONObject.has("PayeeDeptName")
									&& tempJSONObject.getString("PayeeDeptName") != null)
								payeeDetail.setDeptName(tempJSONObject
										.getString("PayeeDeptName"));
							if (tempJSONObject.has("PayeeDeptId")
									&& tempJSONObject.getString("PayeeDeptId") != null)
								payeeDetail.setDeptId(tempJSONObject
										.getString("PayeeDeptId"));
							if (tempJSONObject.has("PayeeBankId")
									&& tempJSONObject.getString("PayeeBankId") != null)
								payeeDetail.setBankId(tempJSONObject
										.getString("PayeeBankId"));
							contactList.add(payeeDetail);
							Logger.logInfo("WLContauct",
									String.valueOf(contactList.size()));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contactList;
	}

	/**
	 * An instance method over static state: it returns the STATUS of the last parseOftenList call
	 * made anywhere, not one tied to this object.
	 */
	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
