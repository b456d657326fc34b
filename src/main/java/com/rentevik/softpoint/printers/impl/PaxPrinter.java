/*
 * Drives a PAX terminal's built-in printer and cash drawer through the POSLink peripherals
 * library. Text receipts are accumulated as control codes and text in one shared
 * PrintDataFormatter and sent in a single print call from disconnect. Bitmaps are scaled and
 * printed at once with an asynchronous callback. The flags isChit and isPrintFinished track
 * whether text is pending or a bitmap print has finished, and cutPaper only cuts when both allow
 * it. The expected order is connect, then styling and printText calls, then disconnect, then
 * cutPaper.
 */
package com.rentevik.softpoint.printers.impl;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;

import com.pax.poslink.peripheries.POSLinkCashDrawer;
import com.pax.poslink.peripheries.POSLinkPrinter;
import com.pax.poslink.peripheries.ProcessResult;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterAlignment;
import com.rentevik.softpoint.printers.PrinterListener;

import timber.log.Timber;

public class PaxPrinter implements IPrinter {

    /**
     * Runs during construction; because formatter and chitStringBuilder have no initializers of
     * their own, the instances getPrinter creates for them are kept.
     */
    private POSLinkPrinter paxPrinter = getPrinter();
    private POSLinkPrinter.PrintDataFormatter formatter;

    /**
     * Set to false when a bitmap print starts and back to true by its success callback or by
     * disconnect; cutPaper cuts only while it is true.
     */
    private Boolean isPrintFinished = false;
    /**
     * True while text added by printText is waiting in the formatter, so disconnect knows it has
     * something to print.
     */
    private boolean isChit = false;
    private boolean cutAdded = false;
    private StringBuilder chitStringBuilder;
    /**
     * Last alignment code chosen by setAlignment; printText re-adds it before every piece of text.
     */
    private String alignmentString = "";
    /**
     * Stored by connect or printBitmap and notified by cutPaper when the receipt is complete.
     */
    private PrinterListener onCompleteListener;

