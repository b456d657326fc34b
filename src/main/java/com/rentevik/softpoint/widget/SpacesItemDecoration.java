package com.rentevik.softpoint.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space (px) between the cells of a list or grid.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Space in pixels. Odd values lose a pixel to halving: 5 gives 2 per side, so 4 px between
     * cells and 2 px at the outer edges.
     */
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half on each side, so neighbouring cells end up one space apart.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
