package com.rentevik.softpoint.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is zoomed (1x to 4x) and moved with two fingers; taps still reach
 * the children.
 */
public class ZoomLayout extends FrameLayout {

    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastFocusX, lastFocusY;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom stays within 1 to 4: scale 3.5 with a factor of 1.5 gives 5.25, which
                // becomes 4.
                float newScale = Math.max(1f, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The content point under the fingers stays under them, and follows them.
                    float x = detector.getFocusX() - child.getLeft() - (lastFocusX - child.getLeft() - child.getTranslationX()) * newScale / scale;
                    float y = detector.getFocusY() - child.getTop() - (lastFocusY - child.getTop() - child.getTranslationY()) * newScale / scale;
                    // The formulas above assume a top-left pivot, so translation alone decides
                    // where the content sits.
                    child.setPivotX(0);
                    child.setPivotY(0);
                    child.setScaleX(newScale);
                    child.setScaleY(newScale);
                    // The zoomed content always covers the child's own area.
                    child.setTranslationX(Math.min(0, Math.max(child.getWidth() * (1 - newScale), x)));
                    child.setTranslationY(Math.min(0, Math.max(child.getHeight() * (1 - newScale), y)));
                }
                // Updated only after the loop, so every child uses the same old scale in the
                // ratio.
                scale = newScale;
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }
        });
        // Only a two-finger pinch zooms; a double tap stays two taps.
        scaleDetector.setQuickScaleEnabled(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, even those a child consumes, so a pinch can begin over a
        // child.
        scaleDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A pinch takes the touch from the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once true, the child gets ACTION_CANCEL and the rest of the gesture goes to
        // onTouchEvent.
        return scaleDetector.isInProgress();
    }

    /**
     * Keeps a gesture that began between the children, so a pinch there still zooms.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector was already fed in dispatchTouchEvent, so nothing else is done here.
        return true;
    }
}
