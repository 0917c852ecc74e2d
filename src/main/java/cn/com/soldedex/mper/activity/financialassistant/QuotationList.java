/*
 * List of QuotationItem rows built on BaseBean, whose inherited timestamp and next token
 * GoldLoadThread and GoldQuotationHandler read. Both methods recreate the list if it is null.
 * getItems returns the live list, so changes made by callers show up in it.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import java.util.ArrayList;
import java.util.List;

import cn.com.soldedex.mper.model2.BaseBean;

public class QuotationList extends BaseBean{

	private List<QuotationItem> items = new ArrayList<QuotationItem>();

	public List<QuotationItem> getItems() {
		if (this.items == null) {
			this.items = new ArrayList<QuotationItem>();
		}
		return this.items;
	}

    public void addItem(QuotationItem item) {
        if (this.items == null) {
            this.items = new ArrayList<QuotationItem>();
        }
        this.items.add(item);
    }
}
