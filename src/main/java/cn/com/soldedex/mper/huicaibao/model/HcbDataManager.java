/*
 * Turns one JSON response text into a flat object of string fields through the static parse
 * method, the only code here that fills fields from JSON. Each field maps to one fixed key, and a
 * field whose key is absent keeps "". parse returns null for null or empty input, so callers must
 * null-check before reading.
 */
package cn.com.soldedex.mper.huicaibao.model;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.soldedex.mper.log.Logger;

public class HcbDataManager {
	private String status = "";
	private String url = "";
	private String url1 = "";
	private String msg = "";
	private String title = "";
	private String btnLeft = "";
	private String btnRight = "";
	private String sevenRate = "";
	private String notAssignProfit = "";
	private String fundCode = "";
	private String unitRate = "";
	private String marketValueTotal = "";
	private String incomeAmount = "";
	private String fundTitle = "";

	/**
	 * Logs the raw text, then reads each known key in turn. For example, {"STATUS":"0","MSG":"ok"}
	 * yields status "0", msg "ok" and "" in every other field, and unknown keys are ignored.
	 */
	public static HcbDataManager parse(String json) {
		HcbDataManager manager = new HcbDataManager();
		Logger.warn("WLTEST", json);
		// Because "".equals(null) is false, a null json passes the first test and fails json !=
		// null, so null and "" both reach the else branch and a null result.
		if (!"".equals(json) && json != null) {
			try {
				JSONObject json1 = new JSONObject(json);
				if (json1 != null) {
					if (json1.has("STATUS") && json1.getString("STATUS")!=null) {
						manager.setStatus(json1.getString("STATUS"));
					}
					if (json1.has("url") && json1.getString("url")!=null) {
						manager.setUrl(json1.getString("url"));
					}
					if (json1.has("url1") && json1.getString("url1")!=null) {
						manager.setUrl1(json1.getString("url1"));
					}
					if (json1.has("MSG") && json1.getString("MSG")!=null) {
						manager.setMsg(json1.getString("MSG"));
					}
					if (json1.has("title") && json1.getString("title")!=null) {
						manager.setTitle(json1.getString("title"));
					}
					if (json1.has("btnleft") && json1.getString("btnleft")!=null) {
						manager.setBtnLeft(json1.getString("btnleft"));
					}
					if (json1.has("btnright") && json1.getString("btnright")!=null) {
						manager.setBtnRight(json1.getString("btnright"));
					}
					if (json1.has("SevenRate") && json1.getString("SevenRate")!=null) {
						manager.setSevenRate(json1.getString("SevenRate"));
					}
					// The key is read as spelled here, NotAssignPorfit, unlike the field and
					// setter name notAssignProfit.
					if (json1.has("NotAssignPorfit") && json1.getString("NotAssignPorfit")!=null) {
						manager.setNotAssignProfit(json1.getString("NotAssignPorfit"));
					}
					// Fund_Code fills fundCode through setFundCode.
					if (json1.has("Fund_Code") && json1.getString("Fund_Code")!=null) {
						manager.setFundCode(json1.getString("Fund_Code"));
					}
					if (json1.has("UnitRate") && json1.getString("UnitRate")!=null) {
						manager.setUnitRate(json1.getString("UnitRate"));
					}
					if (json1.has("MarketValueTotal") && json1.getString("MarketValueTotal")!=null) {
						manager.setMarketValueTotal(json1.getString("MarketValueTotal"));
					}
					if (json1.has("IncomeAmt") && json1.getString("IncomeAmt")!=null) {
						// The key is IncomeAmt while the field is incomeAmount.
						manager.setIncomeAmount(json1.getString("IncomeAmt"));
					}
					if (json1.has("FundTitle") && json1.getString("FundTitle")!=null) {
						manager.setFundTitle(json1.getString("FundTitle"));
					}
				}
			} catch (JSONException e) {
				// Malformed text makes the JSONObject constructor throw before any setter runs, so
				// the manager comes back non-null with every field "". A failure on a later key
				// keeps the fields already set.
				e.printStackTrace();
			}
		}else{
			// Only null or "" input gets here; malformed JSON instead returns a non-null manager.
			manager = null;
		}
		
		return manager;
	}
	public String getIncomeAmount() {
		return incomeAmount;
	}

	public void setIncomeAmount(String incomeAmount) {
		this.incomeAmount = incomeAmount;
	}

	public String getFundTitle() {
		return fundTitle;
	}

	public void setFundTitle(String fundTitle) {
		this.fundTitle = fundTitle;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl1() {
		return url1;
	}

	public void setUrl1(String url1) {
		this.url1 = url1;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBtnLeft() {
		return btnLeft;
	}

	public void setBtnLeft(String btnLeft) {
		this.btnLeft = btnLeft;
	}

	public String getBtnRight() {
		return btnRight;
	}

	public void setBtnRight(String btnRight) {
		this.btnRight = btnRight;
	}
	public String getSevenRate() {
		return sevenRate;
	}
	public void setSevenRate(String sevenRate) {
		this.sevenRate = sevenRate;
	}
	public String getNotAssignProfit() {
		return notAssignProfit;
	}
	public void setNotAssignProfit(String notAssignProfit) {
		this.notAssignProfit = notAssignProfit;
	}
	public String getUnitRate() {
		return unitRate;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public String getMarketValueTotal() {
		return marketValueTotal;
	}
	public void setUnitRate(String unitRate) {
		this.unitRate = unitRate;
	}
	public void setMarketValueTotal(String marketValueTotal) {
		this.marketValueTotal = marketValueTotal;
	}
	
}
