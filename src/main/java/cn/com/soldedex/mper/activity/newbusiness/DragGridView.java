/*
 * Extends GridView so that a long-pressed item can be dragged as a floating image and dropped onto
 * the shortcut bar. Each touch-down installs a DragStartListener for the long press. While a drag
 * image is showing, moves reposition a separate window through WindowManager. Lifting the finger
 * removes that window and tells the SlotSwapListener which slot, 0 to 3, the item fell on.
 * dragPosition, offsetX and dragBitmap are read here but not assigned in this class.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.soldedex.mper.log.Logger;

/**
 * 可拖拽的列表
 */
public class DragGridView extends GridView {

	String logTag = "DragGridView";

	boolean longFlag = false;// 是否是执行拖拽动作

	/** 拖拽的位置X */
	int dragStart;

	int dragPosition; // 拖拽开始的位置

	/** 拖拽放下时的位置*/
	int dropPosition;

	ViewGroup parentView;

	/** 拖拽的图片项*/
	ImageView dragImage;
	Bitmap dragBitmap;// 被拖拽的图

	int offsetX;
	int offsetY;

	/** 窗口单元宽度和高度*/
	int itemWidth;
	int itemHeight;

	private ImageView dragView;// 被拖拽项
	private WindowManager windowManager;// 窗口管理器
	private WindowManager.LayoutParams layoutParams;// 窗口管理器布局参数

	/** 翻页监听器 */
	private SlotSwapListener pageListener;

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 删除拖拽图像 */
	private void removeDragView() {
		// Removes the floating window and recycles its bitmap. A recycled bitmap cannot be drawn
		// again, so each drag needs a new one.
		if (this.dragView != null) {
			this.windowManager.removeView(this.dragView);
			this.dragView = null;
			if (this.dragBitmap != null && !this.dragBitmap.isRecycled()) {
				Logger.warn(this.logTag, "销毁BITMAP");
				this.dragBitmap.recycle();
			}
		}
	}

	/** 设置要拖拽的图 */
	final void startDrag(int x, int y) {
		// Any earlier drag image is cleared first, so a previous floating window is not left on
		// screen.
		this.removeDragView();

		// 允许拖拽
		this.layoutParams = new WindowManager.LayoutParams();
		this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		// 设置中心为触点
		this.layoutParams.x = x - this.offsetX;
		// The image sits 60 density-scaled pixels above the touch so it stays visible above the
		// finger; with a density of 2, that is 120 px.
		this.layoutParams.y = y - (int) (60.0F * ScreenMetrics.density);
		this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// The window is neither focusable nor touchable, so touch events keep reaching this grid
		// while the image floats over it.
		this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		this.layoutParams.format = PixelFormat.TRANSLUCENT;
		this.layoutParams.windowAnimations = 0;

		this.dragImage = new ImageView(this.getContext());
		// 显示位图资源
		this.dragImage.setImageBitmap(this.dragBitmap);
		this.windowManager = (WindowManager) this.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		this.windowManager.addView(this.dragImage, this.layoutParams);
		this.dragView = this.dragImage;
	}

	/** 移动拖拽图 */
	private void moveDrag(int x, int y) {
		if (this.dragView != null) {
			this.layoutParams.alpha = 0.8f;
			// 设置中心为触点
			this.layoutParams.x = x - this.offsetX;
			this.layoutParams.y = y - (int) (60.0F * ScreenMetrics.density);
			this.windowManager.updateViewLayout(this.dragView, this.layoutParams);
		}
	}

	/** 用户抬手时 */
	private void dropAt(int x, int y) {
		// Drops count only in the bottom band, where y is above screenHeight minus 200. The x
		// tests run in order and the first match wins. With cellWidth 100 and screenWidth 500, x
		// between 100 and 200 gives slot 1, 200 to 300 gives slot 2 and 300 to 400 gives slot 3.
		// Anything else, including a drop higher up or exactly on 200, gives slot 0.
		if (x > ScreenMetrics.cellWidth
				&& x < ScreenMetrics.screenWidth - ScreenMetrics.cellWidth * 3
				&& y > ScreenMetrics.screenHeight - 200) {
			this.pageListener.moveToSlot(1, this.dragPosition);
		} else if (x > ScreenMetrics.cellWidth * 2
				&& x < ScreenMetrics.screenWidth - ScreenMetrics.cellWidth * 2
				&& y > ScreenMetrics.screenHeight - 200) {
			this.pageListener.moveToSlot(2, this.dragPosition);
		} else if (x > ScreenMetrics.cellWidth * 3
				&& x < ScreenMetrics.screenWidth - ScreenMetrics.cellWidth
				&& y > ScreenMetrics.screenHeight - 200) {
			this.pageListener.moveToSlot(3, this.dragPosition);
		} else {
			this.pageListener.moveToSlot(0, this.dragPosition);
		}
	}

	public boolean enableLongPress(MotionEvent ev) {
		// A new listener is built on every touch-down so that it carries the latest down event.
		// The event still goes on to GridView, so normal scrolling and clicks are kept.
		this.setOnItemLongClickListener(new DragStartListener(this, ev));
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			return this.enableLongPress(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Drag handling runs only while a floating image exists and dragPosition is a real
		// position; the event is still passed to GridView afterwards.
		if (this.dragView != null && this.dragPosition != AdapterView.INVALID_POSITION) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();

			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				this.moveDrag(x, y);
				break;
			case MotionEvent.ACTION_UP:
				// The window is removed before dropAt, so the slot listener runs with no floating
				// image left.
				this.removeDragView();
				this.dropAt(x, y);
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	public void setLongFlag(boolean longFlag) {
		this.longFlag = longFlag;
	}

	public void setPageListener(SlotSwapListener pageListener) {
		this.pageListener = pageListener;
	}
}
