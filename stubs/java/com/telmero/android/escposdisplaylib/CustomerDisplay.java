package com.telmero.android.escposdisplaylib;

import com.rentevik.stubs.DeviceLog;

/**
 * Stand-in for the ESC/POS display library's CustomerDisplay (vendor library, not on any registry):
 * the customer display keeps the lines shown in DeviceLog under "display" ("[clear]" when
 * cleared); cursor, format, colour and picture settings change nothing.
 */
public class CustomerDisplay {

    public enum CONNECTION_MODE { USB }

    /** Receives the bytes to send to the display; the stand-in sends none. */
    public interface IDisplayInternal {
        void onReadyToSend(byte[] data);
    }

    private static final CustomerDisplay instance = new CustomerDisplay();

    public static CustomerDisplay getInstance() {
        return instance;
    }

    public void initUSB(IDisplayInternal display) { }
    public void appendTextLine(CONNECTION_MODE mode, String value, String unit) { DeviceLog.add("display", value + " " + unit); }
    public void clearDisplayScreen(CONNECTION_MODE mode) { DeviceLog.add("display", "[clear]"); }
    public void initClearCursorHomeVerticalScroll(CONNECTION_MODE mode) { DeviceLog.add("display", "[clear]"); }
    public void initializeDisplay(CONNECTION_MODE mode) { }
    public void resetDisplay(CONNECTION_MODE mode) { }
    public void displayDemoMessage(CONNECTION_MODE mode) { }
    public void enterUSBMode(CONNECTION_MODE mode) { }
    public void exitUSBMode(CONNECTION_MODE mode) { }
    public void moveCursorUp(CONNECTION_MODE mode) { }
    public void moveCursorDown(CONNECTION_MODE mode) { }
    public void moveCursorLeft(CONNECTION_MODE mode) { }
    public void moveCursorRight(CONNECTION_MODE mode) { }
    public void moveCursorHome(CONNECTION_MODE mode) { }
    public void moveCursorBottom(CONNECTION_MODE mode) { }
    public void moveCursorLeftEnd(CONNECTION_MODE mode) { }
    public void moveCursorRightEnd(CONNECTION_MODE mode) { }
    public void setWaitTimeForStartingPicturePlayback(CONNECTION_MODE mode, int time) { }
    public void setIntervalTimeForNextPicture(CONNECTION_MODE mode, int time) { }
    public void startPicturePlayback(CONNECTION_MODE mode) { }
    public void stopPicturePlayback(CONNECTION_MODE mode) { }
    public void setForegroundColor(CONNECTION_MODE mode, DisplayConstants.COLOR color) { }
    public void setStyle(CONNECTION_MODE mode, DisplayConstants.FONT_SIZE fontSize, DisplayConstants.COLOR foreground,
                         DisplayConstants.COLOR background) { }
    public void setDisplayFormat(CONNECTION_MODE mode, DisplayConstants.NUMBER_OF_LINES lines,
                                 DisplayConstants.CHARS_PER_LINE charsPerLine, DisplayConstants.FONT_SIZE fontSize) { }
}
