/*
 * Drives a Citizen ESC/POS printer through the IPrinter interface. The object keeps a connection
 * flag plus the alignment, style and size codes that every text and bitmap call passes to the SDK.
 * setAlignment, setFontStyle and setFontSize only change that state, which also drives
 * getTextLength. connect opens a transaction that disconnect closes. The listener given to connect
 * or printBitmap is kept and receives onReceiptPrintComplete from cutPaper and from disconnect.
 * SDK status 0 means success, and other statuses are reported through the listener's onError.
 */
package com.rentevik.softpoint.printers.impl;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

import com.citizen.sdk.ESCPOSPrinter;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.printers.ConnectionType;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterAlignment;
import com.rentevik.softpoint.printers.PrinterListener;

import java.security.InvalidParameterException;

import timber.log.Timber;

public class CitizenPrinter implements IPrinter {

    /**
     * One SDK instance is used for the object's whole life, across every connect and disconnect.
     */
    private final ESCPOSPrinter printer = new ESCPOSPrinter();
    private final ConnectionType type;
    private final String address;
    /**
     * The port stays 0 unless the constructor received a string made only of digits.
     */
    private int port;
    private boolean connected;
    /**
     * The low bits select the font (0, 1 or 2). Bit 0x08 is bold, 0x10 is reverse and 0x80 is
     * underline.
     */
    private int style;
    /**
     * Bits 0-2 hold height minus one, and bits 4-6 hold width minus one.
     */
    private int size;
    /**
     * 0 is left, 1 is center and 2 is right, as set by setAlignment.
     */
    private int alignment;

    public CitizenPrinter(ConnectionType type, String address, String port) {
        this.type = type;
        this.address = address;
        // For example, "9100" becomes 9100, while "" or "91a0" leaves the port at 0.
        if (!TextUtils.isEmpty(port) && TextUtils.isDigitsOnly(port)) {
            this.port = Integer.parseInt(port);
        }
    }

    /**
     * Holds the most recent listener from connect or printBitmap. It is replaced even by null.
     */
    private PrinterListener onCompleteListener;

