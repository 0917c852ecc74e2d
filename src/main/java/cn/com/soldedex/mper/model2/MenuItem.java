package cn.com.soldedex.mper.model2;

/**
 * One function of the menus. A fixed item (config.MenuRegistry) has string resources for its
 * label and description, an icon resource and an action: a url key, an action or class name, a
 * web address or a short code. A dynamic item (MenuList.convertToMenuItems, from the server's
 * menu) has its texts and urls as strings, and its id and action are both "DyMenu" plus its
 * index in the dynamic list.
 */
public class MenuItem {
	private String id;
	private String action;
	private int titleRes;
	private int iconRes;
	private int descRes;
	private int sortOrder;

	/**
	 * These fields stay null on a fixed item, and the int resources stay 0 on a dynamic one.
	 */
	private String title;
	private String description;
	private String iconUrl;
	private String url;
	private String showTitleFlag;
	/**
	 * False until setLink(true), so the cached icon is used by default.
	 */
	private boolean link;

	/**
	 * No description and sortOrder 0: the slide menu of NewMainActivity leaves out such a fixed
	 * item.
	 */
	public MenuItem(String id, int titleRes, int iconRes, String action) {
		this.id = id;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.action = action;
	}

	public MenuItem(String id, int titleRes, int iconRes, String action, int descRes, int sortOrder) {
		this(id, titleRes, iconRes, action);
		this.descRes = descRes;
		this.sortOrder = sortOrder;
	}

	/**
	 * A dynamic item. The server's own menu id (ls_id) is not kept: the item is known by key. The
	 * icon is an image url (iconOneimgUrl), url the page it opens (icon_url), and showTitleFlag
	 * "1" puts title on that page's title bar.
	 */
	public MenuItem(String menuId, String title, String iconUrl, String description, String key,
			String url, String showTitleFlag, int sortOrder) {
		this.id = key;
		this.action = key;
		this.title = title;
		this.iconUrl = iconUrl;
		this.description = description;
		this.url = url;
		this.showTitleFlag = showTitleFlag;
		this.sortOrder = sortOrder;
	}

	public String getId() {
		return id;
	}

	/**
	 * What a tap on the item does; for a dynamic item its key, which contains "DyMenu".
	 */
	public String getAction() {
		return action;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public int getIconRes() {
		return iconRes;
	}

	/**
	 * The description's string resource; 0 when the item has none.
	 */
	public int getDescRes() {
		return descRes;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	/**
	 * The label of a dynamic item; null for a fixed one.
	 */
	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getShowTitleFlag() {
		return showTitleFlag;
	}

	/**
	 * True when the icon has to be downloaded again rather than taken from the SD card cache.
	 */
	public boolean getLink() {
		return link;
	}

	public void setLink(boolean link) {
		this.link = link;
	}

	/**
	 * A dynamic item built with a null title counts as fixed.
	 */
	public boolean isDynamic() {
		return title != null;
	}
}
