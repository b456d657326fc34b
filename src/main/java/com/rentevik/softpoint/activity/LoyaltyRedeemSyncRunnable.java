/*
 * Posted by LoyaltyRedeemCallback after an auto-printed redeem with nothing left to pay. It runs
 * the price check when NABEdgeFlag is set, then syncs the ticket detail.
 */
package com.rentevik.softpoint.activity;

class LoyaltyRedeemSyncRunnable implements Runnable {
    final LoyaltyRedeemCallback callback;

    LoyaltyRedeemSyncRunnable(final LoyaltyRedeemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.clickListener.menuActivity.NABEdgeFlag) {
            callback.clickListener.menuActivity.loadPriceCheck();
        }
        callback.clickListener.menuActivity.syncTicketDetail(false);
    }
}
