// Stand-in for MobTools' sliding menu: a FrameLayout that lays out its children; no menu items are added through this stand-in, so triggerItem finds none to run.
package m.framework.ui.widget.slidingmenu;

import android.content.Context;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public SlidingMenu(Context context) {
		super(context);
	}

	public void triggerItem(int groupId, int itemId) {
	}
}
