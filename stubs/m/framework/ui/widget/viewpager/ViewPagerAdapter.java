// Stand-in for MobTools' pager adapter: hands a pager its page count and page views, and hears which page is shown.
package m.framework.ui.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {

	public abstract int getCount();

	public abstract View getView(int index, ViewGroup container);

	public void onScreenChange(int index, int count) {
	}
}
