/*
 * Sets the activity's moveToNext flag to true for every message, whatever its what code. It never
 * clears the flag.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;

class DrawerMoveToNextHandler extends Handler {
    final MenuActivity menuActivity;

    DrawerMoveToNextHandler(final MenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        menuActivity.moveToNext = true;
    }
}
