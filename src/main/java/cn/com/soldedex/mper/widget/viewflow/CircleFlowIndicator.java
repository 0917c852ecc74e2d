package cn.com.soldedex.mper.widget.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.soldedex.mper.StyleableIds;

/**
 * One circle for each page of a ViewFlow; the circle of the page shown is drawn over it in the
 * active colour, activeRadius larger. Types: 0 draws a ring, 1 a filled circle. With fadeOut above
 * 0 the indicator hides that many milliseconds after the last page change.
 */
public class CircleFlowIndicator extends View {
	private float radius = 4;
	/**
	 * Extra radius of the active circle; onMeasure adds it so the larger circle is not clipped.
	 */
	private float activeRadius = 0.5f;
	private float circleSeparation = 12;
	private boolean centered = false;
	private int fadeOut = 0;
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;

	private final Runnable fadeTask = new Runnable() {
		@Override
		public void run() {
			setVisibility(INVISIBLE);
		}
	};

	public CircleFlowIndicator(Context context) {
		super(context);
		// Without attributes the separation stays 12, three times the default radius 4.
		setPaint(activePaint, Color.WHITE, 1);
		setPaint(inactivePaint, Color.argb(200, 255, 255, 255), 0);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CircleFlowIndicator);
		setPaint(activePaint, a.getColor(StyleableIds.CircleFlowIndicator_activeColor, Color.WHITE),
				a.getInt(StyleableIds.CircleFlowIndicator_activeType, 1));
		setPaint(inactivePaint, a.getColor(StyleableIds.CircleFlowIndicator_inactiveColor,
				Color.argb(200, 255, 255, 255)), a.getInt(StyleableIds.CircleFlowIndicator_inactiveType, 0));
		radius = a.getDimension(StyleableIds.CircleFlowIndicator_radius, radius);
		activeRadius = a.getDimension(StyleableIds.CircleFlowIndicator_activeRadius, activeRadius);
		// Read after radius so a styled radius sets the default: radius 4 gives 12.
		circleSeparation = a.getDimension(StyleableIds.CircleFlowIndicator_circleSeparation, 3 * radius);
		centered = a.getBoolean(StyleableIds.CircleFlowIndicator_centered, false);
		fadeOut = a.getInt(StyleableIds.CircleFlowIndicator_fadeOut, 0);
		a.recycle();
	}

	private static void setPaint(Paint paint, int color, int type) {
		paint.setColor(color);
		// Any type other than 1 draws a ring.
		paint.setStyle(type == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
	}

	/**
	 * Sets the look in code.
	 *
	 * @param radius
	 *            radius of the circles, in pixels
	 * @param circleSeparation
	 *            distance between the centres of two circles, in pixels
	 * @param activeRadius
	 *            how much larger the circle of the page shown is
	 * @param fadeOut
	 *            milliseconds before the indicator hides, 0 keeps it shown
	 * @param centered
	 *            true centres the circles in the width of the view
	 */
	public void a(int radius, int circleSeparation, float activeRadius, int fadeOut, boolean centered) {
		// Takes effect on the next layout and draw; a fade already posted keeps its old delay
		// until the next page change.
		this.radius = radius;
		this.circleSeparation = circleSeparation;
		this.activeRadius = activeRadius;
		this.fadeOut = fadeOut;
		this.centered = centered;
		requestLayout();
		invalidate();
	}

	/**
	 * Called by the ViewFlow when its page changes.
	 */
	void setCurrent(int current, int count) {
		this.current = current;
		if (this.count != count) {
			this.count = count;
			requestLayout();
		}
		invalidate();
		// Each page change cancels the pending fade and shows the indicator again, so it hides
		// only after fadeOut of stillness.
		removeCallbacks(fadeTask);
		setVisibility(VISIBLE);
		if (fadeOut > 0) {
			postDelayed(fadeTask, fadeOut);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// E.g. radius 4, activeRadius 0.5: diameter ceil(9) = 9; 5 pages at separation 12 give
		// width 48 + 9 = 57, plus padding.
		int diameter = (int) Math.ceil(2 * (radius + activeRadius));
		int width = getPaddingLeft() + getPaddingRight() + (int) Math.ceil(Math.max(0, count - 1) * circleSeparation) + diameter;
		int height = getPaddingTop() + getPaddingBottom() + diameter;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft() + radius + activeRadius;
		if (centered) {
			// Shifts the row by half the spare width; the shift is negative when the view is
			// narrower than the row.
			left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * circleSeparation
					- 2 * (radius + activeRadius)) / 2;
		}
		float y = getPaddingTop() + radius + activeRadius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * circleSeparation, y, radius, inactivePaint);
		}
		if (count > 0) {
			// Drawn after the loop so the active circle covers the inactive one at the same spot.
			canvas.drawCircle(left + current * circleSeparation, y, radius + activeRadius, activePaint);
		}
	}
}
