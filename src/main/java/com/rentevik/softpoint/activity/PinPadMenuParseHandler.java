/*
 * Keeps the menu callback so that any message can run parseMenuItems on the activity that callback
 * belongs to.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler run after the menu groups sync. Any message starts parsing of the menu items.
 */
class PinPadMenuParseHandler extends Handler
{

    final PinPadMenuCallback this$1;

    PinPadMenuParseHandler(final PinPadMenuCallback this$1)
    {
        super();
        this.this$1 = this$1;
    }

    public void handleMessage(Message message)
    {
        // Does the same as PinPadMenuFailureHandler; only the path that builds each handler
        // differs.
        this$1.this$0.parseMenuItems();
    }
}
