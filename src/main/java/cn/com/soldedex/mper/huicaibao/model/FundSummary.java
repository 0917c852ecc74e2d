/*
 * Holds a fund account summary and its list of FundItem entries, built from a JSON string by
 * parse. Amounts and rates stay as strings in their display form, and the field defaults remain
 * whenever the JSON lacks the matching key. parse first copies each top-level key that is present
 * through its setter, then turns each object in the "List" array into a FundItem, attaching the
 * list only once every element has been read.
 */
package cn.com.soldedex.mper.huicaibao.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundSummary {
	/**
	 * Starts as an empty list, so getFundList returns null only if null was passed to setFundList.
	 */
	private List<FundItem> fundList = new ArrayList<FundItem>();
	private String savInterest = "";
	private String status = "";
	/**
	 * These defaults are what callers see when parse finds no matching key; JSON holding only
	 * "STATUS" leaves marketValueTotal at "0.00" and unitRate at "0.0000%".
	 */
	private String marketValueTotal = "0.00";
	private String incomeAmt = "0.00";
	private String unitRate = "0.0000%";//平均年化收益率
	private String listSize = "0";//基金数量
	private String sevenRate = "0.0000%";//近七日平均年化收益率
	private String totalCount = "";
	private String fundCode = "";
	private String currentCount = "";
	private String fundTitle = "";
	/**
	 * Filled from the JSON key "NotAssignPorfit", spelled as it stands there.
	 */
	private String notAssignProfit = "0.0000";//未分配收益

	public String getNotAssignProfit() {
		return notAssignProfit;
	}

	public void setNotAssignProfit(String notAssignProfit) {
		this.notAssignProfit = notAssignProfit;
	}

	/**
	 * Stores the given reference, so later changes to that list show through getFundList.
	 */
	public void setFundList(List<FundItem> fundList) {
		this.fundList = fundList;
	}

	public String getFundTitle() {
		return fundTitle;
	}

	public void setFundTitle(String fundTitle) {
		this.fundTitle = fundTitle;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<FundItem> getFundList() {
		return fundList;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getSavInterest() {
		return savInterest;
	}

	public void setCurrentCount(String currentCount) {
		this.currentCount = currentCount;
	}

	public String getStatus() {
		return status;
	}

	public void setSavInterest(String savInterest) {
		this.savInterest = savInterest;
	}

	public String getMarketValueTotal() {
		return marketValueTotal;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIncomeAmt() {
		return incomeAmt;
	}

	public void setMarketValueTotal(String marketValueTotal) {
		this.marketValueTotal = marketValueTotal;
	}

	public String getUnitRate() {
		return unitRate;
	}

	public void setIncomeAmt(String incomeAmt) {
		this.incomeAmt = incomeAmt;
	}

	public String getSevenRate() {
		return sevenRate;
	}

	public void setUnitRate(String unitRate) {
		this.unitRate = unitRate;
	}

	public void setListSize(String listSize) {
		this.listSize = listSize;
	}

	public void setSevenRate(String sevenRate) {
		this.sevenRate = sevenRate;
	}

	/**
	 * Returns null only for a null or empty string; any other input yields a FundSummary, and when
	 * the JSON is malformed the JSONException is printed and the defaults are kept.
	 */
	public static FundSummary parse(String jsonStr) {
		FundSummary fs = new FundSummary();
		List<FundItem> fundList = new ArrayList<FundItem>();
		// "".equals(null) is false, so a null string still reaches the null test and returns null.
		if ("".equals(jsonStr) || jsonStr == null) {
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(jsonStr);
			if (jObject != null) {
				// A key that is absent leaves its field at the default, and a present key replaces
				// it; fields are set in this order, so if a read throws partway, the fields set
				// before it remain.
				if (jObject.has("SAV_INTEREST") && jObject.getString("SAV_INTEREST") != null) {
					fs.setSavInterest(jObject.getString("SAV_INTEREST"));
				}
				if (jObject.has("STATUS") && jObject.getString("STATUS") != null) {
					fs.setStatus(jObject.getString("STATUS"));
				}
				if (jObject.has("MarketValueTotal") && jObject.getString("MarketValueTotal") != null) {
					fs.setMarketValueTotal(jObject.getString("MarketValueTotal"));
				}
				if (jObject.has("IncomeAmt") && jObject.getString("IncomeAmt") != null) {
					fs.setIncomeAmt(jObject.getString("IncomeAmt"));
				}
				if (jObject.has("UnitRate") && jObject.getString("UnitRate") != null) {
					fs.setUnitRate(jObject.getString("UnitRate"));//获取平均年化收益
				}
				if (jObject.has("ListSize") && jObject.getString("ListSize") != null) {
					fs.setListSize(jObject.getString("ListSize"));//基金数
				}
				if (jObject.has("SevenRate") && jObject.getString("SevenRate") != null) {
					fs.setSevenRate(jObject.getString("SevenRate"));//获取近七日平均年化收益率
				}
				if (jObject.has("TotalCount") && jObject.getString("TotalCount") != null) {
					fs.setTotalCount(jObject.getString("TotalCount"));
				}
				if (jObject.has("Fund_Code") && jObject.getString("Fund_Code") != null) {
					fs.setFundCode(jObject.getString("Fund_Code"));
				}
				if (jObject.has("CurrentCount") && jObject.getString("CurrentCount") != null) {
					fs.setCurrentCount(jObject.getString("CurrentCount"));
				}
				if (jObject.has("FundTitle") && jObject.getString("FundTitle") != null) {
					fs.setFundTitle(jObject.getString("FundTitle"));
				}
				if (jObject.has("NotAssignPorfit") && jObject.getString("NotAssignPorfit") != null) {
					fs.setNotAssignProfit(jObject.getString("NotAssignPorfit"));
				}


				// Without a "List" key parse returns here with the top-level fields filled and
				// fundList still its initial empty list; if "List" is not an array, getJSONArray
				// throws and the catch gives the same result.
				JSONArray jsonArray = new JSONArray();
				if (jObject.has("List") && jObject.getJSONArray("List") != null) {
					jsonArray = jObject.getJSONArray("List");
				} else {
					return fs;
				}
				int len = jsonArray.length();
				// Items are gathered in a local list and attached only after the loop, so if any
				// element is not a JSON object getJSONObject throws and no items are kept, while
				// the top-level fields already read stay set.
				for (int m = 0; m < len; m++) {
					JSONObject jsonObject = jsonArray.getJSONObject(m);
					// A key absent from an element leaves that FundItem field as FundItem itself
					// initialises it.
					FundItem fi = new FundItem();

					if (jsonObject.has("Period") && jsonObject.getString("Period") != null) {
						fi.setPeriod(jsonObject.getString("Period"));
					}
					if (jsonObject.has("FundTypeName") && jsonObject.getString("FundTypeName") != null) {
						fi.setFundTypeName(jsonObject.getString("FundTypeName"));
					}
					if (jsonObject.has("FundRisk") && jsonObject.getString("FundRisk") != null) {
						fi.setFundRisk(jsonObject.getString("FundRisk"));
					}
					if (jsonObject.has("FundName") && jsonObject.getString("FundName") != null) {
						fi.setFundName(jsonObject.getString("FundName"));
					}
					if (jsonObject.has("FundVal") && jsonObject.getString("FundVal") != null) {
						fi.setFundVal(jsonObject.getString("FundVal"));
					}
					// These "SevenRate" and "UnitRate" values belong to the item and are separate
					// from the summary's keys of the same names.
					if (jsonObject.has("SevenRate") && jsonObject.getString("SevenRate") != null) {
						fi.setSevenRate(jsonObject.getString("SevenRate"));
					}
					if (jsonObject.has("FundName2") && jsonObject.getString("FundName2") != null) {
						fi.setFundName2(jsonObject.getString("FundName2"));
					}
					// The "SAV_MULT" key is stored through setSavMult.
					if (jsonObject.has("SAV_MULT") && jsonObject.getString("SAV_MULT") != null) {
						fi.setSavMult(jsonObject.getString("SAV_MULT"));
					}
					if (jsonObject.has("FundDate") && jsonObject.getString("FundDate") != null) {
						fi.setFundDate(jsonObject.getString("FundDate"));
					}
					if (jsonObject.has("FundCode") && jsonObject.getString("FundCode") != null) {
						fi.setFundCode(jsonObject.getString("FundCode"));
					}
					if (jsonObject.has("FundStatName") && jsonObject.getString("FundStatName") != null) {
						fi.setFundStatName(jsonObject.getString("FundStatName"));
					}
					if (jsonObject.has("SevenRateSign") && jsonObject.getString("SevenRateSign") != null) {
						fi.setSevenRateSign(jsonObject.getString("SevenRateSign"));
					}
					if (jsonObject.has("FeeType") && jsonObject.getString("FeeType") != null) {
						fi.setFeeType(jsonObject.getString("FeeType"));
					}
					if (jsonObject.has("UnitRate") && jsonObject.getString("UnitRate") != null) {
						fi.setUnitRate(jsonObject.getString("UnitRate"));
					}
					if (jsonObject.has("FundType") && jsonObject.getString("FundType") != null) {
						fi.setFundType(jsonObject.getString("FundType"));
					}
					if (jsonObject.has("InvestFlg") && jsonObject.getString("InvestFlg") != null) {
						fi.setInvestFlg(jsonObject.getString("InvestFlg"));
					}
					if (jsonObject.has("RedeemDay") && jsonObject.getString("RedeemDay") != null) {
						fi.setRedeemDay(jsonObject.getString("RedeemDay"));
					}
					if (jsonObject.has("RedeemDayStr") && jsonObject.getString("RedeemDayStr") != null) {
						fi.setRedeemDayStr(jsonObject.getString("RedeemDayStr"));
					}
					if (jsonObject.has("ManagerName") && jsonObject.getString("ManagerName") != null) {
						fi.setManagerName(jsonObject.getString("ManagerName"));
					}
					if (jsonObject.has("FundStat") && jsonObject.getString("FundStat") != null) {
						fi.setFundStat(jsonObject.getString("FundStat"));
					}
					if (jsonObject.has("StartAmount") && jsonObject.getString("StartAmount") != null) {
						fi.setStartAmount(jsonObject.getString("StartAmount"));
					}
					if (jsonObject.has("RedeemType") && jsonObject.getString("RedeemType") != null) {
						fi.setRedeemType(jsonObject.getString("RedeemType"));
					}

					fundList.add(fi);
				}
				// Reached only when every element was read; an empty array gives an empty list.
				fs.setFundList(fundList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fs;
	}
}