    @Override
    public boolean connect(PrinterListener listener) {
        onCompleteListener = listener;
        if (!connected) {
            int status;
            // Each connection type uses a different SDK connect overload. The network one also
            // passes the port, and the USB one first gives the SDK the application context.
            switch (type) {
                case BLUETOOTH:
                    status = printer.connect(1, address);
                    break;
                case NETWORK:
                    Timber.d("PRINTING CITIZEN GOING TO ATTEMPT CONNECTION ON WIFI : address: "+ address + " port: "+ port );
                    status = printer.connect(0, address, port);
                    break;
                case USB:
                    printer.setContext(SoftPointApplication.getStaticContext());
                    status = printer.connect(3, (UsbDevice) null);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + type);
            }
            // On success, the encoding is set, the raw command bytes are sent and a transaction is
            // opened with control 11. disconnect closes it with 12.
            if (status == 0) {
                connected = true;
                printer.setEncoding("UTF-8");
                printer.printData(new byte[]{0x1B, 0x1E});
                transactionPrint(11);
                if (listener != null)
                    listener.onSuccess("Citizen Printer successfully connected");
                return true;
            } else if (status == 1003) {
                return false;
            } else if (status == 1004) {
                if (listener != null)
                    listener.onError(-11002, "Citizen Printer not supported");
                return false;
            } else if (status == 1005) {
                if (listener != null)
                    listener.onError(-11003, "Citizen Failed to get printer status after connection");
                return false;
            } else if (status == 1006) {
                if (listener != null)
                    listener.onError(-11004, "Citizen The context specified is invalid");
                return false;
            }
        }
        // A fresh successful connection has already returned, so this success is reported only
        // when the printer was already connected.
        if (connected && listener != null)
            listener.onSuccess("Printer already connected");
        return connected;
    }

    @Override
    public boolean disconnect() {
        // Returns true and notifies the completion listener even when the printer was not
        // connected.
        if (connected) {
            transactionPrint(12);
            printer.disconnect();
            connected = false;
        }
        if(this.onCompleteListener != null){
            Timber.e("LISTENERCHECK CITIZEN: listener was not null, calling on complete");
            this.onCompleteListener.onReceiptPrintComplete("done");
        }else{
            Timber.e("LISTENERCHECK CITIZEN: listener was NULL, calling on complete");
        }
        return true;
    }

    @Override
    public void setAlignment(PrinterAlignment align) {
        // An alignment other than these three leaves the previous value in place.
        switch (align) {
            case LEFT:
                this.alignment = 0;
                break;
            case RIGHT:
                this.alignment = 2;
                break;
            case CENTER:
                this.alignment = 1;
                break;
        }
    }


    @Override
    public void setFontStyle(boolean reverse, boolean underline, boolean bold, int font, int color) {
        // Font 2, 3 and 4 all map to code 2. Any other font keeps the previous style, flags
        // included. The new flags are then ORed onto the result without clearing the old ones.
        switch (font) {
            case 0:
                style = 0;
                break;
            case 1:
                style = 1;
                break;
            case 2:
            case 3:
            case 4:
                style = 2;
                break;
        }

        // For example, font 1 with underline and bold gives 1 | 0x80 | 8 = 0x89.
        if (reverse)
            style |= 0x10;
        if (underline)
            style |= 0x80;
        if (bold)
            style |= 8;
    }

    @Override
    public void setFontSize(int width, int height) {
        // Both values must be between 0 and 8. Anything else throws before the size changes.
        if ((width < 0 || width > 8) || ((height < 0 || height > 8))) {
            throw new InvalidParameterException("Width or Height out of range");
        }

        // Height goes into the low bits
        switch (height) {
            // 0 falls through to 1, so both give the normal height.
            case 0:
                // Default option
            case 1:
                this.size = 0;
                break;
            case 2:
                this.size = 1;
                break;
            case 3:
                this.size = 2;
                break;
            case 4:
                this.size = 3;
                break;
            case 5:
                this.size = 4;
                break;
            case 6:
                this.size = 5;
                break;
            case 7:
                this.size = 6;
                break;
            case 8:
                this.size = 7;
                break;
        }

        // Width goes into bits 4-6
        switch (width) {
            // For example, width 3 and height 2 give 0x20 | 1 = 0x21.
            case 0:
                // Default option
            case 1:
                this.size |= 0;
                break;
            case 2:
                this.size |= 0x10;
                break;
            case 3:
                this.size |= 0x20;
                break;
            case 4:
                this.size |= 0x30;
                break;
            case 5:
                this.size |= 0x40;
                break;
            case 6:
                this.size |= 0x50;
                break;
            case 7:
                this.size |= 0x60;
                break;
            case 8:
                this.size |= 0x70;
                break;
        }
    }

    @Override
    public void printText(String str, PrinterListener listener) {
        if (connected) {
            // Uses whatever alignment, style and size the last setter calls left.
            int status = printer.printText(str, this.alignment, this.style, this.size);
            if (status == 0) {
                if (listener != null)
                    listener.onSuccess("");
            } else {
                if (listener != null)
                    listener.onError(-11006, "Failed to print text: " + status);
            }
        } else {
            if (listener != null)
                listener.onError(-11005, "Printer not connected");
        }
    }

    @Override
    public void printText(String str1, String str2, PrinterListener listener) {
        // Null or empty text is printed as an empty field.
        if (TextUtils.isEmpty(str1)) {
            str1 = "";
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }

        final int textLength = getTextLength();
        // Text longer than textLength - 4 is cut to textLength - 7 characters plus "...". At 48
        // columns, a 50-character string becomes 41 characters plus "...", which is 44.
        if (str1.length() > (textLength - 4)) {
            str1 = str1.substring(0, textLength - 7) + "...";
        }

        int status;

        // str1 is padded to the columns that str2 leaves free, and str2 fills a field of its own
        // length, so the two together span textLength columns. Only the second call's status
        // decides success.
        status = printer.printPaddingText(str1, this.style, this.size, textLength - str2.length(), 0);
        status = printer.printPaddingText(str2, this.style, this.size, str2.length(), 1);
        if (status == 0) {
            if (listener != null)
                listener.onSuccess("");
        } else {
            if (listener != null)
                listener.onError(-11006, "Failed to print text LR: " + status);
        }
    }


    @Override
    public int getTextLength() {
        // Starts from the column count of the font in the style's low bits: 48 for font 0 and 64
        // for fonts 1 and 2. It then divides by the width multiple held in size bits 4-6. For
        // example, style 1 with size 0x21 gives 64 / 3 = 21.
        int result = getACharLength();
        if ((this.style & 0) > 0) {
            result = getACharLength();
        } else if ((this.style & 1) > 0) {
            result = getBCharLength();
        } else if ((this.style & 2) > 0) {
            result = getCCharLength();
        }

        // Check for Font size
        if ((this.size & 0) > 0) {
            // do nothing
        } else if ((this.size & 0) > 0) {
            // do nothing
        } else if ((this.size & 0x70) == 0x10) {
            result = result / 2;
        } else if ((this.size & 0x70) == 0x20) {
            result = result / 3;
        } else if ((this.size & 0x70) == 0x30) {
            result = result / 4;
        } else if ((this.size & 0x70) == 0x40) {
            result = result / 5;
        } else if ((this.size & 0x70) == 0x50) {
            result = result / 6;
        } else if ((this.size & 0x70) == 0x60) {
            result = result / 7;
        } else if ((this.size & 0x70) == 0x70) {
            result = result / 8;
        }
        return result;
    }

    @Override
    public int getCCharLength() {
        return 64;
    }

    @Override
    public int getBCharLength() {
        return 64;
    }

    @Override
    public int getACharLength() {
        return 48;
    }


    @Override
    public void openCashdrawer(PrinterListener listener) {
        // Status 0 reports success, and any other status is reported as -11006.
        int status = printer.openDrawer(1, 1);
        if (status == 0) {
            if (listener != null)
                listener.onSuccess("");
        } else {
            if (listener != null)
                listener.onError(-11006, "Failed to open cash drawer: " + status);
        }
    }


    @Override
    public void printBitmap(Bitmap bmp, PrinterListener listener) {
        // This listener replaces the one stored by connect, so later cut and disconnect calls
        // notify it.
        onCompleteListener = listener;

        // The first comma-separated field is used as the page width. If it is 576, the bitmap is
        // scaled to 556 pixels wide, and its height grows by 200 pixels.
        final String[] pageModeSize = printer.getPageModeArea().split(",");

        final Bitmap scaled = Bitmap.createScaledBitmap(bmp, Integer.parseInt(pageModeSize[0]) - 20, bmp.getHeight() + 200, false);

        System.out.println(">>>>>>>>>>>>SCALED BITMAP SIZE " + scaled.getHeight() + " w " + scaled.getWidth());
        int status = printer.printBitmap(scaled, -11, this.alignment, 2);

        if (status == 0) {
            Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>print successful");
            if (listener != null)
                listener.onSuccess("success");
        } else if(status == 1204){
            Timber.d(">>>>>>>>>>>>>>>>>got a size error, creating array of bitmaps to try and print...");
            if (listener != null)
                listener.onError(-11006, "Failed to print bitmap: " + status);

        }
        else {
            if (listener != null) {
                System.out.println(">>>>>>>>>>>> just finished sending to printbitmap function failure " + status);
                listener.onError(-11006, "Failed to print bitmap: " + status);
            }
        }

    }



    @Override
    public void printBitmapBarcode(Bitmap bmp, PrinterListener listener) {
        printer.getPageModeArea();
        // Every barcode image is stretched to 550 by 275 pixels, whatever its original aspect
        // ratio.
        final Bitmap scaled = Bitmap.createScaledBitmap(bmp, 550, 275, false);
        int status = printer.printBitmap(scaled, -11, this.alignment, 34);

        if (status == 0) {
            if (listener != null)
                listener.onSuccess("");
        } else {
            if (listener != null) {
                listener.onError(-11006, "Failed to print bitmap: " + status);
            }
        }
    }

    @Override
    public void cutPaper(PrinterListener listener) {
        int status = printer.cutPaper(-4);

        if (status == 0) {
            if (listener != null)
                listener.onSuccess("");
        } else {
            if (listener != null) {
                listener.onError(-11006, "Failed to cut paper: " + status);
            }
        }
        // The completion listener is called after every cut, whether or not the cut succeeded.
        if(onCompleteListener != null){
            Timber.e("LISTENERCHECK CITIZEN cut: listener was not null, calling on complete");
            this.onCompleteListener.onReceiptPrintComplete("done");
        }else{
            Timber.e("LISTENERCHECK CITIZEN cut: listener was NULL, calling on complete");
        }
    }

    @Override
    public void transactionPrint(int control) {
        printer.transactionPrint(control);
    }
}
