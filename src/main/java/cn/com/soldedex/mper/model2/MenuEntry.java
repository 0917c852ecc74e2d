/*
 * Describes one dynamic menu entry by id, title, icon and link URLs, type, group and sort key,
 * plus a visibility flag; MenuList.convertToMenuItems reads it into MenuItem objects.
 */
package cn.com.soldedex.mper.model2;

public class MenuEntry {
	/**
	 * The string fields start as null, so a getter returns null until its setter has run.
	 */
	private String id;
	private String title;
	private String iconUrl;
	private String linkUrl;
	private String type;
	private String groupId;
	/**
	 * Kept as text and handed to MenuItem unchanged; nothing here compares or orders by it.
	 */
	private String sortKey;
	/**
	 * False once SplashHandler finds the entry unchanged against menu_info, so its cached icon is
	 * used instead of a new download.
	 */
	private boolean visible = true;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setVisible(boolean visible){
		this.visible = visible;
	}
	public boolean isVisible(){
		return visible;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSortKey() {
		return sortKey;
	}
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}
