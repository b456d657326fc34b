/*
 * Adapter callbacks for moving an item between positions and dismissing one.
 */
package com.rentevik.softpoint.widget;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
