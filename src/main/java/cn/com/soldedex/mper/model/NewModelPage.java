package cn.com.soldedex.mper.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A NewModel menu page as the server sends it: either a status reply (STATUS 020/005 with its
 * title, message and button) or a head, a tip and the menu groups.
 */
public class NewModelPage {
	/**
	 * Null until set. Both shapes share this one class, and nothing here ensures only one of them
	 * is filled.
	 */
	private String status;
	private String title;
	private String msg;
	private String btnRight;
	private String model;
	/**
	 * The head, button and tip fields belong to the menu shape; title, msg and btnRight belong to
	 * the status reply.
	 */
	private String headTitle;
	private String leftBtn;
	private String leftBtnFunc;
	private String rightBtn;
	private String rightBtnFunc;
	private String other;
	private String tipMsg;
	/** Text of the tip's link, shown after tipMsg. */
	private String tipMsg2;
	private String tipUrl;
	/** Page path that the tip's link (tipMsg2) opens. */
	private String tipUrl2;
	/**
	 * Starts empty and has no setter: groups are added through the list getMenuGroups returns.
	 */
	private List<MenuGroup> menuGroups = new ArrayList<MenuGroup>();

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getBtnRight() {
		return btnRight;
	}

	public void setBtnRight(String btnRight) {
		this.btnRight = btnRight;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getHeadTitle() {
		return headTitle;
	}

	public void setHeadTitle(String headTitle) {
		this.headTitle = headTitle;
	}

	public String getLeftBtn() {
		return leftBtn;
	}

	public void setLeftBtn(String leftBtn) {
		this.leftBtn = leftBtn;
	}

	public void setLeftBtnFunc(String leftBtnFunc) {
		this.leftBtnFunc = leftBtnFunc;
	}

	public void setRightBtn(String rightBtn) {
		this.rightBtn = rightBtn;
	}

	public void setRightBtnFunc(String rightBtnFunc) {
		this.rightBtnFunc = rightBtnFunc;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getTipMsg() {
		return tipMsg;
	}

	public void setTipMsg(String tipMsg) {
		this.tipMsg = tipMsg;
	}

	public String getTipMsg2() {
		return tipMsg2;
	}

	public void setTipMsg2(String tipMsg2) {
		this.tipMsg2 = tipMsg2;
	}

	public void setTipUrl(String tipUrl) {
		this.tipUrl = tipUrl;
	}

	public String getTipUrl2() {
		return tipUrl2;
	}

	public void setTipUrl2(String tipUrl2) {
		this.tipUrl2 = tipUrl2;
	}

	public List<MenuGroup> getMenuGroups() {
		return menuGroups;
	}
}
