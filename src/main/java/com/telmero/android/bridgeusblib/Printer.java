/*
 * Drives a receipt printer: each print, cut or setting call gets its byte sequence from
 * ESCPOSCommands and writes it through the USBPrinterSeiko singleton. init must run first, because
 * it sets up both the USB link with the status callback and the printer status reporting. Printer
 * is itself a lazily created singleton that also remembers the last barcode settings sent. Images
 * are prepared, checked and then sent in chunks, and sending stops at the first chunk whose write
 * fails.
 */
package com.telmero.android.bridgeusblib;

import static com.telmero.android.escposprinterlib.ESCPOSCommands.FULL_CUT;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.LINE_FEED;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.OPEN_CASH_DRAWER;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.PARTIAL_CUT;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getAlignment;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getBarcodeConfigCharacterPrintPosition;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getBarcodeConfigCharacterTypeface;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getBarcodeConfigHeight;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getBarcodeConfigHorizontalSize;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getPrintBarcodeData;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getPrintBarcodeQR;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getPrintTextData;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getTextPrintMode;
import static com.telmero.android.escposprinterlib.ESCPOSCommands.getTextPrintUnderline;

import android.content.Context;
import android.graphics.Bitmap;

import com.telmero.android.escposprinterlib.BarcodeConf.BARCODE_HEIGHT;
import com.telmero.android.escposprinterlib.BarcodeConf.BARCODE_HORIZONTAL_SIZE;
import com.telmero.android.escposprinterlib.BarcodeConf.BARCODE_TYPE;
import com.telmero.android.escposprinterlib.BarcodeConf.CHARACTER_PRINT_POSITION;
import com.telmero.android.escposprinterlib.BarcodeConf.CHARACTER_TYPEFACE;
import com.telmero.android.escposprinterlib.BarcodeConf.QR_MODE;
import com.telmero.android.escposprinterlib.IPrinter;
import com.telmero.android.escposprinterlib.PrintImageESCPOS;
import com.telmero.android.escposprinterlib.PrinterStatusReport;
import com.telmero.android.escposprinterlib.TextPrintConfig.ALIGNMENT;
import com.telmero.android.escposprinterlib.TextPrintConfig.BOLD;
import com.telmero.android.escposprinterlib.TextPrintConfig.CHARACTER_FONT;
import com.telmero.android.escposprinterlib.TextPrintConfig.HEIGHT;
import com.telmero.android.escposprinterlib.TextPrintConfig.UNDERLINE;
import com.telmero.android.escposprinterlib.TextPrintConfig.WIDTH;

public class Printer {

    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile Printer soleInstance;

    /**
     * Barcode defaults are held here and only replaced by setBarcodeConf; they are not sent to the
     * printer until setBarcodeConf runs.
     */
    private BARCODE_HEIGHT barcodeHeight = BARCODE_HEIGHT.MEDIUM;
    private BARCODE_HORIZONTAL_SIZE horizontalSize = BARCODE_HORIZONTAL_SIZE.WIDTH_0250_MM;
    private CHARACTER_PRINT_POSITION characterPrintPosition = CHARACTER_PRINT_POSITION.UNDER_BARCODE;
    private CHARACTER_TYPEFACE barcodeTypeface = CHARACTER_TYPEFACE.FONT_A_12X24;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static Printer getInstance() {
        if (soleInstance == null) {
            synchronized (Printer.class) {
                if (soleInstance == null) {
                    soleInstance = new Printer();
                }
            }
        }
        return soleInstance;
    }

    /**
     * Sets up the USB link with the connection callback first, then hands iPrinter to the status
     * report singleton.
     */
    public void init(Context context, IUSBPrinterSeiko iUSBPrinterSeiko, IPrinter iPrinter) {
        USBPrinterSeiko.getInstance().init(context, iUSBPrinterSeiko);
        PrinterStatusReport.getInstance().init(iPrinter);
    }

    /**
     * Only the USB link is shut down; the status report set up in init is left as it is.
     */
    public void terminate(Context context) {
        USBPrinterSeiko.getInstance().terminate(context);
    }

    public void retryToConnect(Context context) {
        USBPrinterSeiko.getInstance().retryToConnect(context);
    }

