/*
 * Drives the ESC/POS customer display over the USB link held by the USBMicrochipCDC singleton.
 * Most methods ask the CustomerDisplay helper to build a command in USB mode. The helper is given
 * iDisplayInternal in init, and its onReadyToSend forwards the bytes to sendData, which writes
 * them to the link. init must therefore come before any display command. The singleton also tracks
 * the current foreground colour, so that appendVoidItem can switch to VOID_COLOR and then restore
 * it.
 */
package com.telmero.android.bridgeusblib;

import android.content.Context;

import com.telmero.android.escposdisplaylib.CustomerDisplay;
import com.telmero.android.escposdisplaylib.CustomerDisplay.IDisplayInternal;
import com.telmero.android.escposdisplaylib.DisplayConstants.CHARS_PER_LINE;
import com.telmero.android.escposdisplaylib.DisplayConstants.COLOR;
import com.telmero.android.escposdisplaylib.DisplayConstants.FONT_SIZE;
import com.telmero.android.escposdisplaylib.DisplayConstants.NUMBER_OF_LINES;

public class SecondDisplay {

    private static volatile SecondDisplay soleInstance;

    // Foreground color restored after a void item has been shown.
    private COLOR foregroundColor = COLOR.COLOR5;
    /**
     * Foreground colour used only while a voided line is written.
     */
    static final COLOR VOID_COLOR = COLOR.COLOR1;

    /**
     * Double-checked locking, as in Printer: the outer check avoids the lock once created, and the
     * inner check prevents two instances when threads race.
     */
    public static SecondDisplay getInstance() {
        if (soleInstance == null) {
            synchronized (SecondDisplay.class) {
                if (soleInstance == null) {
                    soleInstance = new SecondDisplay();
                }
            }
        }
        return soleInstance;
    }

    /**
     * Opens the link with the status and data callback first, then registers iDisplayInternal as
     * the route by which CustomerDisplay output reaches sendData.
     */
    public void init(Context context, IUSBSecondDisplay iUSBSecondDisplay) {
        USBMicrochipCDC.getInstance().init(context, iUSBSecondDisplay);
        CustomerDisplay.getInstance().initUSB(iDisplayInternal);
    }

    /**
     * Only the USB link is closed; the callback registered with CustomerDisplay in init stays in
     * place.
     */
    public void terminate(Context context) {
        USBMicrochipCDC.getInstance().terminate(context);
    }

    public void retryToConnect(Context context) {
        USBMicrochipCDC.getInstance().retryToConnect(context);
    }

    public USB_CONNECTION_STATUS getConnectionStatus() {
        return USBMicrochipCDC.getInstance().getConnectionStatus();
    }

    //Send data to Customer Display, (raw data)
    public void sendData(byte[] data) {
        // The result of writeData is not checked, so a failed write is silent here.
        USBMicrochipCDC.getInstance().writeData(data);
    }

