package com.rentevik.softpoint.activity;

class MenuActivity$108$1$2 implements Runnable {
    final MenuActivity$108$1 callback;

    MenuActivity$108$1$2(final MenuActivity$108$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.clickListener.menuActivity.openLoyaltyResults(callback.button);
    }
}
