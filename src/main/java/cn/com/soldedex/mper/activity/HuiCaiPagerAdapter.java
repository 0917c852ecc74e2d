/*
 * ViewPager adapter whose pages are the owning activity's pageViews list, so the page count and
 * the page views come straight from that list. Each page's view is also the key object that
 * instantiateItem returns, which is why isViewFromObject is an identity check.
 */
package cn.com.soldedex.mper.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class HuiCaiPagerAdapter extends PagerAdapter {
    final NewHuiCaiLiCaiActivity owner;

    HuiCaiPagerAdapter(NewHuiCaiLiCaiActivity activity) {
        owner = activity;
    }

    /**
     * The view stays in pageViews, so a later instantiateItem for that position adds the same
     * instance back.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) owner.pageViews.get(position));
    }

    @Override
    public int getCount() {
        return owner.pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) owner.pageViews.get(position));
        return owner.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
