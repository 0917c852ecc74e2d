package cn.com.soldedex.mper.session;

/**
 * A dialog the server asks for in a JSON reply {STATUS, MSG, title, btnleft, btnright, url,
 * btnlefturl}, filled by config.ResponseParser.parseDialog. The left button is the negative
 * (cancel) one, the right button the positive (confirm) one; url is the page the positive button
 * opens.
 */
public class AlertInfo {
	/**
	 * Values are kept as the server sent them; nothing here checks or converts them.
	 */
	private String status;
	private String message;
	private String title;
	private String btnLeft;
	private String btnRight;
	private String url;
	private String btnLeftUrl;
	/**
	 * Starts false; markShown only ever sets it to true.
	 */
	private boolean shown;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBtnLeft() {
		return btnLeft;
	}

	public void setBtnLeft(String btnLeft) {
		this.btnLeft = btnLeft;
	}

	public String getBtnRight() {
		return btnRight;
	}

	public void setBtnRight(String btnRight) {
		this.btnRight = btnRight;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setBtnLeftUrl(String btnLeftUrl) {
		this.btnLeftUrl = btnLeftUrl;
	}

	/**
	 * Records that a dialog was built from this alert.
	 */
	public void markShown() {
		// Nothing here sets it back, so an alert stays marked once a dialog was built from it.
		shown = true;
	}
}
