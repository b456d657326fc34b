/*
 * Drives an Epson receipt printer through the ePOS2 Printer object. The constructor maps a series
 * code string to an SDK series constant. connect opens a USB, TCP or Bluetooth link and begins a
 * transaction, and the formatting and printing methods only add commands to the printer's buffer.
 * Nothing is transmitted until disconnect ends the transaction, sends the buffered data and closes
 * the link. connect takes the write lock and disconnect releases it, so with
 * ReentrantReadWriteLock the two must run on the same thread. The font and width set here are
 * remembered so getTextLength can work out how many characters fit on a line.
 */
package com.rentevik.softpoint.printers.impl;

import android.graphics.Bitmap;
import android.util.Log;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.printers.ConnectionType;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterAlignment;
import com.rentevik.softpoint.printers.PrinterListener;

import java.security.InvalidParameterException;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import timber.log.Timber;

/**
 * Registers itself as the SDK receive listener while connected, so status callbacks arrive in
 * onPtrReceive.
 */
public class EpsonPrinter implements IPrinter, ReceiveListener {
    private final ConnectionType type;
    private final String address;
    private boolean connected;
    /**
     * font and width hold the last values passed to setFontStyle and setFontSize and feed
     * getTextLength. Both start at 0, which getTextLength treats as font A with no width scaling.
     */
    private int font, width, alignment;
    private Printer printer;
    /**
     * Raw series code from the constructor; the code EPU220 switches the line-length getters to
     * their narrower values.
     */
    private String printer_model = null;
    /**
     * Set by connect and printBitmap; cutPaper reports receipt completion to whichever listener
     * was stored last.
     */
    private PrinterListener onCompleteListener;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public EpsonPrinter(ConnectionType type, String seriese, String address) {
        int series;

        // Codes not listed here fall back to the TM_T88 series, the same as EPT88.
        switch (seriese){
            case "EPM10":
                series = Printer.TM_M10;
                break;
            case "EPM30":
                series = Printer.TM_M30;
                break;
            case "EPP20":
                series = Printer.TM_P20;
                break;
            case "EPP60":
                series = Printer.TM_P60;
                break;
            case "EPP60II":
                series = Printer.TM_P60II;
                break;
            case "EPT20":
                series = Printer.TM_T20;
                break;
            case "EPT60":
                series = Printer.TM_T60;
                break;
            case "EPT70":
                series = Printer.TM_T70;
                break;
            case "EPT81":
                series = Printer.TM_T81;
                break;
            case "EPT82":
                series = Printer.TM_T82;
                break;
            case "EPT83":
                series = Printer.TM_T83;
                break;
            case "EPT90":
                series = Printer.TM_T90;
                break;
            case "EPT90KP":
                series = Printer.TM_T90KP;
                break;
            case "EPU220":
                series = Printer.TM_U220;
                break;
            case "EPL90":
                series = Printer.TM_L90;
                break;
            case "EPH6000":
                series = Printer.TM_H6000;
                break;
            case "EPT83III":
                series = Printer.TM_T83III;
                break;
            case "EPT100":
                series = Printer.TM_T100;
                break;
            case "EPT88":
            default:
                series = Printer.TM_T88;
                break;
        }

        // If the SDK refuses to create the printer, the failure is only logged and printer stays
        // null; type, address and model are still stored.
        try {
            Timber.d("EPSON PRINT SERIES IS " + series);
            printer = new Printer(series, Printer.MODEL_ANK, SoftPointApplication.getStaticContext());
        } catch (Epos2Exception e) {
            Timber.d("ERROR CREATING EPSON PRINTER: " + e.getMessage());
        }
        this.type = type;
        this.address = address;
        printer_model = seriese;
    }

