/*
 * Rearranges a BusinessActivity's shortcut bar when a menu item is dropped on shortcut slot 1, 2
 * or 3, editing shortcutItems in place and then refreshing shortcutAdapter. A menu item not yet
 * among the shortcuts replaces the slot's entry. An item already in another of these three slots
 * trades places with the target slot's entry, using activity.currentItem to hold the value during
 * the swap. Any other slot index, 0 included, changes nothing and triggers no refresh.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import cn.com.soldedex.mper.model2.MenuItem;

class BusinessSlotListener implements SlotSwapListener {
    final BusinessActivity activity;

    BusinessSlotListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void moveToSlot(int slotIndex, int itemIndex) {
        switch (slotIndex) {
        case 1:
            // notInShortcuts returns a string that is compared case-insensitively with "true"; any
            // other result, null included, takes the swap path.
            if ("true".equalsIgnoreCase(activity.notInShortcuts(activity.menuItems.get(itemIndex).getId()))) {
                activity.shortcutItems.set(slotIndex, activity.menuItems.get(itemIndex));
            } else {
                // Swap with slot 2: its old occupant takes the target slot's entry. Example: with
                // shortcuts [A, B, C, D] and C dropped on slot 1, slot 2 holds C, so slot 2
                // becomes B and slot 1 becomes C, giving [A, C, B, D].
                if (((MenuItem) activity.shortcutItems.get(2)).getId().equals(activity.menuItems.get(itemIndex).getId())) {
                    activity.currentItem = (MenuItem) activity.shortcutItems.get(slotIndex);
                    activity.shortcutItems.set(2, activity.currentItem);
                    activity.currentItem = activity.menuItems.get(itemIndex);
                    activity.shortcutItems.set(slotIndex, activity.currentItem);
                }
                // Same swap against slot 3. If the dropped item already sits in the target slot,
                // neither test matches and the list is left as it was.
                if (((MenuItem) activity.shortcutItems.get(3)).getId().equals(activity.menuItems.get(itemIndex).getId())) {
                    activity.currentItem = (MenuItem) activity.shortcutItems.get(slotIndex);
                    activity.shortcutItems.set(3, activity.currentItem);
                    activity.currentItem = activity.menuItems.get(itemIndex);
                    activity.shortcutItems.set(slotIndex, activity.currentItem);
                }
            }
            // The refresh comes after the list is final, so the bar redraws once per drop.
            activity.shortcutAdapter.notifyDataSetChanged();
            break;
        case 2:
            // Slot 2 follows the slot 1 logic, with slots 1 and 3 as swap partners.
            if ("true".equalsIgnoreCase(activity.notInShortcuts(activity.menuItems.get(itemIndex).getId()))) {
                activity.shortcutItems.set(slotIndex, activity.menuItems.get(itemIndex));
            } else {
                if (((MenuItem) activity.shortcutItems.get(1)).getId().equals(activity.menuItems.get(itemIndex).getId())) {
                    activity.currentItem = (MenuItem) activity.shortcutItems.get(slotIndex);
                    activity.shortcutItems.set(1, activity.currentItem);
                    activity.currentItem = activity.menuItems.get(itemIndex);
                    activity.shortcutItems.set(slotIndex, activity.currentItem);
                }
                if (((MenuItem) activity.shortcutItems.get(3)).getId().equals(activity.menuItems.get(itemIndex).getId())) {
                    activity.currentItem = (MenuItem) activity.shortcutItems.get(slotIndex);
                    activity.shortcutItems.set(3, activity.currentItem);
                    activity.currentItem = activity.menuItems.get(itemIndex);
                    activity.shortcutItems.set(slotIndex, activity.currentItem);
                }
            }
            activity.shortcutAdapter.notifyDataSetChanged();
            break;
        case 3:
            // Slot 3 checks slots 2 and then 1 as swap partners.
            if ("true".equalsIgnoreCase(activity.notInShortcuts(activity.menuItems.get(itemIndex).getId()))) {
                activity.shortcutItems.set(slotIndex, activity.menuItems.get(itemIndex));
            } else {
                if (((MenuItem) activity.shortcutItems.get(2)).getId().equals(activity.menuItems.get(itemIndex).getId())) {
                    activity.currentItem = (MenuItem) activity.shortcutItems.get(slotIndex);
                    activity.shortcutItems.set(2, activity.currentItem);
                    activity.currentItem = activity.menuItems.get(itemIndex);
                    activity.shortcutItems.set(slotIndex, activity.currentItem);
                }
                if (((MenuItem) activity.shortcutItems.get(1)).getId().equals(activity.menuItems.get(itemIndex).getId())) {
                    activity.currentItem = (MenuItem) activity.shortcutItems.get(slotIndex);
                    activity.shortcutItems.set(1, activity.currentItem);
                    activity.currentItem = activity.menuItems.get(itemIndex);
                    activity.shortcutItems.set(slotIndex, activity.currentItem);
                }
            }
            activity.shortcutAdapter.notifyDataSetChanged();
            break;
        }
    }
}
