package com.rentevik.softpoint.activity;

class MenuActivity$103$1 implements Runnable {
    final MenuActivity$103 parent;

    MenuActivity$103$1(final MenuActivity$103 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Reached only when no terminal, QuickPoint, TapPoint or CashPoint flow was pending.
        parent.menuActivity.showPaymentDialog();
    }
}
