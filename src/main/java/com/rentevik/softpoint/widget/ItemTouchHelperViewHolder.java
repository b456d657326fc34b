/*
 * Callbacks letting a list row react to being selected and then cleared.
 */
package com.rentevik.softpoint.widget;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
