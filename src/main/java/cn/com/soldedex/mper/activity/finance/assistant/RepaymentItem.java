/*
 * One row of a repayment schedule: the period number and due date as display text, with principal,
 * interest, remaining balance and period total as Double values that RepaymentResultView formats
 * to two decimals. It implements Serializable, so item lists can be written with Java
 * serialization.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import java.io.Serializable;

public class RepaymentItem implements Serializable {

	private Double principalAmount;
	private String dueDate;
	private Double interestAmount;
	private String periodNumber;
	/**
	 * Shown as each detail row's third value; for repay type 1, the first item's value also fills
	 * the summary row's fourth value.
	 */
	private Double remainingBalance;
	private Double repaymentTotal;
	
	public Double getPrincipalAmount() {
		return principalAmount;
	}
	public void setPrincipalAmount(Double principalAmount) {
		this.principalAmount = principalAmount;
	}
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
	public Double getInterestAmount() {
		return interestAmount;
	}
	public void setInterestAmount(Double interestAmount) {
		this.interestAmount = interestAmount;
	}
	public void setPeriodNumber(String periodNumber) {
		this.periodNumber = periodNumber;
	}
	public Double getRemainingBalance() {
		return remainingBalance;
	}
	public void setRemainingBalance(Double remainingBalance) {
		this.remainingBalance = remainingBalance;
	}
	public Double getRepaymentTotal() {
		return repaymentTotal;
	}
	public void setRepaymentTotal(Double repaymentTotal) {
		this.repaymentTotal = repaymentTotal;
	}
	
	public String getDueDate() {
		return dueDate;
	}
	public String getPeriodNumber() {
		return periodNumber;
	}
	
}
