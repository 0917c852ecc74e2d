package cn.com.soldedex.mper.scroll.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of points, one for each page of a ScrollLayoutMenu; the point of the page shown is
 * drawn in another colour.
 */
public class PageIndicator extends View {
	private int pointCount;
	private int currentPoint;
	private final float radius;
	private final float spacing;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// At density 2 the radius is 8 px and each point gets a 28 px slot, so each 16 px dot fits
		// its slot.
		this.radius = 4 * density;
		this.spacing = 14 * density;
	}

	/**
	 * @param count
	 *            number of pages
	 * @param current
	 *            index of the page shown
	 */
	public void initPoints(int count, int current) {
		this.pointCount = count;
		this.currentPoint = current;
		// Layout runs again because the width depends on the count.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs. For example, 5 points at density 2 measure 141 × 29 px.
		setMeasuredDimension((int) (this.pointCount * this.spacing) + 1, (int) (this.spacing) + 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < this.pointCount; i++) {
			// A current index outside 0..count-1 leaves every point grey.
			this.paint.setColor(i == this.currentPoint ? Color.rgb(230, 100, 0) : Color.GRAY);
			canvas.drawCircle(this.spacing * i + this.spacing / 2, this.spacing / 2, this.radius, this.paint);
		}
	}
}
