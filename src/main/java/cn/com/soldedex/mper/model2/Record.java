/*
 * One record with id, title, author, summary, date, status, URL, image URL and tag, all null until
 * set.
 */
package cn.com.soldedex.mper.model2;

public class Record {
	/**
	 * id, summary and tag have setters only; title, date, url, imageUrl, author and status can be
	 * read back.
	 */
	private String id;	
	private String title;
	private String author;
	private String summary;
	private String date;
	private String status;
	private String url;
	private String imageUrl;
	private String tag;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	/**
	 * status is stored as given; nothing here checks it against a set of allowed values.
	 */
	public String getStatus() {
		return status;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setId(String id){
		this.id = id;
	}
	public void setStatus(String status){
		this.status = status;
	}
	public void setTag(String tag){
		this.tag = tag;
	}
}
