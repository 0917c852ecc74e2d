package cn.com.soldedex.mper.huicaibao.model;

/**
 * Account and holder details for one fund account, all kept as strings. Fields start as "", so
 * getters return "" until set, and return null only if a setter was given null. Setters store
 * values as given, with no trimming or validation.
 */
public class FundItem {
	private String accountId = "";
	private String accountName = "";
	private String openDate = "";
	/**
	 * Balance is kept as text as received; no parsing, rounding or currency scaling happens here.
	 */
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
	/**
	 * Stored as given, with no format check against idType.
	 */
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
}
