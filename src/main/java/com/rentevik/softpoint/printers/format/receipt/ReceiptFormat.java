package com.rentevik.softpoint.printers.format.receipt;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.MultiPrintListener;
import com.rentevik.softpoint.printers.PrinterFactory;
import com.rentevik.softpoint.printers.PrinterListener;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Formatting of H-T-M-L to look nice on the printer.
 *
 */
public final class ReceiptFormat {

    /**
     * This class holds only static helpers and is never instantiated.
     */
    private ReceiptFormat() {
        //no instance
    }

    /**
     * Print the HTML for this order's receipt.
     *
     * @param ticketId      The ticket to print for.
     * @param printView     The webview with the given data that will be printed.
     * @param printListener Listener for the result of the print attempt.
     */
    public static void printReceipt(String ticketId, WebView printView, PrinterListener printListener) {
        Timber.e("MESSEDUP: is this null ==== "+printListener);
        // An empty clientId is passed, so the receipt is looked up without a client.
        printReceipt(ticketId, printView, "", printListener);
    }

    public static void printReceiptsAsGroup(ArrayList<String> ticketIds, WebView printView, MultiPrintListener listener) {
        Timber.e("CHITTYPRINTY: the size of ids is "+ticketIds.size());

        // An empty list returns before showSpinner, so the listener gets neither the spinner nor
        // onAllComplete.
        if (ticketIds.size() == 0) {
            return;
        }
        // This is shared with each ticket's listener so that a later ticket waits until the
        // previous receipt reports completion.
        final boolean[] canPrint = {true};

        listener.showSpinner();

        for (int i = 0; i < ticketIds.size(); i++) {

            PrinterListener individualScopePrinterListener = new PrinterListener() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onError(int errorCode, String msg) {

                }

                @Override
                public void onReceiptPrintComplete(String message) {
                    canPrint[0] = true;
                }
            };

            String id = ticketIds.get(i);
            if (!canPrint[0]) {
                // When the previous print is still in flight, the index is stepped back so the
                // same ticket is tried again. This busy-waits on the calling thread until
                // onReceiptPrintComplete sets the flag from another thread.
                i--;
            } else {
                Timber.e("OFFLINEPRINTRECEIPT: after a blocking check going to print this thang");
                canPrint[0] = false;
                printReceipt(id, printView, individualScopePrinterListener);
            }
        }
        // This is reached once every ticket has been handed to printReceipt. Printing itself may
        // still be going on asynchronously.
        listener.onAllComplete();
    }

    /**
     * Print the HTML for this order's receipt.
     *
     * @param ticketId     The ticket to print for.
     * @param printView    The webview with the given data that will be printed.
     * @param clientId     When looking for the order data to print, which clientId do we use?
     * @param printerListener Listener for the result of the print attempt.
     */
    public static void printReceipt(String ticketId, WebView printView, String clientId, PrinterListener printerListener) {

        Timber.e("MESSEDUP: calling print receipt with listener "+printerListener);

        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> percentList = new ArrayList<>();
        ArrayList<String> percentTotalList = new ArrayList<>();
        // Putting a single empty entry in the list makes the seat loop run exactly once, printing
        // the whole ticket rather than one seat. percentList and percentTotalList are filled but
        // never passed on.
        list.add("");
        percentList.add("");
        percentTotalList.add("");

        printReceipt(ticketId, printView, list, "", "", printerListener, clientId);
    }

    /**
     * Print receipts one at a time for the provided ticketIds
     * @param ticketIds ticketIds to print for
     * @param printView fake webview we load html into
     * @param printerListener used for final response
     * @param i current position to print
     */
    public static void printSplitReceipts(ArrayList<String> ticketIds, WebView printView, PrinterListener printerListener, int i) {
        IPrinter printer = PrinterFactory.getDefaultPrinter();

        //end condition
        if (i >= ticketIds.size()) {
            printer.disconnect();
            return;
        }

        Timber.v("Attempting Receipt print for ticket: %s ", ticketIds.get(i));
        Timber.v("PRINTING PRINTER FOUND WAS " + printer);
        // tickets still left to print, including this one
        final int[] count = {ticketIds.size() - i};

        PrinterListener printerListenerNeededForSplitPrinting = new PrinterListener() {
            @Override
            public void onSuccess(String response) {
                count[0] = count[0] - 1;
                printer.cutPaper(null);
                if (printerListener != null && count[0] == 0) {
                    Timber.d(">>>>>>>>>>>>>MET CONDITIONS TO PASS RESULT THROUGH LISTENER");
                    printerListener.onSuccess("all printing completed");
                }
                // On success this recurses to the next ticket from the printer's callback, so
                // tickets print strictly one after another. The count reaches 0 only when the
                // final ticket succeeds, so a failed ticket means the caller never gets onSuccess.
                printSplitReceipts(ticketIds, printView, printerListener, i + 1);
            }

            @Override
            public void onError(int errorCode, String msg) {
                Timber.d("PRINTING ERROR: " + msg);
                // A failed ticket is skipped and printing goes on with the next one. The caller's
                // listener is not told about the error.
                printSplitReceipts(ticketIds, printView, printerListener, i + 1);
            }

            @Override
            public void onReceiptPrintComplete(String message) {

            }
        };

        Handler mainHandler = new Handler(Looper.getMainLooper());

        // Without a network connection nothing is fetched or printed and no listener is called, so
        // a caller waiting on the callback gets no answer. A fetch exception ends the chain: the
        // printer is disconnected and the caller's listener gets the error.
        if (SoftPointApplication.haveNetworkConnection()) {
            try {
                String isYelpPrint = "";
                // On model E700 the receipt is requested with the "Yes" flag; every other model
                // sends an empty string.
                if (Build.MODEL.equalsIgnoreCase("E700")) {
                    isYelpPrint = "Yes";
                }
                Response<String> response = SoftPointApplication.getDatapointService()
                        .getOrderReceipt(ticketIds.get(i), "", "", "", "", isYelpPrint).execute();

                // The network call above runs on the calling thread, so this method must not be
                // called on the main thread. Only the WebView work is posted back to the main
                // looper, because WebView may only be touched there.
                mainHandler.post(() -> {
                    //hack to force webviewclient's onPageFinished.... google it.
                    printView.loadUrl("about:blank");

                    reformatHtml(printView, response);

                    // The client is set after loadData is queued. Loading happens asynchronously
                    // on this same main thread, so the client is in place before either page
                    // finishes.
                    printView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, final String url) {
                            // The blank page loaded first also fires onPageFinished; returning
                            // here keeps that load from starting a print, so only the receipt's
                            // own load does.
                            if (url.equalsIgnoreCase("about:blank")) {
                                return;
                            }

                            Timber.v("Load finished %s", url);

                            new Thread(() -> {
                                // Up to three connect attempts are made, with the printer
                                // disconnected after each failure. If all three fail, the listener
                                // is never called and the split chain stops at this ticket.
                                for (int i1 = 0; i1 < 3; i1++) {
                                    Timber.i("Connect to Printer: " + i1);
                                    if (printer != null) {
                                        if (printer.connect(null)) {
                                            Timber.e("OFFLINEPRINTRECEIPT: actually going to call to printview, then cut paper");
                                            printer.printView(printView, printerListenerNeededForSplitPrinting);
                                            printer.cutPaper(null);
                                            break;
                                        } else {
                                            printer.disconnect();
                                            Timber.d("Failed to connect the printer");
                                        }
                                    } else {
                                        Timber.d("Failed to find a printer");
                                    }
                                }
                            }).start();
                        }
                    });

                });

            } catch (Exception e) {
                Timber.w(e, "Failed to print receipt");
                printer.disconnect();
                if (printerListener != null) {
                    printerListener.onError(-1, "Failed to print receipt");
                }
            }
        }
    }

    /**
     * Print the HTML for this order's receipt.
     *
     * @param ticketId     The ticket to print for.
     * @param printView    The webview with the given data that will be printed.
     * @param seats        The seats we want to print for.
     * @param percent      The percent for the seats.
     * @param percentTotal The percent total for the seats.
     * @param printerListener Listener for the result of the print attempt.
     */
    public static void printReceipt(final String ticketId, final WebView printView, final ArrayList<String> seats, final String percent, final String percentTotal, final PrinterListener printerListener) {
        // seats must be non-null. It is also changed in place as each seat prints.
        Objects.requireNonNull(seats, "seats is marked non-null but is null");
        printReceipt(ticketId, printView, seats, percent, percentTotal, printerListener, "");
    }

    /**
     * Print the HTML for this order's receipt.
     *
     * @param ticketId     The ticket to print for.
     * @param printView    The webview with the given data that will be printed.
     * @param seats        The seats we want to print for.
     * @param percent      The percent for the seats.
     * @param percentTotal The percent total for the seats.
     * @param printerListener Listener for the result of the print attempt.
     * @param clientId     When looking for the order data to print, which clientId do we use?
     */
    public static void printReceipt(final String ticketId, final WebView printView, final ArrayList<String> seats, final String percent, final String percentTotal, final PrinterListener printerListener, String clientId) {
        Objects.requireNonNull(seats, "seats is marked non-null but is null");
        Timber.v("Attempting Receipt print for ticket: %s %s %s %s", ticketId, seats, percent, percentTotal);

        Timber.v("MESSEDUP: printer listener is at this now thrice nested method chain"+printerListener);

        final IPrinter printer = PrinterFactory.getDefaultPrinter();

        Timber.v("PRINTING PRINTER FOUND WAS " + printer);
        Timber.w(new Exception("fake"), "PRINTING PRINTER FOUND WAS " + printer);
        // This is fixed at the seat count for this call. Each recursive call builds a new listener
        // with its own count, so count and seats.size() normally both reach 0 together on the last
        // seat.
        final int[] count = {seats.size()};

        PrinterListener printerListenerNeededForSpittingCallbackBug = new PrinterListener() {
            @Override
            public void onSuccess(String response) {
                count[0] = count[0] - 1;
                printer.transactionPrint(12);

                // On E800 the paper-cut step is skipped, both here and after printView below.
                if (!Build.MODEL.equalsIgnoreCase("E800")) {
                        Timber.d(">>>>>>>>>>>>>should be adding cut");
                        printer.cutPaper(null);
                    }

                if (seats.size() > 0) {
                    // seats is the caller's list and is consumed in place, one seat per successful
                    // print. After a full run the caller's list is empty.
                    seats.remove(0);
                }

                if (!seats.isEmpty()) {
                    Timber.d("PRINTING RECEIPT FOR " + seats.get(0));
                    // The next seat is printed through the six-argument overload, which passes an
                    // empty clientId. Only the first seat is looked up with the given clientId.
                    printReceipt(ticketId, printView, seats, percent, percentTotal, printerListener);
                } else {
                    Timber.d(">>>>>>>>>>>>HIT ELSE BLOCK IN RECEIPT FORMAT PRINT METHOD size is " + seats.size() + " and count is " + count[0]);
                    if (printerListener != null && count[0] == seats.size()) {
                        Timber.d(">>>>>>>>>>>>>MET CONDITIONS TO PASS RESULT THROUGH LISTENER");
                        printerListener.onSuccess("all printing completed");
                        printerListener.onReceiptPrintComplete("done");
                    }

                    printer.disconnect();
                    Timber.d("Disconnect 3");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Timber.d("PRINTING ERROR: " + msg);
                // An error stops the seat chain. The remaining seats are not printed and the
                // caller's listener is told of the error.
                printer.disconnect();
                if (printerListener != null) {
                    printerListener.onError(errorCode, msg);
                    printerListener.onReceiptPrintComplete(msg);
                }
            }

            @Override
            public void onReceiptPrintComplete(String message) {

            }
        };

        Handler mainHandler = new Handler(Looper.getMainLooper());

        if (SoftPointApplication.haveNetworkConnection()) {
            try {
                String isYelp;
                if (Build.MODEL.equalsIgnoreCase("E700")) {
                    isYelp = "Yes";
                } else {
                    isYelp = "";
                }
                Response<String> response;
                // An empty percentTotal means the seat is sent as the seat argument. Otherwise it
                // goes in the percent position along with percentTotal. seats must not be empty,
                // or get(0) throws, which the catch below logs before ending the print.
                if (percentTotal.equals("")) {
                    response = SoftPointApplication.getDatapointService()
                            .getOrderReceipt(ticketId, seats.get(0), "", "",clientId, isYelp).execute();
                } else {
                    response = SoftPointApplication.getDatapointService()
                            .getOrderReceipt(ticketId, "", seats.get(0), percentTotal,clientId, isYelp).execute();
                }

                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> response body is : %s", response.body());

                final Response<String> receiptResponse = response;

                mainHandler.post(() -> {
                    //hack to force webviewclient's onPageFinished.... google it.
                    printView.loadUrl("about:blank");

                    Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> response body is : %s", receiptResponse.body());
                    reformatHtml(printView, receiptResponse);

                    printView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, final String url) {
                            if (url.equalsIgnoreCase("about:blank")) {
                                return;
                            }

                            Timber.v("Load finished %s", url);

                            new Thread(() -> {

                                //Todo: how did this ever work? They should all connect before any print. Queueing instead?
                                try {
                                    // This waits before the first connect attempt, outside the
                                    // retry loop. It does not wait between the three attempts.
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                for (int i = 0; i < 3; i++) {
                                    Timber.i("Connect to Printer: " + i);
                                    if (printer != null) {
                                        if (printer.connect(null)) {
                                            printer.printView(printView, printerListenerNeededForSpittingCallbackBug);

                                            if (!Build.MODEL.equalsIgnoreCase("E800")) {
                                                Timber.d(">>>>>>>>>>>>>should be adding cut");
                                                printer.cutPaper(null);
                                            }
                                            break;
                                        } else {
                                            printer.disconnect();
                                            Timber.d("Failed to connect the printer");
                                        }
                                    } else {
                                        Timber.d("Failed to find a printer");
                                    }
                                }
                            }).start();
                        }
                    });

                });

            } catch (Exception e) {
                Timber.w(e, "Failed to print receipt");
                if (printerListener != null) {
                    printerListener.onError(-1, "Failed to print receipt");
                    printerListener.onReceiptPrintComplete("Failed to print receipt");
                }
            }
        } else if (printerListener != null) {
            printerListener.onError(-1, "No network connection");
            printerListener.onReceiptPrintComplete("No network connection");
        }


    }


    public static void printSaleReceipt(String ticketId, WebView printview, Boolean isMerchant, Boolean tipAfter, PrinterListener printerListener) {

        Handler mainHandler = new Handler(SoftPointApplication.getStaticContext().getMainLooper());
        final IPrinter printer = PrinterFactory.getDefaultPrinter();

        Timber.v("PRINTING PRINTER FOUND WAS " + printer);
        Timber.w(new Exception("fake"), "sale PRINTING PRINTER FOUND WAS " + printer);

        PrinterListener printerListenerNeededForSpittingCallbackBug = new PrinterListener() {
            @Override
            public void onSuccess(String response) {

                    // The finishing steps run on every successful print, and the caller's listener
                    // is told each time. The print loop below disconnects, which sends the receipt.
                    printer.transactionPrint(12);
                    printer.cutPaper(null);

                if (printerListener != null) {
                    printerListener.onSuccess("complete");
                }


            }

            @Override
            public void onError(int errorCode, String msg) {

                printer.disconnect();
                if (printerListener != null) {
                    printerListener.onError(errorCode, msg);
                }

            }

            @Override
            public void onReceiptPrintComplete(String message) {

            }
        };

        if (SoftPointApplication.haveNetworkConnection()) {
            try {

                String adjustTipsAfter = "";
                // A null tipAfter or isMerchant throws on unboxing inside the try. That is caught
                // and only logged, so nothing prints.
                if (tipAfter) {
                    adjustTipsAfter = "1";
                }

                Timber.d("CALLING FOR SALE RECEIPT WITH TIP ADJUST = " + adjustTipsAfter + " and orderId " + ticketId);


                final Response<String> response;
                if (isMerchant) {
                    response = SoftPointApplication.getDatapointService().printReceipt(ticketId, "ip", "merchant", adjustTipsAfter).execute();
                } else {
                    response = SoftPointApplication.getDatapointService().printReceipt(ticketId, "ip", "customer", adjustTipsAfter).execute();
                }

                mainHandler.post(() -> {
                    //hack to force webviewclient's onPageFinished.... google it.

                    Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> response body is : %s", response.body());

                    printview.loadUrl("about:blank");

                    reformatHtml(printview, response);

                    printview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, final String url) {
                            if (url.equalsIgnoreCase("about:blank")) {
                                return;
                            }

                            Timber.v("Load finished %s", url);

                            new Thread(() -> {

                                //Todo: how did this ever work? They should all connect before any print. Queueing instead?
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                for (int i = 0; i < 3; i++) {
                                    if (printer != null) {
                                        if (printer.connect(null)) {
                                            printer.printView(printview, printerListenerNeededForSpittingCallbackBug);
                                            printer.cutPaper(null);
                                            printer.disconnect();
                                            Timber.d("Disconnect 2");

                                            break;
                                        } else {
                                            printer.disconnect();
                                            Timber.d("Failed to connect the printer");
                                        }
                                    }
                                }
                            }).start();
                        }
                    });

                });

            } catch (Exception e) {
                Timber.w(e, "Failed to print receipt");
            }
        }
    }

    public static void printCashReceipt(String orderId, WebView printView, String ovPaymentBackendId) {

        Handler mainHandler = new Handler(SoftPointApplication.getStaticContext().getMainLooper());

        if (SoftPointApplication.haveNetworkConnection()) {
            try {
                final Response<String> response = SoftPointApplication.getDatapointService().printCashReceipt(orderId, ovPaymentBackendId).execute();

                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> response body is : %s", response.body());

                mainHandler.post(() -> {
                    //hack to force webviewclient's onPageFinished.... google it.
                    printView.loadUrl("about:blank");

                    reformatHtml(printView, response);

                    printView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, final String url) {
                            if (url.equalsIgnoreCase("about:blank")) {
                                return;
                            }

                            Timber.v("Load finished %s", url);

                            new Thread(() -> {

                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // The printer is looked up on the worker thread and is assumed
                                // non-null. The print call gets no listener, so nobody is told
                                // whether it worked.
                                IPrinter printer = PrinterFactory.getDefaultPrinter();
                                for (int i = 0; i < 3; i++) {
                                    if (printer.connect(null)) {
                                        printer.printView(printView, null);
                                        printer.cutPaper(null);
                                        // Unlike the other paths, this one disconnects straight
                                        // after a successful print instead of from a listener
                                        // callback.
                                        printer.disconnect();
                                        Timber.d("Disconnect 1");
                                        break;
                                    } else {
                                        printer.disconnect();
                                        Timber.d("Failed to connect the printer");
                                    }
                                }
                            }).start();
                        }
                    });
                });
            } catch (Exception e) {
                Timber.w(e, "Failed to print receipt");
            }
        }
    }

    // PAX terminals (other than "Ar" models) get a fixed body width; everything else scales to the page.
    private static void reformatHtml(WebView printview, Response<String> response) {
        if (response.body() == null) {
            Timber.w("No receipt body to print");
            return;
        }
        // The "Ar" exclusion wins over the manufacturer and model checks, so an "Ar..." model from
        // PAX still takes the 95% branch.
        if ((Build.MANUFACTURER.equals("PAX") || Build.MODEL.equals("E800") || Build.MODEL.equals("E700") || Build.MODEL.equals("E500"))
                && !Build.MODEL.startsWith("Ar")) {
            // "#" is swapped for "No." before loadData because the body goes through as data
            // rather than a URL, and a raw "#" there would be read as the start of a fragment and
            // cut the HTML short. Only the first three-digit body width is rewritten; any other
            // width format passes through unchanged.
            printview.loadData(
                    response.body()
                            .replace("#", "No.")
                            .replaceFirst("<body style='width:\\d\\d\\dpx;", "<body style='width:350px;"),
                    "text/html; charset=UTF-8;", null);
        } else {
            Timber.d(">>>>>>>>>>>>got into else block for formatting, should be setting width to 500 if it equals 250...");

            // Besides width, only the first "font-size:17px;" becomes 21px. Other font sizes in
            // the receipt keep their server value.
            printview.loadData(
                    response.body()
                            .replace("#", "No.")
                            .replaceFirst("<body style='width:\\d\\d\\dpx;", "<body style='width:95%;")
                            .replaceFirst("font-size:17px;", "font-size:21px;"),
                    "text/html; charset=UTF-8;", null);
        }
    }
}
