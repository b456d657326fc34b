/*
 * Prints the report's web view on the default printer. run closes the progress dialog, then starts
 * a thread that connects, prints the view, cuts the paper with a PrintReceiptListener and
 * disconnects, so run returns without waiting for the printer.
 */
package com.rentevik.softpoint.activity;

import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterFactory;

class PrintReceiptRunnable implements Runnable
{
    final ReportDetailActivity activity;

    PrintReceiptRunnable(final ReportDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.closeProgressDialog();
        new Thread(() -> {
            final IPrinter printer = PrinterFactory.getDefaultPrinter();
            printer.connect(null);
            printer.printView(this.activity.wv, null);
            printer.cutPaper(new PrintReceiptListener(this));

            printer.disconnect();
        }).start();
    }
}
