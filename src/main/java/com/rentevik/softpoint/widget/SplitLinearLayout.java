/*
 * A linear layout that reports each released touch inside it to a handler supplied through
 * setHandler. Until that call the handler stays null and no message is sent, whichever constructor
 * was used.
 */
package com.rentevik.softpoint.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SplitLinearLayout extends LinearLayout {

    private Handler handler;

    public SplitLinearLayout(Context context) {
        super(context);
    }

    public SplitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Notify the handler when a touch is released anywhere in this view.
        if(event.getAction() == MotionEvent.ACTION_UP && handler != null){
            handler.sendEmptyMessage(0);
        }

        // Returning false means the layout never takes over a gesture, so its children keep
        // handling taps and scrolls as usual.
        return false;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
