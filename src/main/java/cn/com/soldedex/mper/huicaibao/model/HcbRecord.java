/*
 * Holds two sets of fields in one object: product attributes first, then the fields of one
 * HuiCaiBao transaction. Several getters return a field other than their name suggests. For
 * example, getType reads color and getTitle reads trsName, so a value shows up only when set
 * through the matching setter (setColor, setTrsName). Product and transaction fields share no
 * storage: setCode and setFundCode, or setName and setFundName, write separate fields.
 */
package cn.com.soldedex.mper.huicaibao.model;

/**
 * Flat record of one product, or of one HuiCaiBao transaction, as display strings. Every field starts as "", so getters return ""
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

	/**
	 * Returns rate from setRate, which is separate from yieldValue returned by getYield.
	 */
	public String getRate() {
		return rate;
	}

	public void setCode(String code) {
		this.code = code;
	}

	// 收益率
	public String getYield() {
		// yieldValue is written only by setYield; the field name differs from the accessor name.
		return yieldValue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNetValue() {
		return netValue;
	}

	/**
	 * setType stores the product type, but getType does not return it; getType returns color.
	 */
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
	

	// 慧财宝交易明细的一笔交易 (TransferListResult.parse)
	private String targetFundCode = "";
	private String amount = "";// 交易金额
	private String currencyCode = "";
	private String trsJnlNo = "";
	private String dealDate = "";// 成交日期
	private String confirNo = "";
	private String fundCode = "";
	private String trsPrice = "";
	private String trsChannel = "";
	private String trsChannelName = "";
	private String fundBalance = "";
	private String trsName = "";// 交易类别
	private String fundName = "";
	private String price = "";
	private String trsCode = "";
	private String shareType = "";
	private String trsFee = "";
	private String color = "";// 交易状态颜色: 1 增加, 2 减少
	/**
	 * Returns trsName, set by setTrsName.
	 */
	public String getTitle() {
		return trsName;
	}
	/**
	 * Returns dealDate as stored by setDealDate, with no date parsing or formatting.
	 */
	public String getDate() {
		return dealDate;
	}
	/**
	 * Returns the transaction amount from setAmount as text, so "100.00" stays that string;
	 * minAmount and maxAmount are separate fields.
	 */
	public String getAmount() {
		return amount;
	}
	/**
	 * Returns color, set by setColor, not the type field that setType fills.
	 */
	public String getType() {
		return color;
	}
	public void setTargetFundCode(String targetFundCode) {
		this.targetFundCode = targetFundCode;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public void setTrsJnlNo(String trsJnlNo) {
		this.trsJnlNo = trsJnlNo;
	}
	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}
	public void setConfirNo(String confirNo) {
		this.confirNo = confirNo;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setTrsPrice(String trsPrice) {
		this.trsPrice = trsPrice;
	}
	public void setTrsChannel(String trsChannel) {
		this.trsChannel = trsChannel;
	}
	public void setTrsChannelName(String trsChannelName) {
		this.trsChannelName = trsChannelName;
	}
	public void setFundBalance(String fundBalance) {
		this.fundBalance = fundBalance;
	}
	public void setTrsName(String trsName) {
		this.trsName = trsName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTrsCode(String trsCode) {
		this.trsCode = trsCode;
	}
	public void setShareType(String shareType) {
		this.shareType = shareType;
	}
	public void setTrsFee(String trsFee) {
		this.trsFee = trsFee;
	}
	public void setColor(String color) {
		this.color = color;
	}
}
