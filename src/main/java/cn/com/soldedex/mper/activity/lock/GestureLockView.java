/*
 * Draws a three-by-three gesture lock grid and turns a touch stroke into a digit string.
 * handleTouch selects cells, appends each cell's index plus one to pwdBuffer and links the
 * previous cell to the new one; onDraw follows those links to draw the connecting line. On finger
 * up, submitPassword passes four or more digits to the completion listener, or shows a hint for
 * one to three. reset then clears the selection, links and buffer. Cell size comes from the
 * display width, and the cells are rebuilt on every layout.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.com.soldedex.mper.R;

public class GestureLockView extends View {

	Context context;
	Activity activity;

	Paint linePaint = new Paint();
	Paint bgPaint = new Paint();
	Paint textPaint = new Paint();

	/**
	 * Decoded at full size here and replaced by scaled copies in the constructor once cellSize is
	 * known.
	 */
	Bitmap lockBitmap = BitmapFactory.decodeResource(getResources(),
			R.drawable.lock);

	/**
	 * Half a cell: display width divided by ten, so a 1080-pixel display gives 108 and cellSize
	 * 216.
	 */
	int halfCell = 0;

	Bitmap indicatorBitmap = BitmapFactory.decodeResource(getResources(),
			R.drawable.indicator_lock_area);

	int cellSize = 0;

	int cellOffset = 0;

	/**
	 * Filled by layoutCells during layout; entries stay null until then, which drawCells skips.
	 */
	LockCell[] cells = new LockCell[9];

	int padding;

	/**
	 * Set on ACTION_DOWN to the first touched cell; drawConnector starts its chain from here.
	 */
	LockCell currentCell = null;

	int viewWidth, viewHeight;

	/**
	 * Set on finger up; the reset inside submitPassword clears it again.
	 */
	boolean finished = false;

	int touchX, touchY;

	/**
	 * One digit per selected cell, 1 to 9, in touch order; handleTouch reads its last digit to
	 * find the previous cell.
	 */
	StringBuffer pwdBuffer = new StringBuffer();

	WindowManager windowManager;
	private int cellX = 0;
	private int cellY = 0;

	private OnPasswordCompleteListener completeListener;

	public GestureLockView(Context context) {
		super(context);
		this.context = context;
		// The context must be an Activity, or this cast throws.
		this.activity = (Activity) context;
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		halfCell = windowManager.getDefaultDisplay().getWidth() / 5 / 2;
		cellSize = halfCell * 2;
		cellOffset = halfCell;

		// Scaling uses cellSize, so these calls must come after cellSize is computed.
		lockBitmap = scaleBitmap(lockBitmap);
		indicatorBitmap = scaleBitmap(indicatorBitmap);
		initPaints();
	}

	private void drawCells(Canvas canvas) {
		if (currentCell != null) {
			drawConnector(canvas, currentCell);
		}
		LockCell[] acell = cells;
		int i = acell.length;
		for (int j = 0; j < i; j++) {
			LockCell cell = acell[j];
			if (cell == null)
				continue;

			if (cell.isSelected()) {
				canvas.drawBitmap(indicatorBitmap, cell.getLeft(),
						cell.getTop(), null);
			} else {
				canvas.drawBitmap(lockBitmap, cell.getRow(), cell.getColumn(),
						null);
			}
		}

	}

	private void drawLine(Canvas canvas, float f, float f1, float f2, float f3) {
		canvas.drawLine(f, f1, f2, f3, linePaint);
	}

	/**
	 * Recursively follows each cell's current index from currentCell, drawing a segment between
	 * the right and bottom coordinates of linked cells, until a cell reports isMoved false; reset
	 * points every cell back at its own index.
	 */
	private void drawConnector(Canvas canvas, LockCell cell) {
		if (cell.isMoved()) {
			int idx = cell.getCurrentIndex();
			drawLine(canvas, cell.getRight(), cell.getBottom(),
					cells[idx].getRight(), cells[idx].getBottom());
			drawConnector(canvas, cells[idx]);
		}
	}

	private void setupTextPaint(Paint paint) {
		textPaint.setTextSize(20F);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.MONOSPACE);
	}

	private void handleTouch(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			int x = (int) event.getX();
			int y = (int) event.getY();
			for (LockCell cell : cells) {
				if (cell.hitTest(x, y)) {
					cell.setSelected(true);
					currentCell = cell;
					cellX = cell.getRight();
					cellY = cell.getBottom();
					// Only the first hit cell is recorded; for example, the cell with index 4
					// appends "5".
					pwdBuffer.append(cell.getIndex() + 1);
					break;
				}

			}
			// Redraws only the bottom square of the view, viewWidth on each side.
			invalidate(0, viewHeight - viewWidth, viewWidth, viewHeight);
			break;

		}

		case MotionEvent.ACTION_MOVE: {
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			for (LockCell cell : cells) {
				if (cell.hitTest(touchX, touchY)) {

					// Already selected cells are skipped so each point counts once, and the break
					// stops after one new cell per move event.
					if (!cell.isSelected()) {
						cell.setSelected(true);
						cellX = cell.getRight();
						cellY = cell.getBottom();
						int len = pwdBuffer.length();
						if (len != 0) {
							// 将上一个选中点连到当前点
							int preId = pwdBuffer.charAt(len - 1) - '0';
							cells[preId - 1].setCurrentIndex(cell.getIndex());
						}
						pwdBuffer.append(cell.getIndex() + 1);
						break;

					}
				}
			}
			invalidate(0, viewHeight - viewWidth, viewWidth, viewHeight);

		}
			break;
		case MotionEvent.ACTION_UP: {
			touchY = 0;
			touchX = 0;
			cellX = 0;
			cellY = 0;
			finished = true;
			invalidate();

			submitPassword();
		}
		}
	}

	private void layoutCells(LockCell[] cells) {
		int length = cells.length;

		// Example: width 1080 and cellSize 216 give padding (1080 - 648) / 4 = 108.
		padding = (viewWidth - (cellSize * 3)) / 4;

		int top = 0;
		int left = 0;

		int x = padding;
		int y = padding;
		// x and y advance by cellSize + padding within each group of three and restart at padding
		// at i = 3 and 6, where top and left each grow by the same step. With the numbers above, x
		// runs 108, 432, 756 and top runs 0, 324, 648.
		for (int i = 0; i < length; i++) {
			if (i == 3 || i == 6) {
				top += cellSize + padding;
				y = padding;
				left += cellSize + padding;
				x = padding;
			}
			// Each layout pass replaces all nine cells with new objects, dropping any earlier
			// selection state.
			cells[i] = new LockCell(this, i, y, top, x, left);
			y += cellSize + padding;
			x += cellSize + padding;

		}

	}

	private void reset() {
		LockCell[] acell = cells;
		int i = acell.length;
		for (int j = 0; j < i; j++) {
			LockCell cell = acell[j];
			cell.setSelected(false);
			cell.setCurrentIndex(cell.getIndex());

		}

		pwdBuffer.delete(0, pwdBuffer.length());

		finished = false;
		invalidate();
	}

	private void setupLinePaint(Paint paint) {
		paint.setColor(Color.argb(76, 0, 90, 204));
		paint.setStrokeWidth(30F);
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	private void initPaints() {
		setupLinePaint(linePaint);
		setupTextPaint(textPaint);
	}

	public Bitmap scaleBitmap(Bitmap origin) {
		int height = origin.getHeight();
		int width = origin.getWidth();
		float scaleWidth = ((float) cellSize) / height;
		float scaleHeight = ((float) cellSize) / width;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, width, matrix,
				true);
		return newBM;
	}

	public void submitPassword() {

		// Four or more points reach the listener, which must already be set through
		// setOnCompleteListener. One to three points show the minimum-points message, and an empty
		// stroke does neither; reset always runs afterwards.
		if (getPwd().length() > 3) {
			completeListener.onComplete(getPwd());
		} else if (getPwd().trim().length() > 0
				&& getPwd().trim().length() < 4) {
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(context,
					getResources().getString(R.string.lock_setting_min_points),
					0).show();
		}

		reset();
	}

	public int getLayoutHeight() {
		// Example: padding 108 and cellSize 216 give 216 + 864 = 1080.
		return padding * 2 + cellSize * 4;
	}

	public int getLayoutWidth() {
		return viewWidth;
	}

	public String getPwd() {
		return pwdBuffer.toString();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (touchX != 0 && touchY != 0 && cellX != 0) {

		}
		drawCells(canvas);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Width is taken from the display, not from the view's own bounds.
		viewWidth = windowManager.getDefaultDisplay().getWidth();
		viewHeight = getHeight();
		if (viewWidth != 0 && viewHeight != 0) {
			layoutCells(cells);
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that arrives while finished is set clears the grid and is not consumed.
		if (finished) {
			reset();
			return false;
		} else {
			handleTouch(event);
			return true;
		}
	}

	public void setOnCompleteListener(OnPasswordCompleteListener l) {
		completeListener = l;
	}

}
