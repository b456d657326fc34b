/*
 * Opens MenuActivity's payment dialog when run, reaching the activity through the
 * PendingPaymentRunnable that posted it.
 */
package com.rentevik.softpoint.activity;

class PendingPaymentDialogRunnable implements Runnable {
    final PendingPaymentRunnable parent;

    PendingPaymentDialogRunnable(final PendingPaymentRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Reached only when no terminal, QuickPoint, TapPoint or CashPoint flow was pending.
        parent.menuActivity.showPaymentDialog();
    }
}
