/*
 * Rate entry filled directly by InterestRateParser; only the code and the rate are readable.
 */
package cn.com.soldedex.mper.model2;

public class InterestRate {
	String interestCd;
	String interest;
	String bankSubAcType;
	String currencyCode;
	
	public String getInterestCd() {
		return interestCd;
	}
	public String getInterest() {
		return interest;
	}
}
