/*
 * Holds one cell of a GestureLockView grid: its fixed index, row, column and top-left pixel
 * position, plus a selected flag and a current index that can move away from the original. Sizes
 * are read from the owning view on each call rather than stored per cell.
 */
package cn.com.soldedex.mper.activity.lock;

class LockCell {
    final GestureLockView view;
    private int index;
    private boolean selected;   //已选择
    private int currentIndex;
    private int row;
    private int column;
    private int left;
    private int top;

    public LockCell(GestureLockView view, int index, int row, int column, int left, int top){
        this.view = view;
        this.index = index;
        this.currentIndex = index;
        this.row = row;
        this.column = column;
        this.left = left;
        this.top = top;
    }


    public void setCurrentIndex(int mCurrentIndex) {
        this.currentIndex = mCurrentIndex;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The bounds are strict, so edges miss. With left=100 and cellSize=60, x from 101 to 159 hits,
     * while 100 and 160 miss. y is tested the same way against top.
     */
    public boolean hitTest(int x, int y) {
        boolean isContainsX = (x > left && x < left + view.cellSize ? true : false);
        boolean isContainsY = (y > top && y < top + view.cellSize ? true : false);
        if (isContainsX && isContainsY) {
            return true;
        }
        return false;
    }

    public int getIndex() {
        return index;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return left + view.cellOffset;
    }

    public int getBottom() {
        return top + view.cellOffset;
    }

    /**
     * True once setCurrentIndex has stored a value other than the index given to the constructor.
     */
    public boolean isMoved() {
        return currentIndex != index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

}
