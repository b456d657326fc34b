/*
 * Handles connectivity broadcasts and calls forwardAll on the receiving SoftPointBaseActivity once
 * it reports a network connection. A single static permit keeps handlings from overlapping, and a
 * broadcast that waits over one second for it is only logged.
 */
package com.rentevik.softpoint.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentevik.softpoint.activity.SoftPointBaseActivity;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ConnectionChangeReceiver extends BroadcastReceiver {

  private static final String TAG = "ConnectionChangeReceiver";
  /**
   * One permit shared by every instance, so at most one handling runs at a time.
   */
  private static final Semaphore sema = new Semaphore(1);

  @Override
  public void onReceive(Context context, Intent intent) {
    Timber.d("+++++++connection change receiver on receive fired from " + context
        + "with intent " + intent);

    try {
      // Waits up to one second for the permit; on timeout the broadcast is logged and dropped.
      if (sema.tryAcquire(1, 1, TimeUnit.SECONDS)) {
        // Any other context type, or no connection, takes the log branch and forwards nothing.
        if (context instanceof SoftPointBaseActivity &&
            ((SoftPointBaseActivity) context).haveNetworkConnection()) {
          Timber.tag(TAG).v("Internet Connected");
          ((SoftPointBaseActivity) context).forwardAll();
        } else {
          Timber.tag(TAG).v("Internet Lost " + context.getClass().getSimpleName());
        }
        sema.release();
      } else {
        Timber.tag(TAG).v("Semaphore failed to acquire within 1 second. Is it already running?");
      }
    } catch (InterruptedException e) {
      Timber.tag(TAG).w(e, "Semaphore Interrupted");
    }
  }
}
