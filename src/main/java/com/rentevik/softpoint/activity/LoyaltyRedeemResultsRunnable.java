/*
 * Posted on a delay by LoyaltyRedeemCallback. It opens the loyalty results for the button from the
 * original commit tap.
 */
package com.rentevik.softpoint.activity;

class LoyaltyRedeemResultsRunnable implements Runnable {
    final LoyaltyRedeemCallback callback;

    LoyaltyRedeemResultsRunnable(final LoyaltyRedeemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.clickListener.menuActivity.openLoyaltyResults(callback.button);
    }
}
