/*
 * Handles the printer's result for a receipt print by closing the owning activity's progress
 * dialog on both success and error.
 */
package com.rentevik.softpoint.activity;

import com.rentevik.softpoint.printers.PrinterListener;

class PrintReceiptListener implements PrinterListener
{
    final PrintReceiptRunnable printTask;

    PrintReceiptListener(final PrintReceiptRunnable printTask)
    {
        this.printTask = printTask;
    }

    @Override
    public void onSuccess(String message)
    {
        // The close is posted with runOnUiThread because cutPaper, which receives this listener,
        // is called from a worker thread.
        if (printTask.activity.isProgressShowing())
        {
            printTask.activity.runOnUiThread(() -> printTask.activity.closeProgressDialog());
        }
    }


    @Override
    public void onError(int errCode, String detail) {
        if (printTask.activity.isProgressShowing())
        {
            printTask.activity.runOnUiThread(() -> printTask.activity.closeProgressDialog());
        }
    }

    @Override
    public void onReceiptPrintComplete(String message) {}
}
