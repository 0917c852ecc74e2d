/*
 * Collects Chapter entries beside the base response fields; getSections returns the live list that
 * addSection appends to.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class SectionList extends BaseBean {
	private List<Chapter> sections = new ArrayList<Chapter>();

	public List<Chapter> getSections() {
		return sections;
	}

	public void addSection(Chapter object) {
		this.sections.add(object);
	}

}
