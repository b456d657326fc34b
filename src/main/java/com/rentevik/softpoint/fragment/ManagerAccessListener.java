package com.rentevik.softpoint.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Callback for the manager access dialog, which messages this Handler (with the manager id) only
 * once the manager PIN was accepted.
 */
public abstract class ManagerAccessListener extends Handler {

    public abstract void grantAccess(String tmpphoneNo, String pwd, boolean bytmppin);

    @Override
    public void handleMessage(Message msg) {
        // Message contents are ignored: any message calls grantAccess with two empty strings and
        // false.
        grantAccess("", "", false);
    }
}
