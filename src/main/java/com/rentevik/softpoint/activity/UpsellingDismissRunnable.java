/*
 * Wraps the dismissal of one upselling dialog as a Runnable to be posted. The dialog is fixed at
 * construction, and run touches only that dialog.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;

/**
 * Dismisses the dialog shown while pushing to upselling devices
 */
class UpsellingDismissRunnable implements Runnable {
    final MenuActivity menuActivity;
    final Dialog upsellingDialog;

    UpsellingDismissRunnable(final MenuActivity menuActivity, final Dialog upsellingDialog) {
        this.menuActivity = menuActivity;
        this.upsellingDialog = upsellingDialog;
    }

    @Override
    public void run() {
        // Runs as a posted task, so the dismiss happens on the looper thread that received it
        // rather than the thread that posted it.
        upsellingDialog.dismiss();
    }
}
