/*
 * Finishes the menu screen once the close ticket dialog reports back after chit printing. On any
 * message it hides the keyboard, sets moveToNext, brings MainActivity to the front and finishes
 * the menu activity.
 */
package com.rentevik.softpoint.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import timber.log.Timber;

 class SentTicketChitsReturnHandler extends Handler {
    final SentTicketDetailCallback parent;

    SentTicketChitsReturnHandler(final SentTicketDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {

        parent.menuActivity.hideKeyboard(parent.menuActivity);
        // moveToNext is set before startActivity and finish, so it already holds true when they
        // run.
        parent.menuActivity.moveToNext = true;
        Timber.tag(MenuActivity.TAG).d("TESTACTIVTY");
        final Intent intent = new Intent(parent.menuActivity, MainActivity.class);
        // Brings an existing main activity to the front instead of starting a new one, then this
        // screen finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        parent.menuActivity.startActivity(intent);
        Timber.i("Finish23");
        parent.menuActivity.finish();

    }
}
