/*
 * Starts a drag on a DragGridView when a cell is long-pressed, using the touch-down event captured
 * at construction. It writes the drag state straight into the grid's fields, snapshots the pressed
 * cell as a bitmap and passes the down coordinates to startDrag.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class DragStartListener implements AdapterView.OnItemLongClickListener {
    final DragGridView gridView;
    private final MotionEvent downEvent;

    DragStartListener(DragGridView gridView, MotionEvent downEvent) {
        this.gridView = gridView;
        this.downEvent = downEvent;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int downX = (int) downEvent.getX();
        int downY = (int) downEvent.getY();
        int rawX = (int) downEvent.getRawX();
        int rawY = (int) downEvent.getRawY();
        gridView.itemWidth = rawX - downX;
        gridView.itemHeight = rawY - downY;
        gridView.dragStart = gridView.dragPosition = position;
        // getChildAt counts only visible children, so the adapter position is offset by the first
        // visible position: position 10 with 8 first visible gives child 2.
        gridView.parentView = (ViewGroup) gridView.getChildAt(gridView.dragPosition - gridView.getFirstVisiblePosition());
        gridView.offsetX = downX - gridView.parentView.getLeft();
        gridView.offsetY = downY - gridView.parentView.getTop();
        gridView.dropPosition = gridView.parentView.getHeight();
        // Destroying and then re-enabling the cache forces a fresh render, and createBitmap copies
        // it so the drag image outlives the cache.
        gridView.parentView.destroyDrawingCache();
        gridView.parentView.setDrawingCacheEnabled(true);
        gridView.dragBitmap = Bitmap.createBitmap(gridView.parentView.getDrawingCache());
        gridView.startDrag(downX, downY);
        return false;
    }
}
