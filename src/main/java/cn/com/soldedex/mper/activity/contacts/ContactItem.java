/*
 * One list row: a catalog whose first character groups and indexes it, plus the payee details it
 * shows.
 */
package cn.com.soldedex.mper.activity.contacts;

public class ContactItem {
	private String catalog;
	private PayeeDetail detail;
	
	public PayeeDetail getDetail() {
		return detail;
	}
	public void setDetail(PayeeDetail detail) {
		this.detail = detail;
	}
	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
	public String getCatalog() {
		return catalog;
	}
}
