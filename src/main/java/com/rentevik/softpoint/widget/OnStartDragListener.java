/*
 * Callback asking the listener to start dragging the given RecyclerView row.
 */
package com.rentevik.softpoint.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
