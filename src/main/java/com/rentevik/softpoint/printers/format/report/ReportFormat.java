/*
 * Renders a receipt's HTML in a WebView and prints the rendered page on the default printer.
 * printReport does nothing without a network connection. Otherwise it posts work to the main
 * thread, which clears the view, loads the HTML after reformatHtml adjusts it for the device
 * model, and installs a client whose onPageFinished starts a background thread that connects and
 * prints the view. After printing, the listener cuts the paper and disconnects. After an error, it
 * only disconnects.
 */
package com.rentevik.softpoint.printers.format.report;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterFactory;
import com.rentevik.softpoint.printers.PrinterListener;

import timber.log.Timber;

public final class ReportFormat {

    /**
     * The class holds only static methods, so it cannot be instantiated.
     */
    private ReportFormat() {
    }


    /**
     * The class lock covers only the setup and the post. The posted runnable runs later on the
     * main thread, outside the lock.
     */
    public static synchronized void printReport(final String responseData, final WebView receiptView) {
        Timber.d(">>>>>>>>>>>>>>>>>>>print report called data:\n%s", responseData);
        IPrinter printer = PrinterFactory.getDefaultPrinter();
        Timber.v("PRINTING PRINTER FOUND WAS %s", printer);

        Timber.w(new Exception("fake"), "PRINTING PRINTER FOUND WAS %s", printer);
        System.out.println("<><><> " + responseData);
        if (SoftPointApplication.haveNetworkConnection()) {
            // WebView methods must be called on the main looper, so all view work is posted there.
            new Handler(Looper.getMainLooper()).post(() -> {
                receiptView.loadUrl("about:blank");
                System.out.println("RESPONSE-DATA: \n" + responseData);
                reformatHtml(receiptView, responseData);

                System.out.println("RESPONSE-DATA: \n" + responseData);
                PrinterListener  listener = new PrinterListener() {
                    @Override
                    public void onSuccess(String message) {
                        // After a successful print the printer is cut, then disconnected so the
                        // next job can connect.
                        printer.cutPaper(null);
                        printer.disconnect();
                    }

                    @Override
                    public void onError(int code, String message) {
                        printer.disconnect();
                    }

                    @Override
                    public void onReceiptPrintComplete(String message) {
                    }
                };


                // The client is set after loadData has been called. This still works because
                // WebView callbacks also arrive on the main thread, which this runnable holds
                // until it returns.
                receiptView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The page cleared with about:blank also finishes loading, and it must not
                        // trigger a print. Only the receipt page does.
                        if (url.equalsIgnoreCase("about:blank")) {
                            return;
                        }
                        Timber.v("Load finished %s", url);

                        // Sleeping and the printer connection run off the main thread, so they do
                        // not block the UI.
                        new Thread(() -> {
                            try {
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Tries to connect up to three times and returns after the first
                            // successful connection starts the print. A failed attempt disconnects
                            // before the next try. If all three fail, nothing prints and the
                            // listener is never called.
                            for (int i = 0; i < 3; i++) {
                                if (printer != null) {
                                    if (printer.connect(null)) {
                                        printer.printView(receiptView, listener);
                                        return;
                                    } else {
                                        printer.disconnect();
                                        Timber.d("Failed to connect the printer");
                                    }
                                } else Timber.d("Failed to find a printer");

                            }
                        }).start();
                    }
                });
            });
        }


    }

    /**
     * The pattern needs exactly three digits before "px;". For example, "<body
     * style='width:250px;" matches, but an 80px or 1000px width stays unchanged.
     */
    private static void reformatHtml(WebView receiptView, String responseData) {
        // This branch is taken for manufacturer PAX or models E800, E700 or E500, unless the model
        // name starts with "Ar".
        if ((Build.MANUFACTURER.equals("PAX") || Build.MODEL.equals("E800") || Build.MODEL.equals("E700") || Build.MODEL.equals("E500")) && !Build.MODEL.startsWith("Ar")) {
            // PAX devices only: fixed width and smaller font
            String formattedData = responseData.replaceFirst("<body style='width:\\d\\d\\dpx;","<body style='width:350px;").replaceAll("font-size:21px;", "font-size:13px;");

            System.out.println("<><><> response is now " + formattedData);
            // loadData treats the content as URL data, where '#' would begin a fragment, so it is
            // encoded as %23. The other branch replaces '#' with "No." instead.
            receiptView.loadData(formattedData.replace("#", "%23"), "text/html; charset=UTF-8;", null);
        } else {
            // All other models: relative width and larger font
            responseData.replace("#","No.")
                    .replaceFirst("<body style='width:\\d\\d\\dpx;","<body style='width:95%;")
                    .replaceFirst("font-size:17px;", "font-size:21px;");
            System.out.println("<><><> response is now 2 " + responseData);
            Timber.d(">>>>>>>>>>>>got into else block for formatting, should be setting width to 500 if it equals 250...");

            // The same replacements are applied here as the string is passed in. For example,
            // width:250px becomes width:95%, and only the first font-size:17px becomes 21px.
            receiptView.loadData(responseData
                    .replace("#","No.")
                    .replaceFirst("<body style='width:\\d\\d\\dpx;","<body style='width:95%;")
                    .replaceFirst("font-size:17px;", "font-size:21px;")
                    , "text/html; charset=UTF-8;", null);
        }
    }

}
