/*
 * One entry of a product group with id, name, icon, link, image URL, description, sort key and
 * badge, all strings that start as "".
 */
package cn.com.soldedex.mper.model2;

public class ProductGroupItem {
	private String id = "";
	private String name = "";
	/**
	 * iconUrl has only a setter; each of the other fields has a getter and setter pair.
	 */
	private String iconUrl = "";
	private String linkUrl = "";
	private String description = "";
	/**
	 * The sort order and the badge are plain text; nothing here compares or formats them.
	 */
	private String sortKey = "";
	private String imageUrl = "";
	private String badge = "";
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setIconUrl(String url){
		this.iconUrl = url;
	}
	public String getDescription() {
		return description;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String getSortKey() {
		return sortKey;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
	public String getBadge() {
		return badge;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setBadge(String badge) {
		this.badge = badge;
	}
}
