package cn.com.soldedex.mper.widget.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

import cn.com.soldedex.mper.StyleableIds;

/**
 * Shows one view of its adapter at a time. A horizontal swipe flips to the next or previous view,
 * and once a() is called it flips to the next one by itself every timeSpan milliseconds. The
 * attached CircleFlowIndicator shows the position among sideBuffer pages (the adapters repeat their
 * pages endlessly, so the position is taken modulo sideBuffer).
 */
public class ViewFlow extends FrameLayout {
	private Adapter adapter;
	private int position;
	/**
	 * setmSideBuffer keeps this at least 1, since updateIndicator takes the position modulo it.
	 */
	private int sideBuffer = 1;
	private int timeSpan = 3000;
	private boolean autoFlow = false;
	private CircleFlowIndicator indicator;
	private View currentView;
	private final int touchSlop;
	private float downX;
	private boolean dragging;

	private final Runnable flipTask = new Runnable() {
		@Override
		public void run() {
			// At the last view setSelection clamps, so auto flow stays there rather than wrapping
			// to 0.
			setSelection(position + 1);
			// Re-posts itself, so flipping runs until removeCallbacks; a() removes first so only
			// one copy is ever queued.
			postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ViewFlow);
		sideBuffer = a.getInt(StyleableIds.ViewFlow_sidebuffer, 1);
		a.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		currentView = null;
		setSelection(0);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		updateIndicator();
	}

	/**
	 * @param sideBuffer
	 *            the number of distinct pages, the count of circles of the indicator
	 */
	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = Math.max(1, sideBuffer);
		updateIndicator();
	}

	/**
	 * Shows the view of the adapter at this position (kept within the adapter's count).
	 */
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// Clamps into range: with count 5, position 7 gives 4 and -1 gives 0.
		this.position = Math.max(0, Math.min(position, adapter.getCount() - 1));
		// currentView is offered for reuse; the child is swapped only when the adapter returns a
		// different view.
		View view = adapter.getView(this.position, currentView, this);
		if (view != currentView) {
			removeAllViews();
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			currentView = view;
		}
		updateIndicator();
	}

	public int getSelectedItemPosition() {
		return position;
	}

	public void setTimeSpan(int timeSpan) {
		this.timeSpan = timeSpan;
	}

	/**
	 * Starts flipping to the next view every timeSpan milliseconds.
	 */
	public void a() {
		autoFlow = true;
		removeCallbacks(flipTask);
		postDelayed(flipTask, timeSpan);
	}

	private void updateIndicator() {
		if (indicator != null) {
			// E.g. sideBuffer 3, position 7 lights circle 1 of 3.
			indicator.setCurrent(position % sideBuffer, sideBuffer);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			break;
		default:
			break;
		}
		// Once the move passes touch slop, the rest of the gesture is taken from the child.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			float moved = ev.getX() - downX;
			if (Math.abs(moved) > touchSlop) {
				// a swipe to the left shows the next view, to the right the previous one
				setSelection(moved < 0 ? position + 1 : position - 1);
				if (autoFlow) {
					// A swipe restarts the timer, so the next auto flip comes a full timeSpan
					// later.
					a();
				}
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		// Always true, so the UP that ends a swipe reaches this view.
		return true;
	}
}
