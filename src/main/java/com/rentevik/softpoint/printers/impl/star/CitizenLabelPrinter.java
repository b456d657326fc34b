/*
 * Implements the printer interface for a label printer reached by network, USB or Bluetooth,
 * keeping the connection type, address and port given at construction. No operation here reaches a
 * device: connect returns false for every connection type, disconnect returns false, the four
 * length getters return zero, and the formatting, printing, drawer and cut calls return without
 * using their arguments or calling any listener.
 */
package com.rentevik.softpoint.printers.impl.star;

import android.graphics.Bitmap;

import com.rentevik.softpoint.printers.ConnectionType;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterAlignment;
import com.rentevik.softpoint.printers.PrinterListener;

public class CitizenLabelPrinter implements IPrinter {
    private int alignment;
    private boolean connected;
    private int size;
    private int style;

    private final ConnectionType type;
    private final String address;
    private int port;

    /**
     * Type and address are final for the life of the instance, while port is held in a non-final
     * field.
     */
    public CitizenLabelPrinter(ConnectionType type, String address, int port) {
        this.type = type;
        this.address = address;
        this.port = port;
    }

    @Override
    public boolean connect(PrinterListener listener) {
        // A null type makes this switch throw a NullPointerException before any case is tested;
        // every listed case and the fall-through return false, so callers always see a failed
        // connect.
        switch (type) {
            case NETWORK:
                return false;
            case USB:
                return false;
            case BLUETOOTH:
                return false;
        }
        return false;
    }

    @Override
    public boolean disconnect() {
        return false;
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

    }

    @Override
    public void transactionPrint(int size) {

    }

    @Override
    public void setFontSize(int width, int height) {

    }

    @Override
    public void setFontStyle(boolean strongEmphasis, boolean fontA, boolean underline, int font, int line) {

    }

    @Override
    public void printText(String data, PrinterListener listener) {

    }

    @Override
    public void printBitmap(Bitmap bmp, PrinterListener listener) {

    }

    @Override
    public void printBitmapBarcode(Bitmap bmp, PrinterListener listener) {

    }

    @Override
    public void openCashdrawer(PrinterListener listener) {

    }

    @Override
    public void cutPaper(PrinterListener listener) {

    }

    /**
     * Declared without an override annotation, so callers can reach it only through this concrete
     * class type.
     */
    public void printBarcodeFromNumber(String typeText, String barcodeStr, String barcodeStrText) {
        // do nothing
    }
}
