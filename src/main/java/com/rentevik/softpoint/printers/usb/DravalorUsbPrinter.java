/*
 * Drives a USB receipt printer through the library's ESC/POS printer object and reports outcomes
 * to an optional listener. Connection is tracked only by a local flag: connect and disconnect flip
 * it, always return true and make no device call. setAlignment stores a numeric code that later
 * print calls pass to the library with the stored style and size. Text printing checks the flag,
 * while bitmap printing and paper cutting call the library whatever its value.
 */
package com.rentevik.softpoint.printers.usb;

import android.graphics.Bitmap;

import com.dravalor.jpos.printer.ESCPOSPrinter;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterAlignment;
import com.rentevik.softpoint.printers.PrinterListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class DravalorUsbPrinter implements IPrinter {
    /**
     * Each instance creates its own library printer object, which every print and cut call then
     * uses.
     */
    private ESCPOSPrinter printer = new ESCPOSPrinter();
    private boolean connected;
    private int alignment;
    private int size;
    private int style;

    public DravalorUsbPrinter() {
    }

    @Override
    public boolean connect(PrinterListener listener) {
        if (!connected) {
            connected = true;
        }
        return true;
    }

    @Override
    public boolean disconnect() {
        if (connected) {
            connected = false;
        }
        return true;
    }

    @Override
    public int getTextLength() {
        return 0;
    }

    @Override
    public int getACharLength() {
        return 0;
    }

    @Override
    public int getBCharLength() {
        return 0;
    }

    @Override
    public int getCCharLength() {
        return 0;
    }

    @Override
    public void setAlignment(PrinterAlignment alignment) {
        // Switching on a null alignment throws a NullPointerException; LEFT becomes 0, CENTER 1
        // and RIGHT 2, and the next print call uses the stored value.
        switch (alignment) {
            case LEFT:
                this.alignment = 0;
                break;
            case CENTER:
                this.alignment = 1;
                break;
            case RIGHT:
                this.alignment = 2;
                break;
        }
    }

    @Override
    public void transactionPrint(int size) {

    }

    @Override
    public void setFontSize(int width, int height) {

    }

    @Override
    public void setFontStyle(boolean reverse, boolean underline, boolean bold, int font, int lineHeight) {

    }

    @Override
    public void printText(String data, PrinterListener listener) {
        // When disconnected the listener gets code -11005 and nothing is sent; if the library
        // throws UnsupportedEncodingException the trace is printed and neither callback fires.
        if (connected) {
            try {
                printer.printText(data, alignment, style, size);
                if (listener != null) {
                    listener.onSuccess("");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            if (listener != null) {
                listener.onError(-11005, "Printer not connected");
            }
        }
    }

    @Override
    public void printBitmap(Bitmap bmp, PrinterListener listener) {
        // Starts at zero; an IOException sets the error result so the listener gets onError.
        int result = 0;

        try {
            result = printer.printBitmap(bmp, alignment, size);
        } catch (IOException e) {
            e.printStackTrace();
            result = -11006;
        }

        // Only the value -11006 counts as failure, so any other value the library returns is
        // reported as success; after an IOException the error message reads "Failed to print
        // bitmap: -11006".
        if(result != -11006) {
            if (listener != null) {
                listener.onSuccess("");
            }
        } else {
            if (listener != null) {
                listener.onError(-11006, "Failed to print bitmap: " + result);
            }
        }
    }

    @Override
    public void printBitmapBarcode(Bitmap bmp, PrinterListener listener) {
        // Takes the same path as printBitmap with the same library call, so a barcode image prints
        // like any other bitmap and failures use the same code and message.
        int result = 0;

        try {
            result = printer.printBitmap(bmp, alignment, size);
        } catch (IOException e) {
            e.printStackTrace();
            result = -11006;
        }

        if(result != -11006) {
            if (listener != null) {
                listener.onSuccess("");
            }
        } else {
            if (listener != null) {
                listener.onError(-11006, "Failed to print bitmap: " + result);
            }
        }
    }

    @Override
    public void openCashdrawer(PrinterListener listener) {

    }

    @Override
    public void cutPaper(PrinterListener listener) {
        try {
            // Any exception from the cut, not only an I/O error, lands in the catch and reaches
            // the listener as code -11006.
            printer.cutPaper(true);

            if (listener != null) {
                listener.onSuccess("");
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(-11006, "Failed to print bitmap");
            }
            e.getStackTrace();
        }
    }

}
