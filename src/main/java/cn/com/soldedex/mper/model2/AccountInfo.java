/*
 * Holds one bank account's identifying, contact and balance data as plain strings, each
 * initialised to "" so reads before any set return an empty string rather than null. Every field
 * except userId is public, so code can use either the field directly or the getter/setter pair.
 * Both paths read and write the same storage, and nothing validates or converts the values.
 */
package cn.com.soldedex.mper.model2;

public class AccountInfo {
	/**
	 * The only private field, reachable solely through getUserId and setUserId at the end of the
	 * class.
	 */
	private String userId = "";
	public String accountNo = "";
	public String accountName = "";
	public String bankName = "";
	public String branchName = "";
	public String openDate = "";
	public String status = "";
	public String currencyCode = "";
	/**
	 * The three balance fields keep the text as supplied; no arithmetic or format check happens
	 * here, so "" or "12,3a" is stored and returned unchanged.
	 */
	public String balance = "";
	public String availableBalance = "";
	public String frozenBalance = "";
	public String cardNo = "";
	public String phone = "";
	public String email = "";
	public String address = "";
	public String remark = "";
	
	public String getAccountNo() {
		return accountNo;
	}
	/**
	 * Setters accept null and store it in place of the "" default, so a getter can return null
	 * after such a call.
	 */
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public String getOpenDate() {
		return openDate;
	}
	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getAvailableBalance() {
		return availableBalance;
	}
	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}
	public String getFrozenBalance() {
		return frozenBalance;
	}
	public void setFrozenBalance(String frozenBalance) {
		this.frozenBalance = frozenBalance;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
