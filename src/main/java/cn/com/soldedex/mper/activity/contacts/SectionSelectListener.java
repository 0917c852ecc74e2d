/*
 * Scrolls the list to the first row whose upper-cased catalog starts with the chosen letter, and
 * leaves it still when none matches.
 */
package cn.com.soldedex.mper.activity.contacts;

class SectionSelectListener implements
		SectionChangeListener {

	final SortContactsActivity activity;

	SectionSelectListener(SortContactsActivity activity) {
		this.activity = activity;
	}

	public void onLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = activity.adapter.getPositionForSection(s
				.charAt(0));
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