    @Override
    public boolean connect(PrinterListener listener) {
        onCompleteListener = listener;
        // The write lock is taken before the connected check and is not released in this method;
        // disconnect unlocks it after the job is sent.
        lock.writeLock().lock();

        if (!connected) {
            try {
                printer.setReceiveEventListener(this);
                // USB uses the bare prefix with no address, while network and Bluetooth targets
                // are built as TCP:<address> or BT:<address>.
                switch (type) {
                    case USB:
                        printer.connect("USB:", Printer.PARAM_DEFAULT);
                        break;
                    case NETWORK:
                        Log.d("EPSONPRINT", "SETTING ADDRESS TO " + address);
                        printer.connect("TCP:" + address, Printer.PARAM_DEFAULT);
                        break;
                    case BLUETOOTH:
                        printer.connect("BT:" + address, Printer.PARAM_DEFAULT);
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + type);
                }
                Log.d("EPSONPRINT", "CONNECTION IS TRUE");
                connected = true;
                // Every command queued after this point is held until disconnect calls
                // endTransaction and sendData.
                printer.beginTransaction();
                if (listener != null) {
                    listener.onSuccess("Printer successfully connected");
                }

                return true;
            } catch (Epos2Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    // On an SDK error the listener gets code -11002 with the SDK error status, and
                    // connected stays false.
                    listener.onError(-11002, "Printer (" + address + ") not supported or incorrect configuration: " + e.getErrorStatus());
                }

                return false;
            }
        }

        // Reached only when a link is already open; it reports success again and returns true.
        if (listener != null) {
            listener.onSuccess("Printer already connected");
        }

        return connected;
    }

    /**
     * Flushes the queued job and closes the link. It returns false if the job could not be sent,
     * and always releases the write lock, even when no session was open.
     */
    @Override
    public boolean disconnect() {
        boolean sent = true;
        try {

            if(connected) {
                Log.d("EPSONPRINT", "CONNECTION IS TRUE IN DISCONNECT");
                printer.endTransaction();
                Log.d("EPSONPRINT", "ENDED TRANSACTION");
                // sendData pushes the whole buffered job. An exception here or in endTransaction
                // jumps to the outer catch, which marks the job unsent.
                printer.sendData(Printer.PARAM_DEFAULT);
                Log.d("EPSONPRINT", "SENT DATA");

                // Retry the disconnect up to 30 times, one second apart
                for (int i = 0; i < 30; i++) {
                    // A successful disconnect reaches the break after the finally block, and a
                    // failed one sleeps a second and loops. The finally block clears the buffer,
                    // drops the listener and marks the link closed on every attempt.
                    try {
                        printer.disconnect();
                        Log.d("EPSONPRINT", "DISCONNECT FROM LOOP");
                    } catch (Exception e) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        continue;
                    } finally {
                        printer.clearCommandBuffer();
                        printer.setReceiveEventListener(null);
                        connected = false;
                    }
                    break;
                }
            }
        } catch(Epos2Exception e){
            // Logs the status, reports false, then tries one plain disconnect and resets the same
            // state the loop resets.
            Timber.w(e,"Printer EPSON exception %s", e.getErrorStatus());
            sent = false;
            try {
                printer.disconnect();
            } catch (Epos2Exception e1) {
                Timber.w(e1, "Printer EPSON disconnect exception %s", e1.getErrorStatus());
            }
            printer.clearCommandBuffer();
            printer.setReceiveEventListener(null);
            connected = false;
        }


        lock.writeLock().unlock();

        return sent;
    }

    /**
     * Does nothing here, because connect opens the transaction and disconnect closes it.
     */
    @Override
    public void transactionPrint(int control) {

    }

    @Override
    public void setAlignment(PrinterAlignment alignment) {
        try {
            // Alignment is queued as a command and applies to text added after it. SDK errors are
            // ignored.
            switch (alignment) {
                case LEFT:
                    printer.addTextAlign(Printer.ALIGN_LEFT);
                    break;
                case RIGHT:
                    printer.addTextAlign(Printer.ALIGN_RIGHT);
                    break;
                case CENTER:
                    printer.addTextAlign(Printer.ALIGN_CENTER);
                    break;
            }
        } catch (Epos2Exception e) {
        }
    }

    @Override
    public void setFontStyle(boolean reverse, boolean underline, boolean bold, int font, int color) {
        try {
            Timber.d("FONT BEING PASSED AS " + font);
            Timber.d("EPSONDEBUG: font " + font + " underline: " + underline + "color: " + color);
            // The font index is stored before the SDK call, so getTextLength follows it even if
            // addTextFont throws. A color of 1 selects the second ink color and any other value
            // selects the first.
            this.font = font;
            printer.addTextFont(font);
            printer.addTextStyle(reverse ? 1 : 0, underline ? 1 : 0, bold ? Printer.TRUE : Printer.FALSE, color == 1 ? Printer.COLOR_2 : Printer.COLOR_1);
        } catch (Epos2Exception e) {
        }
    }

    @Override
    public void setFontSize(int width, int height) {
        // Sizes run from 0 to 8, and 0 is raised to 1. For example, setFontSize(0, 2) queues width
        // 1 and height 2, and getTextLength then sees width 1.
        if (width < 0 || width > 8 || height < 0 || height > 8) {
            throw new InvalidParameterException("Width or Height out of range");
        } else {
            if (width == 0) {
                width = 1;
            }
            if (height == 0) {
                height = 1;
            }

            // Width is stored before the SDK call, so getTextLength uses it even if addTextSize
            // fails.
            this.width = width;
            try {
                if(printer_model != null && printer_model.equalsIgnoreCase("EPU220") && (height > 1) && (width > 1)){
                    Timber.d("EPSONDEBUG: caught epson and adjusted that width with height " + height + " and width " + width);
                    printer.addTextSize(width, height);
                } else {
                    printer.addTextSize(width, height);
                }


            } catch (Epos2Exception e) {
            }
        }
    }

    @Override
    public void printText(String text, PrinterListener listener) {
        try {
            Timber.d("Printer adding text : " + text);
            printer.addText(text);
            if (listener != null)
                listener.onSuccess("Success");
        } catch (Epos2Exception e) {
            if (listener != null)
                listener.onError(-11006, "Failed to print text LR: " + e.getMessage());
        }
    }

    /**
     * Per-font line lengths are 35, 42 and 24 for EPU220, and 44, 56 and 48 for every other model.
     */
    @Override
    public int getACharLength() {
        if(printer_model != null && printer_model.equalsIgnoreCase("EPU220")){
            return 35;
        }
        return 44;
    }

    @Override
    public int getBCharLength() {
        if(printer_model != null && printer_model.equalsIgnoreCase("EPU220")){
            return 42;
        }
        return 56;
    }

    @Override
    public int getCCharLength() {
        if(printer_model != null && printer_model.equalsIgnoreCase("EPU220")){
            return 24;
        }
        return 48;
    }

    @Override
    public int getTextLength() {
        int totalLength = 0;
        Timber.d("EPSONDEBUG: caught get length called");
        // Starts from the font A length, so a font value outside 0 to 2 is treated as font A.
        totalLength = getACharLength();
        if(font == 0){
            Timber.d("EPSONDEBUG: caught get length called a");
            totalLength = getACharLength();
        } else if(font == 1){
            Timber.d("EPSONDEBUG: caught get length called b");
            totalLength = getBCharLength();
        } else if(font == 2){
            Timber.d("EPSONDEBUG: caught get length called c");
            totalLength = getCCharLength();
        }
        Timber.d("EPSONDEBUG: caught total length: " + totalLength);
        // Divides by the width multiplier with integer division. Font B at width 3 gives 56 / 3 =
        // 18 columns, and font C on an EPU220 at width 5 gives 24 / 5 = 4. Width 0 is possible
        // only before setFontSize is called, and it leaves the length unscaled.
        if(width == 1){
            Timber.d("EPSONDEBUG: caught total length: 1 " + totalLength);
        } else if(width == 2){
            totalLength = totalLength/2;
            Timber.d("EPSONDEBUG: caught total length: 2 " + totalLength);
        } else if(width == 3){
            totalLength = totalLength/3;
            Timber.d("EPSONDEBUG: caught total length: 3 " + totalLength);
        } else if(width == 4){
            totalLength = totalLength/4;
            Timber.d("EPSONDEBUG: caught total length: 4 " + totalLength);
        } else if(width == 5){
            totalLength = totalLength/5;
            Timber.d("EPSONDEBUG: caught total length: 5 " + totalLength);
        } else if(width == 6){
            totalLength = totalLength/6;
            Timber.d("EPSONDEBUG: caught total length: 6 " + totalLength);
        } else if(width == 7){
            totalLength = totalLength/7;
            Timber.d("EPSONDEBUG: caught total length: 7 " + totalLength);
        } else if(width == 8){
            totalLength = totalLength/8;
            Timber.d("EPSONDEBUG: caught total length: 8 " + totalLength);
        }

        return totalLength;
    }

    @Override
    public void openCashdrawer(PrinterListener listener) {
        try {
            // Queues a drawer pulse with the SDK's default connector and timing; like the other
            // commands, it is sent only at disconnect. Success is not reported to the listener.
            printer.addPulse(Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT);
        } catch (Epos2Exception e) {
            if (listener != null)
                listener.onError(-11006, "Failed to print text LR: " + e.getMessage());
        }
    }

    @Override
    public void printBitmap(Bitmap bitmap, PrinterListener listener) {
        // Replaces the stored completion listener, so the later cutPaper notifies this caller.
        onCompleteListener = listener;
        try {
            // Adds the whole bitmap from origin 0,0 at its own size, with the remaining rendering
            // options left at SDK defaults.
            printer.addImage(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT);
        } catch (Epos2Exception e) {
            System.out.println(">>>>>>>>>>>>>>EPOS EXCEPTION IS: " + e.getLocalizedMessage());
            if (listener!=null)
                listener.onError(-11006, "Failed to print text LR: " + e.getMessage());
        }finally {
            if (listener != null)
                listener.onSuccess("successful print");
        }
    }

    @Override
    public void printBitmapBarcode(Bitmap bitmap, PrinterListener listener) {
        // Uses the same image command as printBitmap, but leaves the stored completion listener
        // unchanged and reports nothing on success.
        try {
            printer.addImage(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT);
        } catch (Epos2Exception e) {
            if (listener != null)
                listener.onError(-11006, "Failed to print text LR: " + e.getMessage());
        }
    }

    @Override
    public void cutPaper(PrinterListener listener) {
        try {
            // Queues a cut. Then, whether or not the cut failed, it tells the listener stored by
            // connect or printBitmap that the receipt is done; the listener passed here is used
            // only for the error.
            printer.addCut(Printer.PARAM_DEFAULT);
        } catch (Epos2Exception e) {
            if (listener != null)
                listener.onError(-11006, "Failed to print text LR: " + e.getMessage());
        }

        if(onCompleteListener != null){
            Timber.e("LISTENERCHECK Epson cut: listener was not null, calling on complete");
            onCompleteListener.onReceiptPrintComplete("done");
        } else {
            Timber.e("LISTENERCHECK Epson cut: listener was NULL, calling on complete");
        }

    }

    @Override
    public void onPtrReceive(Printer printer, int i, PrinterStatusInfo printerStatusInfo, String s) {
        // Only logs the status and text the SDK reports back.
        Timber.i("Received something printer related %s %s", printerStatusInfo.toString(), s);
        Timber.i("Received something printer related %s %s", printerStatusInfo.getErrorStatus(), s);

    }

    /**
     * Returns the constructor's series code, or an empty string in place of null.
     */
    public String getPrinter_model() {
        if(printer_model != null) {
            return printer_model;
        } else {
            return "";
        }
    }
}
