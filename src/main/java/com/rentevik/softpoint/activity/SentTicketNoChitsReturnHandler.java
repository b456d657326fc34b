/*
 * Does the same hand-back as SentTicketChitsReturnHandler, for the close ticket dialog opened when
 * no chit printing ran: it hides the keyboard, sets moveToNext, reorders MainActivity to the front
 * and finishes the menu activity. The message content is never read.
 */
package com.rentevik.softpoint.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import timber.log.Timber;

class SentTicketNoChitsReturnHandler extends Handler {
    final SentTicketDetailCallback parent;

    SentTicketNoChitsReturnHandler(final SentTicketDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {


        parent.menuActivity.hideKeyboard(parent.menuActivity);
        parent.menuActivity.moveToNext = true;
        final Intent intent = new Intent(parent.menuActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        parent.menuActivity.startActivity(intent);
        Timber.i("Finish 24");
        parent.menuActivity.finish();
    }
}
