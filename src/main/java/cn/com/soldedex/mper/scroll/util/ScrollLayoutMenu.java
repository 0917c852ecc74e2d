package cn.com.soldedex.mper.scroll.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children side by side, each one screen wide, and shows one at a time. A swipe of a
 * third of the width moves to the next or previous page; the PageIndicator follows.
 */
public class ScrollLayoutMenu extends ViewGroup {
	/**
	 * The scroller animates snaps between pages; computeScroll applies each of its steps.
	 */
	private final Scroller scroller;
	private final int touchSlop;
	private int curScreen = 0;
	private boolean canScroll = true;
	private PageIndicator indicator;
	private float downX;
	private float lastMotionX;
	private boolean dragging;

	public ScrollLayoutMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayoutMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.scroller = new Scroller(context);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getCurScreen() {
		return this.curScreen;
	}

	/**
	 * The indicator keeps the page count its caller gave it (the pages may be added later) until
	 * the next page change.
	 */
	public void setChacgePoint(PageIndicator indicator) {
		this.indicator = indicator;
	}

	/**
	 * @param canScroll
	 *            false keeps the page shown: swipes go to the children
	 */
	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	/**
	 * Every child is measured to exactly this group's size, so each page fills one screen.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		// After a size change the scroll offset is set again from curScreen, e.g. page 2 at width
		// 480 gives scrollX 960, so the same page stays in view.
		if (changed) {
			scrollTo(this.curScreen * width, 0);
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Page i spans i*width to (i+1)*width, e.g. at width 480 page 1 spans 480 to 960.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
	}

	/**
	 * Scrolls to the page, kept within the pages there are, and moves the indicator to it.
	 */
	public void snapToScreen(int whichScreen) {
		// With no children the upper bound is -1 and the lower bound then makes it 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration in milliseconds equals the distance in pixels, so a 480 px snap takes 480
		// ms.
		this.scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		this.curScreen = whichScreen;
		if (this.indicator != null) {
			this.indicator.initPoints(getChildCount(), whichScreen);
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!this.canScroll) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downX = ev.getX();
			this.lastMotionX = ev.getX();
			// A touch landing while a snap still runs is taken at once, so it catches the moving
			// page instead of reaching a child.
			this.dragging = !this.scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves within the touch slop stay with the children; past it the group takes the
			// gesture.
			if (Math.abs(ev.getX() - this.downX) > this.touchSlop) {
				this.dragging = true;
			}
			break;
		default:
			this.dragging = false;
		}
		return this.dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!this.canScroll) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stopping the animation lets the drag start from where the page is now.
			if (!this.scroller.isFinished()) {
				this.scroller.abortAnimation();
			}
			this.downX = ev.getX();
			this.lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// The content follows the finger: moving the finger left gives a positive scroll.
			scrollBy((int) (this.lastMotionX - ev.getX()), 0);
			this.lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float moved = ev.getX() - this.downX;
			// The threshold uses integer division, e.g. width 480 gives 160 px; a leftward swipe
			// is negative and goes to the next page.
			if (moved < -getWidth() / 3) {
				snapToScreen(this.curScreen + 1);
			} else if (moved > getWidth() / 3) {
				snapToScreen(this.curScreen - 1);
			} else {
				snapToScreen(this.curScreen);
			}
			this.dragging = false;
			break;
		}
		// Every event is consumed while scrolling is on, so the later moves and the final up reach
		// this view.
		return true;
	}
}
