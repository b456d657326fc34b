/*
 * Records "Yes" through SessionManager.savePowerOn when the system broadcasts ACTION_USER_PRESENT,
 * which happens once the user unlocks the device.
 */
package com.rentevik.softpoint.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    private SessionManager sm;
    @Override
    public void onReceive( Context context, Intent intent) {
        String action = intent.getAction();
        // The session manager is fetched again on every broadcast, since each onReceive gets its
        // own Context.
        sm = SessionManager.getInstance(context);
        // A null action throws here.
        if ( action.equals( Intent.ACTION_USER_PRESENT ) ) {
            sm.savePowerOn("Yes");
        }
    }
}
