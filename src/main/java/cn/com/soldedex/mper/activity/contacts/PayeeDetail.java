/*
 * Holds one payee's account number and name, payee type and number, and bank and department names
 * and ids as plain strings, with a getter and setter for each and no checks, so any field stays
 * null until its setter runs.
 */
package cn.com.soldedex.mper.activity.contacts;

/**
 *账户信息
 */
public class PayeeDetail {
	private String accountNo;
	private String accountName;
	private String payeeType;
	private String bankName;
	private String deptName;
	private String deptId;
	private String bankId;
	
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	/**
	 * Declared among the methods but an ordinary field like the others, set from the PayeeNo key
	 * by ContactParser.
	 */
	private String payeeNo;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getPayeeNo() {
		return payeeNo;
	}

	public void setPayeeNo(String payeeNo) {
		this.payeeNo = payeeNo;
	}

	public String getPayeeType() {
		return payeeType;
	}

	public void setPayeeType(String payeeType) {
		this.payeeType = payeeType;
	}
}