    public void initClearCursorHomeVerticalScroll() {
        CustomerDisplay.getInstance().initClearCursorHomeVerticalScroll(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void appendTextLine(String value, String unit) {
        CustomerDisplay.getInstance().appendTextLine(CustomerDisplay.CONNECTION_MODE.USB, value, unit);
    }

    /**
     * Fixed layout of 12 lines of 30 characters at font size 24; use the three-argument overload
     * for other layouts.
     */
    public void setDisplayFormat() {
        CustomerDisplay.getInstance().setDisplayFormat(CustomerDisplay.CONNECTION_MODE.USB,
                NUMBER_OF_LINES.TWELVE,
                CHARS_PER_LINE.THIRTY,
                FONT_SIZE.SIZE_24
        );
    }

    /**
     * Sends three commands in order: set VOID_COLOR, write the line, restore the tracked colour.
     * The colour restored is the last one given to setStyle or setForegroundColor, or COLOR5 if
     * neither has been called. CustomerDisplay is called directly, not this class's
     * setForegroundColor, so the tracked colour is never overwritten with VOID_COLOR.
     */
    public void appendVoidItem(String value, String unit) {
        CustomerDisplay.getInstance().setForegroundColor(CustomerDisplay.CONNECTION_MODE.USB, VOID_COLOR);
        CustomerDisplay.getInstance().appendTextLine(CustomerDisplay.CONNECTION_MODE.USB, value, unit);
        CustomerDisplay.getInstance().setForegroundColor(CustomerDisplay.CONNECTION_MODE.USB, soleInstance.foregroundColor);
    }

    public void moveCursorUp() {
        CustomerDisplay.getInstance().moveCursorUp(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void moveCursorDown() {
        CustomerDisplay.getInstance().moveCursorDown(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void moveCursorLeft() {
        CustomerDisplay.getInstance().moveCursorLeft(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void moveCursorRight() {
        CustomerDisplay.getInstance().moveCursorRight(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void moveCursorHome() {
        CustomerDisplay.getInstance().moveCursorHome(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void moveCursorBottom() {
        CustomerDisplay.getInstance().moveCursorBottom(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void moveCursorLeftEnd() {
        CustomerDisplay.getInstance().moveCursorLeftEnd(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void moveCursorRightEnd() {
        CustomerDisplay.getInstance().moveCursorRightEnd(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void initializeDisplay() {
        CustomerDisplay.getInstance().initializeDisplay(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void clearDisplayScreen() {
        CustomerDisplay.getInstance().clearDisplayScreen(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void resetDisplay() {
        CustomerDisplay.getInstance().resetDisplay(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void displayDemoMessage() {
        CustomerDisplay.getInstance().displayDemoMessage(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void enterUSBMode() {
        CustomerDisplay.getInstance().enterUSBMode(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void exitUSBMode() {
        CustomerDisplay.getInstance().exitUSBMode(CustomerDisplay.CONNECTION_MODE.USB);
    }

    /**
     * timeInterval is passed through unchanged, with no range check here; its unit is defined by
     * CustomerDisplay.
     */
    public void setWaitTimeForStartingPicturePlayback(int timeInterval) {
        CustomerDisplay.getInstance().setWaitTimeForStartingPicturePlayback(
                CustomerDisplay.CONNECTION_MODE.USB,
                timeInterval);
    }

    public void setIntervalTimeForNextPicture(int timeInterval) {
        CustomerDisplay.getInstance().setIntervalTimeForNextPicture(
                CustomerDisplay.CONNECTION_MODE.USB,
                timeInterval);
    }

    public void startPicturePlayback() {
        CustomerDisplay.getInstance().startPicturePlayback(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void stopPicturePlayback() {
        CustomerDisplay.getInstance().stopPicturePlayback(CustomerDisplay.CONNECTION_MODE.USB);
    }

    public void setDisplayFormat(
            NUMBER_OF_LINES numberOfLines,
            CHARS_PER_LINE charsPerLine,
            FONT_SIZE fontSize) {
        CustomerDisplay.getInstance().setDisplayFormat(CustomerDisplay.CONNECTION_MODE.USB,
                numberOfLines,
                charsPerLine,
                fontSize
        );
    }

    /**
     * Records the foreground colour for later void-item restoration; the background colour and
     * font size are not stored.
     */
    public void setStyle(FONT_SIZE fontSize, COLOR foregroundColor, COLOR backgroundColor) {
        soleInstance.foregroundColor = foregroundColor;
        CustomerDisplay.getInstance().setStyle(CustomerDisplay.CONNECTION_MODE.USB,
                fontSize,
                foregroundColor,
                backgroundColor
        );
    }

    /**
     * Updates the tracked colour as well as the display, so appendVoidItem restores this colour
     * afterwards.
     */
    public void setForegroundColor(COLOR color) {
        soleInstance.foregroundColor = color;
        CustomerDisplay.getInstance().setForegroundColor(CustomerDisplay.CONNECTION_MODE.USB, color);
    }

    /**
     * Anonymous callback bound to this instance; every byte array CustomerDisplay finishes is sent
     * through sendData.
     */
    private IDisplayInternal iDisplayInternal = new IDisplayInternal() {
        @Override
        public void onReadyToSend(byte[] data) {
            sendData(data);
        }
    };
}
