package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler run after the menu groups sync when the menu request failed. Any message starts parsing
 * of the menu items.
 */
class PinPadPageActivity$10$2 extends Handler
{

    final PinPadPageActivity$10 this$1;

    PinPadPageActivity$10$2(final PinPadPageActivity$10 this$1)
    {
        super();
        this.this$1 = this$1;
    }

    public void handleMessage(Message message)
    {
        this$1.this$0.parseMenuItems();
    }
}
