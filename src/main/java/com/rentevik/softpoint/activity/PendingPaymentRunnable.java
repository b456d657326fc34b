/*
 * Checks MenuActivity's pending-payment flags in a fixed priority (terminal, then QuickPoint, then
 * TapPoint, then CashPoint) and starts only the first one that is set. The flags are shared fields
 * of the activity that are read and cleared here, so whoever sets them decides which flow the next
 * run starts.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;

/**
 * Starts the pending payment flow, or shows the payment dialog after a short delay
 */
 class PendingPaymentRunnable implements Runnable {
    final MenuActivity menuActivity;
    PendingPaymentRunnable(final MenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public void run() {
        // Example: with isTapPoint and isCashPoint both true, this run starts TapPoint only and
        // leaves isCashPoint true for a later run.
        if (menuActivity.isTerminal) {
            // Each flag is cleared before its flow starts, so a second run of this task does not
            // start the same flow again.
            menuActivity.isTerminal = false;
            menuActivity.terminalProgress();
            // The terminal path also clears sendQuickPoint, so both flags set leads to a single
            // QuickPoint payment.
            menuActivity.sendQuickPoint = false;
            // The same unique order id is passed as both arguments.
            menuActivity.sendQuickPointPayment(menuActivity.mUniqueId, menuActivity.mUniqueId);
        } else {
            if (menuActivity.sendQuickPoint) {
                menuActivity.sendQuickPoint = false;
                menuActivity.sendQuickPointPayment(menuActivity.mUniqueId, menuActivity.mUniqueId);
            } else {
                if (menuActivity.isTapPoint) {
                    menuActivity.isTapPoint = false;
                    menuActivity.startTapPoint();
                } else if (menuActivity.isCashPoint) {
                    menuActivity.isCashPoint = false;
                    menuActivity.startCashPoint();
                } else {
                    // With no pending flow, the payment dialog opens 500 ms later on this thread's
                    // looper.
                    new Handler().postDelayed(new PendingPaymentDialogRunnable(this), 500);
                }
            }
        }
    }
}
