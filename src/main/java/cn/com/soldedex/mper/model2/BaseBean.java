/*
 * Holds the status and paging fields shared by the response beans that extend it; the string
 * fields start as "" and the counters as 0.
 */
package cn.com.soldedex.mper.model2;

public class BaseBean {
	/**
	 * The fields are package-private, so subclasses in this package such as StatusBean read code
	 * directly instead of through getCode.
	 */
	String code = "";
	String message = "";
	int pageCount = 0;
	int pageSize = 0;
	int total = 0;
	String nextToken = "";
	String timestamp = "";
	String extra = "";
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setExtra(String extra){
		this.extra = extra;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * The counter setters parse raw text. Null, "", "abc" or an overflowing "2147483648" all make
	 * Integer.parseInt throw, and the counter then becomes 0.
	 */
	public void setPageCount(String value) {
		try{
			pageCount = Integer.parseInt(value);
		}
		catch(Exception e){
			pageCount = 0;
		}
	}
	public int getTotal() {
		return total;
	}
	public void setPageSize(String value){
		try{
			pageSize = Integer.parseInt(value);
		}
		catch(Exception e){
			pageSize = 0;
		}
	}

	public String getNextToken() {
		return nextToken;
	}
	public void setTotal(String value) {
		try{
			total = Integer.parseInt(value);
		}
		catch(Exception e){
			total = 0;
		}
	}
	public void setNextToken(String nextToken) {
		this.nextToken = nextToken;
	}
}
