package com.calvotro.sdk.v1.printer.job;

import android.accounts.Account;
import android.content.Context;

import com.calvotro.sdk.v1.printer.Printer;

import timber.log.Timber;

/**
 * Stand-in for the payment platform SDK's PrintJob (platform SDK, not on any registry): the
 * platform is not on this device, so nothing is printed.
 */
public class PrintJob {

    public void print(Context context, Account account, Printer printer) {
        Timber.w("payment platform not available: print job dropped");
    }
}
