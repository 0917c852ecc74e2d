package cn.com.soldedex.mper.model;

/**
 * One row of a NewModel menu page: its name, its page url and the optional confirm alert shown
 * before the page opens.
 */
public class MenuEntry {
	/**
	 * Every field is null until its setter runs; nothing here checks that the alert fields come
	 * together.
	 */
	private String name;
	private String url;
	private String alertTitle;
	/**
	 * alertTitle and alertMsg are the alert's texts; with the three fields below they describe one
	 * two-button alert.
	 */
	private String alertMsg;
	/** Text of the button that only closes the alert. */
	private String alertLeftBtn;
	/** Text of the button that opens alertRightBtnFunc. */
	private String alertRightBtn;
	/** Page path opened by the alert's right button. */
	private String alertRightBtnFunc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAlertTitle() {
		return alertTitle;
	}

	public void setAlertTitle(String alertTitle) {
		this.alertTitle = alertTitle;
	}

	public String getAlertMsg() {
		return alertMsg;
	}

	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}

	public String getAlertLeftBtn() {
		return alertLeftBtn;
	}

	public void setAlertLeftBtn(String alertLeftBtn) {
		this.alertLeftBtn = alertLeftBtn;
	}

	public String getAlertRightBtn() {
		return alertRightBtn;
	}

	public void setAlertRightBtn(String alertRightBtn) {
		this.alertRightBtn = alertRightBtn;
	}

	public String getAlertRightBtnFunc() {
		return alertRightBtnFunc;
	}

	public void setAlertRightBtnFunc(String alertRightBtnFunc) {
		this.alertRightBtnFunc = alertRightBtnFunc;
	}
}
