/*
 * Collects LedgerRow rows in insertion order; getRows hands back the backing list, not a copy.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class Ledger extends BaseBean {

	private List<LedgerRow> rows = new ArrayList<LedgerRow>();

	public List<LedgerRow> getRows() {
		return rows;
	}

	public void addRow(LedgerRow row) {
		rows.add(row);
	}
}
