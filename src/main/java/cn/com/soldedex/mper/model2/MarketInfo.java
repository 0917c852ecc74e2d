/*
 * Holds market configuration, icon data and sharing text as strings that stay null until set.
 * MarketInfoList converts instances to and from JSON through these accessors.
 */
package cn.com.soldedex.mper.model2;

public class MarketInfo{
	/**
	 * Of this first group only marketVersion has a getter and takes part in MarketInfoList's JSON
	 * conversion; marketId, marketLink and tokenCache can only be set here.
	 */
	private String marketId;
	private String marketVersion;
	private String marketLink;
	private String tokenCache;

	/**
	 * Each field below maps to one JSON key in MarketInfoList, e.g. advImageUrl to "advimgUrl" and
	 * iconName to "icon_name". A renamed key has to change in both the parse and the serialise
	 * method.
	 */
	private String advImageUrl;
	private String marketUrl;
	private String token;
	private String iconOneImageUrl;
	private String iconTwoImageUrl;
	private String iconName;
	private String iconDescription;
	private String shareUrl;
	private String shareTitle;
	private String shareWords;

	public String getMarketVersion() {
		return marketVersion;
	}
	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}
	public void setMarketVersion(String marketVersion) {
		this.marketVersion = marketVersion;
	}
	public String getAdvImageUrl() {
		return advImageUrl;
	}
	public String getMarketUrl() {
		return marketUrl;
	}
	public void setMarketLink(String marketLink) {
		this.marketLink = marketLink;
	}
	public String getToken() {
		return token;
	}
	/**
	 * tokenCache is separate from token: only token is read by getToken and written to JSON.
	 */
	public void setTokenCache(String tokenCache){
		this.tokenCache = tokenCache;
	}
	public String getIconOneImageUrl() {
		return iconOneImageUrl;
	}
	public void setAdvImageUrl(String advImageUrl) {
		this.advImageUrl = advImageUrl;
	}
	public String getIconTwoImageUrl() {
		return iconTwoImageUrl;
	}
	public void setMarketUrl(String marketUrl) {
		this.marketUrl = marketUrl;
	}
	public String getIconName() {
		return iconName;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getIconDescription() {
		return iconDescription;
	}
	public void setIconOneImageUrl(String iconOneImageUrl) {
		this.iconOneImageUrl = iconOneImageUrl;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setIconTwoImageUrl(String iconTwoImageUrl) {
		this.iconTwoImageUrl = iconTwoImageUrl;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	public String getShareWords() {
		return shareWords;
	}
	public void setIconDescription(String iconDescription) {
		this.iconDescription = iconDescription;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public void setShareWords(String shareWords) {
		this.shareWords = shareWords;
	}
}
