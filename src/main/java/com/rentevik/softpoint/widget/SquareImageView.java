/*
 * An image view whose height always equals its measured width.
 */
package com.rentevik.softpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as high as it is wide.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent measures first, then the height is replaced by the width: a cell 120 px wide
        // becomes 120 × 120, whatever height the spec allowed.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
