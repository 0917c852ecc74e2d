package cn.com.soldedex.mper.session;

/**
 * One banner ad of the MyLove tab. Its image url is also the key of the ad's link in
 * MobileBankApplication.getAdLinkMap().
 */
public class AdInfo {
	/**
	 * Null until set; as a map key it has to match the stored url exactly.
	 */
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
