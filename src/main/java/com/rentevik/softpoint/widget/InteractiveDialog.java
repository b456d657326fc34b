/*
 * A dialog that sends an empty message with code 0 to an optional handler for every touch event it
 * dispatches, before normal touch handling. Built without a handler, it behaves like a plain
 * dialog.
 */
package com.rentevik.softpoint.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;

public class InteractiveDialog extends Dialog {
    private Handler handler;

    public InteractiveDialog(Context context, Handler handler){
        super(context);
        this.handler = handler;
    }

    public InteractiveDialog(Context context, int themeResId, Handler handler) {
        super(context, themeResId);
        this.handler = handler;
    }

    public InteractiveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InteractiveDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (handler != null) {
            // Sent for each event of a gesture, down, move and up alike, so one touch can produce
            // many messages.
            handler.sendEmptyMessage(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
