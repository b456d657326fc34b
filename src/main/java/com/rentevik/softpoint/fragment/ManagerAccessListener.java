package com.rentevik.softpoint.fragment;

import android.os.Handler;
import android.os.Message;

import com.rentevik.softpoint.widget.InteractiveDialog;

/**
 * Callback for the manager access dialog, which answers through a Handler: access is granted only
 * when the manager PIN was accepted.
 */
public abstract class ManagerAccessListener extends Handler {

    public abstract void grantAccess(String tmpphoneNo, String pwd, boolean bytmppin);

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == InteractiveDialog.ON_MANAGER_PIN_SUCCESS) {
            grantAccess("", "", false);
        }
    }
}
