package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;

class MenuActivity$3 extends Handler {
    final MenuActivity menuActivity;

    MenuActivity$3(final MenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        menuActivity.moveToNext = true;
    }
}