    public USB_CONNECTION_STATUS getConnectionStatus() {
        return USBPrinterSeiko.getInstance().getConnectionStatus();
    }

    /**
     * FULL_CUT and PARTIAL_CUT are fixed byte arrays sent unchanged.
     */
    public void fullCut() {
        sendData(FULL_CUT);
    }

    public void partialCut() {
        sendData(PARTIAL_CUT);
    }

    public void printText(String textData) {
        sendData(getPrintTextData(textData));
    }

    public void printBarcode(String barcodeData, BARCODE_TYPE barcodeType) {
        sendData(getPrintBarcodeData(barcodeData, barcodeType));
    }

    public void printBarcodeQR(String barcodeData, QR_MODE qrMode) {
        sendData(getPrintBarcodeQR(barcodeData, qrMode));
    }

    public void setAlignment(ALIGNMENT alignment) {
        sendData(getAlignment(alignment));
    }

    /**
     * The mode is sent at once, so on an ESC/POS printer it applies to text sent after this call
     * rather than to text already sent.
     */
    public void setTextPrintConfig(CHARACTER_FONT characterFont, BOLD bold, HEIGHT height, WIDTH width) {
        sendData(getTextPrintMode(characterFont, bold, height, width));
    }

    public void setTextPrintUnderline(UNDERLINE underline) {
        sendData(getTextPrintUnderline(underline));
    }

    /**
     * The fields are written through soleInstance, not this, which is the same object whenever
     * Printer was obtained through getInstance. Four separate commands then follow in a fixed
     * order: height, horizontal size, text position, typeface. Each write's result is ignored, so
     * a failed write does not stop the ones after it.
     */
    public void setBarcodeConf(BARCODE_HEIGHT barcodeHeight, BARCODE_HORIZONTAL_SIZE barcodeHorizontalSize,
                               CHARACTER_PRINT_POSITION characterPrintPosition, CHARACTER_TYPEFACE barcodeTypeface) {

        Printer.soleInstance.barcodeHeight = barcodeHeight;
        Printer.soleInstance.horizontalSize = barcodeHorizontalSize;
        Printer.soleInstance.characterPrintPosition = characterPrintPosition;
        Printer.soleInstance.barcodeTypeface = barcodeTypeface;

        sendData(getBarcodeConfigHeight(Printer.soleInstance.barcodeHeight));
        sendData(getBarcodeConfigHorizontalSize(Printer.soleInstance.horizontalSize));
        sendData(getBarcodeConfigCharacterPrintPosition(Printer.soleInstance.characterPrintPosition));
        sendData(getBarcodeConfigCharacterTypeface(Printer.soleInstance.barcodeTypeface));
    }

    public void lineFeed() {
        sendData(LINE_FEED);
    }

    public void openCashDrawer() {
        sendData(OPEN_CASH_DRAWER);
    }

    //Send raw data to the printer.
    public void sendData(byte[] data) {
        USBPrinterSeiko.getInstance().writeData(data);
    }

    /**
     * preparedOption is passed straight to prepareImage. If checkPreparedImage rejects the result,
     * the method returns without sending anything and without telling the caller.
     */
    public void printImage(Bitmap bitmap, boolean preparedOption) {
        Bitmap preparedBitmap = PrintImageESCPOS.prepareImage(bitmap, preparedOption);
        boolean validBitmap = PrintImageESCPOS.checkPreparedImage(preparedBitmap);
        if (!validBitmap)
        {
            return;
        }

        int imageHeight = preparedBitmap.getHeight();
        // The number of chunks depends only on the prepared image's height; each chunk is then
        // encoded separately by getChunkEscPosData.
        int chunkCount = PrintImageESCPOS.getChunkCount(imageHeight);

        for (int chunkIndex = 0; chunkIndex < chunkCount; chunkIndex++)
        {
            byte[] rawData = PrintImageESCPOS.getChunkEscPosData(preparedBitmap, chunkIndex);
            // A failed write ends the loop, so the remaining chunks are not sent and the image is
            // left partly printed.
            if (!USBPrinterSeiko.getInstance().writeData(rawData))
            {
                break;
            }
        }
    }
}
