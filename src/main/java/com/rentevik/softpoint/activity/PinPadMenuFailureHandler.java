/*
 * Holds the menu callback so that a message can reach its activity's parseMenuItems.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler run after the menu groups sync when the menu request failed. Any message starts parsing
 * of the menu items.
 */
class PinPadMenuFailureHandler extends Handler
{

    final PinPadMenuCallback this$1;

    PinPadMenuFailureHandler(final PinPadMenuCallback this$1)
    {
        super();
        this.this$1 = this$1;
    }

    public void handleMessage(Message message)
    {
        // The message's code and object are ignored.
        this$1.this$0.parseMenuItems();
    }
}
