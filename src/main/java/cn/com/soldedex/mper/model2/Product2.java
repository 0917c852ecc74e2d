/*
 * Product summary with id, name, image URL and update date, each "" until set; ProductListHandler
 * fills one of these for each product element.
 */
package cn.com.soldedex.mper.model2;

public class Product2 {

	private String pdId = "";
	private String pdName = "";
	private String imgUrl = "";
	/**
	 * Holds the raw text of the uptdate element; no date parsing is done.
	 */
	private String uptdate = "";

	public String getUptdate() {
		return uptdate;
	}
	public void setUptdate(String uptdate) {
		this.uptdate = uptdate;
	}
	public String getPdId() {
		return pdId;
	}
	public void setPdId(String pdId) {
		this.pdId = pdId;
	}
	public String getPdName() {
		return pdName;
	}
	public void setPdName(String pdName) {
		this.pdName = pdName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String url) {
		this.imgUrl = url;
	}
}
