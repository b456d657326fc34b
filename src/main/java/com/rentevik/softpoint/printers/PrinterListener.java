package com.rentevik.softpoint.printers;

/**
 * Result of a printer call. Printers may call it from any thread.
 */
public interface PrinterListener {
    /**
     * May run off the main thread, as the interface allows any thread, so post any view change to
     * the main thread before making it.
     */
    void onSuccess(String message);

    void onError(int errorCode, String message);

    /**
     * The printer has finished the whole receipt (cut or disconnected).
     */
    void onReceiptPrintComplete(String message);
}
