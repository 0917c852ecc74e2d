package cn.com.soldedex.mper.huicaibao.model;

/**
 * Flat record of one product as display strings. Every field starts as "", so getters return ""
 * rather than null unless a setter was given null. Values are stored as given; rate, yield and
 * amounts are text, not parsed numbers.
 */
public class HcbRecord {
	private String code = "";
	private String name = "";
	private String type = ""; // 产品类型
	private String state = "";// 产品的状态
	private String rate = "";// 收益率
	private String term = "";// 周期
	private String minAmount = "";
	private String maxAmount = "";
	private String startDate = "";
	private String endDate = "";
	private String status = "";// 风险提示等级
	private String yieldValue = "";// 参考年化收益率
	private String riskLevel = "";// 风险等级
	private String netValue = "";// 当前净值
	private String description = "";
	private String link = "";
	private String remark = "";
	private String income = "";

	public String getRate() {
		return rate;
	}

	public void setCode(String code) {
		this.code = code;
	}

	// 收益率
	public String getYield() {
		return yieldValue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNetValue() {
		return netValue;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIncome() {
		return income;
	}
	public void setState(String state) {
		this.state = state;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * getYield and setYield both use yieldValue, which is separate from rate.
	 */
	public void setYield(String yieldValue) {
		this.yieldValue = yieldValue;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setIncome(String income) {
		this.income = income;
	}
	
}
