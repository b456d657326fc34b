package com.rentevik.softpoint.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same margin (px) around and between the cells of a grid with the given columns.
 */
public class RecyclerViewMargin extends RecyclerView.ItemDecoration {

    private final int margin;
    private final int columns;

    /**
     * columns must be above 0, or the modulo below divides by zero.
     */
    public RecyclerViewMargin(int margin, int columns) {
        this.margin = margin;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Every cell has the margin right and below; the first row and column add it above and left.
        outRect.right = margin;
        outRect.bottom = margin;
        // Example with 3 columns: position 1 gets a top margin and no left; position 3 gets a left
        // margin and no top.
        outRect.top = position < columns ? margin : 0;
        outRect.left = position % columns == 0 ? margin : 0;
    }
}
