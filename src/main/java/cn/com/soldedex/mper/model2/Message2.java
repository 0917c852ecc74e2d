/*
 * One message or notice with an id, title, dates, image URL, detail text and an integer info type;
 * the string fields start as "", so reads before any set return an empty string.
 */
package cn.com.soldedex.mper.model2;

public class Message2 {
	/**
	 * Values 1 to 3 that infoType can be compared with; MessageListHandler stores whatever integer
	 * the XML holds, so other values can also appear.
	 */
	public static int INFO_TYPE_1 = 1;
	public static int INFO_TYPE_2 = 2;
	public static int INFO_TYPE_3 = 3;
	
	private String messageId = "";
	private String title = "";
	private String date = "";
	private String imgUrl = "";
	/**
	 * Defaults to 0 when never set, which matches none of the INFO_TYPE values.
	 */
	private int infoType;
	
	private String beginDate = "";
	private String endDate = "";
	private String detail = "";
	private String dateTime = "";
	
	public int getInfoType() {
		return infoType;
	}
	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getMessageId() {
		return messageId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDate() {
		return date;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getDetail() {
		return detail;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getDateTime() {
		return dateTime;
	}
	
}
