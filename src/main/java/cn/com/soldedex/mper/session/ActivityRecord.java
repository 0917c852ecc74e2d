package cn.com.soldedex.mper.session;

import android.view.View;

/**
 * One screen on a tab group's stack: the id it was started under in the LocalActivityManager and
 * the window's decor view that the group shows for it.
 */
public class ActivityRecord {
	/**
	 * Both values are fixed when the record is made; a new screen needs a new record.
	 */
	private final String id;
	private final View view;

	public ActivityRecord(String id, View view) {
		this.id = id;
		this.view = view;
	}

	public String getId() {
		return id;
	}

	public View getView() {
		return view;
	}
}
