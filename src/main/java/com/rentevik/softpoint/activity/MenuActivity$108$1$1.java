package com.rentevik.softpoint.activity;

class MenuActivity$108$1$1 implements Runnable {
    final MenuActivity$108$1 callback;

    MenuActivity$108$1$1(final MenuActivity$108$1 callback) {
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
