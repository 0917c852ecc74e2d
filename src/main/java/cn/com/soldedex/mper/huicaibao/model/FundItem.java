/*
 * Two groups of fields share one FundItem: account and holder details first, then the fields of
 * one fund from the HuiCaiBao list. Each getter returns exactly one field, so nothing combines or
 * converts values between the groups. Many fields have only a setter, and the fund getters carry
 * display names that differ from their fields. Data written through setFundVal, setSevenRate and
 * similar setters therefore comes back through getIncome, getSevenDayRate and the other renamed
 * getters. An instance filled for a fund keeps "" in every account field, and the reverse, unless
 * a caller sets both.
 */
package cn.com.soldedex.mper.huicaibao.model;

/**
 * Account and holder details for one fund account, or one fund of the HuiCaiBao list, all kept
 * as strings. Fields start as "", so
 * getters return "" until set, and return null only if a setter was given null. Setters store
 * values as given, with no trimming or validation.
 */
public class FundItem {
	private String accountId = "";
	private String accountName = "";
	private String openDate = "";
	private String balance = "";
	private String currency = "";// 币种
	private String bankName = "";// 开户行
	private String bankCode = "";// 账号
	private String bankBranch = "";// 支行
	private String province = "";// 省
	private String city = "";// 市
	private String address = "";// 地址
	private String postCode = "";// 邮编
	private String mobile = "";// 移动电话
	private String email = "";
	private String idType = "";// 证件类型
	private String idNumber = "";// 证件号码
	private String sex = "";
	private String birthday = "";
	private String nation = "";
	private String occupation = "";// 职业
	/**
	 * getStatus returns this account-status field, not fundStat or fundStatName, which are filled
	 * by their own setters.
	 */
	private String status = "";// 账户状态
	private String remark = "";

	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getBankBranch() {
		return bankBranch;
	}
	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setIdType(String idType) {
		this.idType = idType;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getOpenDate() {
		return openDate;
	}
	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	// 慧财宝基金列表的一只基金 (FundSummary.parse)
	private String period = "";
	private String fundTypeName = "";// 基金类型
	private String fundRisk = "";// 风险程度
	private String fundName = "";// 基金名称
	private String fundVal = "";// 万元收益
	private String sevenRate = "";// 七日年化收益率
	private String fundName2 = "";
	private String savMult = "";// 活期利率倍数
	private String fundDate = "";
	private String fundCode = "";// 基金代码
	private String fundStatName = "";
	private String sevenRateSign = "";
	private String feeType = "";
	private String unitRate = "";
	private String fundType = "";
	private String investFlg = "";
	private String redeemDay = "";
	private String redeemDayStr = "";// 赎回说明
	private String managerName = "";
	private String fundStat = "";
	private String startAmount = "";// 起购说明
	private String redeemType = "";
	/**
	 * Returns fundName, the value given to setFundName; accountName is read only through
	 * getAccountName, and fundName2 is not returned here.
	 */
	public String getName() {
		return fundName;
	}
	/**
	 * Returns fundVal exactly as stored by setFundVal, so "1.2345" stays that string; no
	 * arithmetic is done on the income figure.
	 */
	public String getIncome() {
		return fundVal;
	}
	/**
	 * Returns sevenRate from setSevenRate; sevenRateSign is kept in its own field and is not
	 * folded into this text.
	 */
	public String getSevenDayRate() {
		return sevenRate;
	}
	/**
	 * Returns savMult as set by setSavMult.
	 */
	public String getMultiple() {
		return savMult;
	}
	/**
	 * Returns fundRisk, the text set by setFundRisk.
	 */
	public String getRiskText() {
		return fundRisk;
	}
	/**
	 * Returns startAmount as set by setStartAmount; the class has no separate installment field.
	 */
	public String getInstallmentText() {
		return startAmount;
	}
	/**
	 * Returns redeemDayStr, not redeemDay; setRedeemDayStr and setRedeemDay fill the two
	 * independently.
	 */
	public String getRedeemText() {
		return redeemDayStr;
	}
	/**
	 * Returns fundTypeName from setFundTypeName; fundType, set by setFundType, is a different
	 * field.
	 */
	public String getTopLeftTitle() {
		return fundTypeName;
	}
	public String getFundCode() {
		return fundCode;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public void setFundTypeName(String fundTypeName) {
		this.fundTypeName = fundTypeName;
	}
	public void setFundRisk(String fundRisk) {
		this.fundRisk = fundRisk;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setFundVal(String fundVal) {
		this.fundVal = fundVal;
	}
	public void setSevenRate(String sevenRate) {
		this.sevenRate = sevenRate;
	}
	public void setFundName2(String fundName2) {
		this.fundName2 = fundName2;
	}
	public void setSavMult(String savMult) {
		this.savMult = savMult;
	}
	public void setFundDate(String fundDate) {
		this.fundDate = fundDate;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundStatName(String fundStatName) {
		this.fundStatName = fundStatName;
	}
	public void setSevenRateSign(String sevenRateSign) {
		this.sevenRateSign = sevenRateSign;
	}
	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}
	public void setUnitRate(String unitRate) {
		this.unitRate = unitRate;
	}
	public void setFundType(String fundType) {
		this.fundType = fundType;
	}
	public void setInvestFlg(String investFlg) {
		this.investFlg = investFlg;
	}
	public void setRedeemDay(String redeemDay) {
		this.redeemDay = redeemDay;
	}
	public void setRedeemDayStr(String redeemDayStr) {
		this.redeemDayStr = redeemDayStr;
	}
	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}
	public void setFundStat(String fundStat) {
		this.fundStat = fundStat;
	}
	public void setStartAmount(String startAmount) {
		this.startAmount = startAmount;
	}
	public void setRedeemType(String redeemType) {
		this.redeemType = redeemType;
	}
}
