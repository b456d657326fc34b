package com.rentevik.softpoint.printers;

/**
 * Progress of a batch of receipts (ReceiptFormat.printReceiptsAsGroup).
 */
public interface MultiPrintListener {
    void showSpinner();

    void onAllComplete();
}
