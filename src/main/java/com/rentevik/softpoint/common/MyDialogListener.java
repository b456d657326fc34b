/*
 * Callbacks a dialog uses to report closing, receipt printing by transaction number, a missing app
 * and a skipped tip.
 */
package com.rentevik.softpoint.common;

import android.content.DialogInterface;

public interface MyDialogListener {
    public void handleDialogClose(DialogInterface dialog);
    public void printReceipt(String txnNo);
    public void printAuthoReceipt(String txnNo);
    public void noApp();
    public void noTip(String order, String check);
}