    //lazy singleton instance getter
    protected POSLinkPrinter getPrinter() {
        // If getInstance throws, returns null before the formatter and string builder are created,
        // so callers check the result, as connect does.
        Timber.d("PRINTER pax get printer was called");
        if (paxPrinter == null) {
            synchronized (PaxPrinter.class) {
                if (paxPrinter == null) {
                    try {
                        paxPrinter = POSLinkPrinter.getInstance(SoftPointApplication.getStaticContext());
                    } catch (Exception e) {
                        String exception = e.getMessage();
                        Timber.d("Error getting pax printer: " + e.getMessage() + " " + e.getCause());
                        return null;
                    }
                }
                if (formatter == null) {
                    try {
                        formatter = new POSLinkPrinter.PrintDataFormatter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (chitStringBuilder == null) {
                    chitStringBuilder = new StringBuilder();
                }
            }
        }

        // Reached on every call, including when the printer already exists, so the log shows the
        // library's width for this device.
        Timber.d("PAX PRINTER REC WIDTH IS " + paxPrinter.getRecommendWidth());
        return paxPrinter;
    }

    @Override
    public boolean connect(PrinterListener onPrintCompleteListener) {
        this.onCompleteListener = onPrintCompleteListener;
        Timber.d("PRINTER pax connect to printer called");
        // Reuses the existing printer when there is one; a false return means the library instance
        // could not be obtained.
        paxPrinter = getPrinter();
        return paxPrinter != null;
    }

    @Override
    public boolean disconnect() {
        //accumulated chit text is only sent to the printer here
        if (isChit) {
            Timber.d("PAX PRINTER DISCONNECT is chit was true in disconnect");
            isChit = false;
            // Everything appended since the last clear, including the alignment codes, goes out as
            // one print job.
            final String finalFormatterBuild = formatter.build();
            final String data = chitStringBuilder.toString();
            Timber.d("PAX PRINTER ALIGNMENT FILTER :::::::::::::::::::::::::::::\n FINAL FORMATTER BUILD BELOW \n --> " + finalFormatterBuild);
            Timber.d("PAX PRINTER DISCONNECT Data from formatter is " + finalFormatterBuild);
            Timber.d("PAX PRINTER DISCONNECT Data from sb is " + data);
            paxPrinter.print(finalFormatterBuild, 1, null, new boolean[]{true});
            isChit = false;
        }
        isPrintFinished = true;
        // Empties the formatter so the next receipt starts without the previous text.
        formatter.clear();
        return true;
    }

    /**
     * Size changes are ignored here; only setFontStyle's big-font and typeface settings change the
     * text size.
     */
    @Override
    public void setFontSize(int width, int height) {
        //this printer does not support this
    }

    @Override
    public void setAlignment(PrinterAlignment alignment) {
        // Creates the builder and formatter on demand, so alignment can be set before connect.
        if (chitStringBuilder == null) {
            chitStringBuilder = new StringBuilder();
        }
        if (formatter == null) {
            formatter = new POSLinkPrinter.PrintDataFormatter();
        }

        Timber.d("PAX PRINTER ALIGNMENT FILTER :::::::::::::::::::::::::::::\n align called with --> " + alignment);

        //alignment is a formatter control code that is also re-added before each printed text
        if (alignment == PrinterAlignment.LEFT) {
            Timber.d("PAX PRINTER ALIGNMENT FILTER ::::::::::::::::::::::::::::: hit left case");
            alignmentString = "\\L";
            formatter.addContent("\\L");
        } else if (alignment == PrinterAlignment.RIGHT) {
            Timber.d("PAX PRINTER ALIGNMENT FILTER ::::::::::::::::::::::::::::: hit right case");
            alignmentString = "\\R";
            formatter.addContent("\\R");
        } else if (alignment == PrinterAlignment.CENTER) {
            Timber.d("PAX PRINTER ALIGNMENT FILTER ::::::::::::::::::::::::::::: hit center case");
            alignmentString = "\\C";
            formatter.addContent("\\C");
        }
    }

    /**
     * Invert and big font go into the formatter as codes for the text that follows.
     */
    @Override
    public void setFontStyle(boolean invertColor, boolean underline, boolean emphasis, int fontSize, int fontLine) {
        //TODO Pax font style settings for boolean stuff
        if (formatter == null) {
            formatter = new POSLinkPrinter.PrintDataFormatter();
        }
        //boolean inversion
        if (invertColor) {
            formatter.addInvert();
        }

        //we use bold as a proxy for big font here
        if (emphasis) {
            // The typeface set here is replaced by the later call, which reads fontSize as an
            // Android Typeface style constant, so emphasis with fontSize 0 ends with the normal
            // typeface while the big-font code stays in the formatter.
            paxPrinter.setTypeFace(Typeface.DEFAULT_BOLD);
            formatter.addBigFont();
        }

        //set the typeface from the font style
        paxPrinter.setTypeFace(Typeface.defaultFromStyle(fontSize));
    }

    @Override
    public void printText(String text, PrinterListener onPrintCompleteListener) {
        Timber.d("PAX PRINTER ALIGNMENT FILTER :::::::::::::::::::::::::::::\n print text called with --> " + text);

        // Creates whatever is missing, so text can be added without an earlier connect.
        if (paxPrinter == null)
            paxPrinter = getPrinter();
        if (chitStringBuilder == null) {
            chitStringBuilder = new StringBuilder();
        }
        if (formatter == null) {
            formatter = new POSLinkPrinter.PrintDataFormatter();
        }

        // Marks pending text; it makes disconnect print and stops cutPaper from cutting until
        // then.
        isChit = true;

        //add current alignment
        if (alignmentString != "") {
            formatter.addContent(alignmentString);
        }

        //get current formatted string from the data formatter AKA the string that is in the receipt currently
        String currentFormatterString = formatter.build();
        // The build result here is only logged; only the formatter's content is sent, and that
        // happens in disconnect.
        Timber.d("PAX PRINTER PRINT TEXT ::: current formatter string when method called is --> " + currentFormatterString);

        if (text.isEmpty())
            text = "";

        // textToAdd is built only for the log line below.
        String textToAdd = currentFormatterString + text;
        Timber.d("PAX PRINTER PRINT TEXT ::: GOING TO ADD TEXT CALLED WITH TEXT: to add is:  " + textToAdd);

        //text accumulates in the formatter until disconnect prints it
        formatter.addContent(text);
    }

    /**
     * Returns 82 whatever font or alignment is set, unlike the per-font values below.
     */
    @Override
    public int getTextLength() {
        int charLength;
        charLength = 82;
        Timber.d("PAX PRINTER ALIGNMENT FILTER ::::::::::::::::::::::::::::: GETTEXTBLENGTHCALLED value is ");

        return charLength;
    }

    /**
     * Fixed per-font line widths (30, 46 and 12 characters) that do not depend on the device
     * model.
     */
    @Override
    public int getACharLength() {
        Timber.d("PAX PRINTER ALIGNMENT FILTER ::::::::::::::::::::::::::::: GETCHAR-a-LENGTHCALLED");
        return 30;
    }

    @Override
    public int getBCharLength() {
        Timber.d("PAX PRINTER ALIGNMENT FILTER ::::::::::::::::::::::::::::: GETCHAR-b-LENGTHCALLED");
        return 46;
    }

    @Override
    public int getCCharLength() {
        Timber.d("PAX PRINTER ALIGNMENT FILTER ::::::::::::::::::::::::::::: GETCHAR-c-LENGTHCALLED");
        return 12;
    }

    @Override
    public void transactionPrint(int flag) {
    }

    @Override
    public void openCashdrawer(PrinterListener onCompleteListener) {
        try {
            // The listener is called without a null check, so callers must pass one; any exception
            // from the library is reported with code -11001.
            POSLinkCashDrawer cashObj = POSLinkCashDrawer.getInstance(SoftPointApplication.getStaticContext());
            cashObj.open();
            onCompleteListener.onSuccess("Cash drawer opened");
        } catch (Exception ex) {
            ex.printStackTrace();
            onCompleteListener.onError(-11001, "Couldn't open the cash drawer");
        }
    }

    @Override
    public void printBitmap(Bitmap bitmap, PrinterListener listener) {
        // Replaces the stored listener, so the next cutPaper reports completion to this caller.
        onCompleteListener = listener;

        if (paxPrinter == null) {
            Timber.d("PRINTING HAVING TO GET A NEW PAX PRINTER IT WAS NULL");
            paxPrinter = getPrinter();
        }

        //scale to the recommended width of this device model
        Bitmap newResizedBitmap = null;
        // The width lookup is keyed on Build.MODEL. A model missing from the map keeps the
        // bitmap's own width. The height is kept, so the image is stretched horizontally only.
        Integer recommendWidth = POSLinkPrinter.RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL);
        newResizedBitmap = Bitmap.createScaledBitmap(bitmap, recommendWidth != null ? recommendWidth : bitmap.getWidth(), bitmap.getHeight(), true);

        // Cleared before printing, so a cutPaper made before the callback arrives, or after a
        // failed print, does not cut.
        isPrintFinished = false;

        paxPrinter.print(newResizedBitmap,
                new POSLinkPrinter.PrintListener() {
                    @Override
                    public void onSuccess() {
                        isPrintFinished = true;
                        if (listener != null)
                            listener.onSuccess("Pax bitmap print succeeded");
                    }

                    @Override
                    public void onError(ProcessResult result) {
                        // On failure isPrintFinished stays false and the error is reported with
                        // code -11006, the library's message and its code.
                        if (listener != null)
                            listener.onError(-11006, "Pax bitmap print failed because: " + result.getMessage() + "code: " + result.getCode());
                    }
                });
    }

    @Override
    public void printBitmapBarcode(Bitmap bitmap, PrinterListener listener) {

        if (paxPrinter == null) {
            Timber.d(">>>>>>>>>>>>>>>>>>>PRINTING HAVING TO GET A NEW PAX PRINTER IT WAS NULL");
            paxPrinter = getPrinter();
        }

        //barcode bitmaps are printed 500 px shorter than their source height
        Integer recommendWidth = POSLinkPrinter.RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL);
        // The height must exceed 500 or createScaledBitmap rejects the size; for example, a
        // 384x900 source on a model missing from the map prints at 384x400.
        Bitmap newResizedBitmap = Bitmap.createScaledBitmap(bitmap, recommendWidth != null ? recommendWidth : bitmap.getWidth(), bitmap.getHeight() - 500, true);

        // Unlike printBitmap, the stored listener is left as it is; only the listener passed in
        // hears the result.
        isPrintFinished = false;

        paxPrinter.print(newResizedBitmap,
                new POSLinkPrinter.PrintListener() {
                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            listener.onSuccess(">>>>>>>>>>>>>>>>>>>>>>>>>>Pax bitmap print succeeded");
                            Timber.d(">>>>>>>>>>>>>>PRINT BITMAP SUCCESS");
                        } else {
                            Timber.d(">>>>>>>>>>>>PRINTER LISTENER WAS NULL!!!!!");
                        }
                        isPrintFinished = true;
                        if (Build.MODEL.equalsIgnoreCase("E800"))
                            return;
                    }

                    @Override
                    public void onError(ProcessResult result) {
                        if (listener != null)
                            listener.onError(-11006, "Pax bitmap print failed because: " + result.getMessage() + "code: " + result.getCode());
                    }
                });
    }

    /**
     * Mode 0 issues cutPaper(0) and then cutPaper(1) twice, mode -1 issues -1, 0, 1 and 1, mode 1
     * issues 1 twice, and any other mode issues a single cutPaper(1).
     */
    public void setCutMode(int mode) {
        switch (mode) {
            case 0:
                paxPrinter.cutPaper(0);
                paxPrinter.cutPaper(1);
                break;
            case -1:
                paxPrinter.cutPaper(-1);
                paxPrinter.cutPaper(0);
                paxPrinter.cutPaper(1);
                break;
            case 1:
                paxPrinter.cutPaper(1);
                break;
        }
        paxPrinter.cutPaper(1);

    }

    @Override
    public void cutPaper(PrinterListener ongoingPrintCompleteListener) {
        System.out.println("123123123123123 cut called");
        // Cuts only after a finished bitmap or after disconnect has sent the pending text; while
        // text is still waiting, no cut is made.
        if (isPrintFinished && !isChit) {
            paxPrinter.cutPaper(1);
        }

        // Completion is reported whether or not a cut was made, to the listener saved by connect
        // or printBitmap rather than the one passed in.
        if (onCompleteListener != null) {
            Timber.e("LISTENERCHECK Pax cut: listener was not null, calling on complete");
            onCompleteListener.onReceiptPrintComplete("done");
        } else {
            Timber.e("LISTENERCHECK Pax cut: listener was NULL, calling on complete");
        }
    }
}
