/*
 * One transaction row holding date, time, type, amount, balance, counterparty name, summary,
 * serial and status. All are strings that start empty, so a getter returns null only after its
 * setter was given null.
 */
package cn.com.soldedex.mper.model2;

public class LedgerRow {
	// 交易日期
	private String date = "";
	// 交易时间
	private String time = "";
	// 交易种类
	private String type = "";
	// 交易金额
	private String amount = "";
	// 账户余额
	private String balance = "";
	// 对方户名
	private String counterparty = "";
	// 摘要
	private String remark = "";
	// 交易流水
	private String serial = "";
	// 交易状态
	private String status = "";

	/**
	 * Date and time are separate fields, so a caller that needs one moment combines getDate and
	 * getTime itself.
	 */
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getAmount() {
		return amount;
	}
	/**
	 * Amount and balance stay as text, so arithmetic needs parsing by the caller. An unset value
	 * is the empty string, which Double.parseDouble rejects with NumberFormatException.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getCounterparty() {
		return counterparty;
	}
	public void setCounterparty(String counterparty) {
		this.counterparty = counterparty;
	}

	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
