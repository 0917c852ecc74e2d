/*
 * Callback that places the menu item at itemSlot into shortcut slot index.
 */
package cn.com.soldedex.mper.activity.newbusiness;

public interface SlotSwapListener {
    void moveToSlot(int index, int itemSlot);
}
