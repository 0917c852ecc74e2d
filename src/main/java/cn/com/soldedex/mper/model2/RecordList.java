/*
 * Collects Record entries beside the base response fields; getRecords returns the live list that
 * addRecord appends to.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class RecordList extends BaseBean {
	private List<Record> records = new ArrayList<Record>();

	public List<Record> getRecords() {
		return records;
	}

	public void addRecord(Record object) {
		this.records.add(object);
	}

}
