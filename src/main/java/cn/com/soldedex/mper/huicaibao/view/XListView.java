package cn.com.soldedex.mper.huicaibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cn.com.soldedex.mper.R;

/**
 * ListView with a pull-down header that fires onRefresh and a pull-up footer that fires
 * onLoadMore, each when released past a threshold.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private final String tag = "XListView";

	/**
	 * -1 means no drag is being tracked; it is reset whenever a gesture ends.
	 */
	private float lastY = -1; // save event y
	private Scroller scroller; // used for scroll back
	private AbsListView.OnScrollListener scrollListener; // user's scroll listener

	// the interface to trigger refresh and load more.
	private HcbListListener listener;

	// -- header view
	private XListHeader headerView;
	private TextView headerTime;

	RelativeLayout headerContent;

	// header view content, use it to calculate the Header's height. And hide it
	// when disable pull refresh.
	int headerHeight;

	// -- footer view
	private XListFooter footerView;
	private boolean loadingMore;

	private boolean footerAdded = false;

	// total list items, used to detect is at the bottom of listview.
	private int totalItemCount;

	// for scroller, scroll back from header or footer.
	private int scrollBack;

	// 标志位：是否可以下拉刷新，默认为true
	private boolean pullRefreshEnabled = true;

	// 标志位：是否可以上拉加载，默认为false
	private boolean pullLoadEnabled;

	// 标志位：是否处于刷新状态
	private boolean refreshing = false;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Registers itself through super, because the overridden setOnScrollListener only stores the
	 * caller's listener. The header is added here so it comes before any setAdapter call.
	 */
	private void initView(Context context) {
		// initialize scroller
		scroller = new Scroller(context, new DecelerateInterpolator());

		// 为底层ListView设置滚动监听
		super.setOnScrollListener(this);

		headerView = new XListHeader(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView, null, false);

		// Created here but attached only in setAdapter.
		footerView = new XListFooter(context);

		// header中添加监听器，主要是用来获取header的高度
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutHeightListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// A move whose DOWN was not seen starts from its own position, so the first delta is not
		// measured from -1.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Drags are damped by 1.8: a 90 px finger move grows the header by 50 px.
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 第一项被显示的时候，并且下拉头的可见高度大于0 或者滚动的距离大于0
				// the first item is showing, header has shown or pull down.
				updateHeaderHeight(deltaY / 1.8f);
				notifyScroll();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// footer last
				updateFooterHeight(-deltaY / 1.8f);
			}
			break;
		// Every other action, including UP, CANCEL and pointer actions (getAction is not masked),
		// ends the drag.
		default:
			lastY = -1; // reset
			// Refresh and load-more exclude each other. A refresh needs the header pulled past
			// headerHeight, which stays 0 until the first layout.
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (!refreshing && pullRefreshEnabled && !loadingMore
						&& headerView.getVisiableHeight() > headerHeight) {
					refreshing = true;
					headerView.setState(2);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				resetHeader();
			}
			if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (!loadingMore && pullLoadEnabled && !refreshing
						&& footerView.getBottomMargin() > 50) {
					// Needs a footer margin above 50 px, the same threshold updateFooterHeight
					// uses for state 1.
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void updateHeaderHeight(float delta) {
		// The cast truncates, so a delta under 1 px, meaning a finger move under 1.8 px, has no
		// effect.
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) {
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
			if (loadingMore) {
				headerContent.setVisibility(View.INVISIBLE);
			} else {
				headerContent.setVisibility(View.VISIBLE);
			}
		}
		// Keeps the list pinned at the top while the header grows.
		setSelection(0); // scroll to top each time
	}

	/**
	 * reset header view's height.
	 */
	private void resetHeader() {
		int height = headerView.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, a header at or below headerHeight stays put and a taller one springs
		// back to headerHeight; otherwise it collapses to 0.
		if (refreshing && height <= headerHeight) {
			return;
		}
		int finalHeight = 0;

		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		// 0 tells computeScroll to animate the header.
		scrollBack = 0;
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}

	/**
	 * refresh method, call the interface
	 */
	public void startRefresh() {
		if (!refreshing) {
			refreshing = true;
			headerView.setState(2);
			// Shows the header at a fixed 90 px without animation, and fires onRefresh even when
			// pull refresh is disabled.
			headerView.setVisiableHeight(90);
			if (listener != null) {
				listener.onRefresh();
			}
		}
	}

	/**
	 * stop refresh, reset the header view.
	 */
	public void stopRefresh() {
		if (refreshing) {
			// The flag is cleared first so resetHeader collapses the header to 0 instead of
			// holding it at headerHeight.
			refreshing = false;
			resetHeader();
		}
	}

	/*
	 * isHidden 是否隐藏提示。 hintNum 提示内容的字符数
	 */
	public void setFooterState(boolean isHidden, int hintNum) {
		// The call is static, so it is not tied to this list's footer instance.
		XListFooter.setHintHidden(isHidden, hintNum);
	}

	/**
	 * reset footer view's bottom margin.
	 */
	private void resetFooter() {
		int height = footerView.getBottomMargin();
		if (height > 0) {
			scrollBack = 1;
			scroller.startScroll(0, height, 0, -height, 400);
			invalidate();
		}
	}

	/**
	 * start load more, simalar to refresh method
	 */
	private void startLoadMore() {
		// Not guarded here; onTouchEvent checks the flags before calling.
		loadingMore = true;
		footerView.setState(2);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/**
	 * update footer view's height, if user pull up list view, it will call this
	 * method
	 */
	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			if (height > 50) // >50
			{
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
			if (refreshing) {
				footerView.hideContent();
			} else {
				footerView.showContent();
			}
		}

		// The margin is applied even when load-more is off; only the state and content are gated.
		footerView.setBottomMargin(height);
	}

	/*
	 * stop the load more
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			// Only the state is reset; the margin was already animated back on release.
			footerView.setState(0);
		}
	}

	@Override
	public void computeScroll() {
		// Header and footer share one Scroller, so a new startScroll replaces any running
		// animation. scrollBack decides which view it drives.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScroll();
		}
		super.computeScroll();
	}

	private void notifyScroll() {
		// Only listeners that implement XListScrollCallback receive header movement updates.
		if (scrollListener instanceof XListScrollCallback) {
			((XListScrollCallback) scrollListener).onListScroll(this);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Cached for the bottom checks in onTouchEvent. The count includes header and footer rows.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
		if (getLastVisiblePosition() == totalItemCount - 1
				&& scrollState == SCROLL_STATE_IDLE && !loadingMore
				&& pullLoadEnabled) {

		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// set the footer to list only if pull load is enable. When call the
		// setAdapter method, list will scroll to top. The if statement is the
		// adapt the case
		if (!footerAdded && pullLoadEnabled) {
			// The footer is attached at most once, and only if pull load was enabled before this
			// call. Enabling it later does not attach it.
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// The ListView's own slot already holds this view. The caller's listener is forwarded from
		// onScroll and onScrollStateChanged.
		scrollListener = listener;
	}

	/*
	 * setPullLoadEnable(boolean)
	 * 是否启用上拉加载的功能
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.hideContent();
		} else {
			// Enabling clears loadingMore, dropping any load still marked in progress.
			loadingMore = false;
			footerView.showContent();
			footerView.setState(0);
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable; // 赋值
		if (!pullRefreshEnabled) // 设置不可刷新状态
		{
			// Only the content is hidden; the header can still be dragged open.
			headerContent.setVisibility(View.INVISIBLE);
		} else // 否则，设置可刷新状态
		{
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void setXListViewListener(HcbListListener l) {
		listener = l;
	}
}
