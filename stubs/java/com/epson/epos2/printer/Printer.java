/*
 * Text style, alignment and size calls are dropped here, and connect, disconnect and the
 * transaction calls do nothing, whereas the real SDK reaches the printer and can throw
 * Epos2Exception.
 */
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.epos2.Epos2Exception;
import com.rentevik.stubs.DeviceLog;

/**
 * Stand-in for the Epson ePOS2 SDK's Printer (device SDK, not on any registry): a printer that is
 * always reachable. Text, "[image WxH]", "[cut]" and "[drawer]" build up in the command buffer;
 * sendData puts the buffer in DeviceLog under "epson" and tells the listener the job is done.
 */
public class Printer {
    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int PARAM_DEFAULT = -2;
    public static final int MODEL_ANK = 0;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int COLOR_1 = 1;
    public static final int COLOR_2 = 2;
    public static final int TM_M10 = 0, TM_M30 = 1, TM_P20 = 2, TM_P60 = 3, TM_P60II = 4, TM_T20 = 5,
            TM_T60 = 6, TM_T70 = 7, TM_T81 = 8, TM_T82 = 9, TM_T83 = 10, TM_T88 = 11, TM_T90 = 12,
            TM_T90KP = 13, TM_U220 = 14, TM_L90 = 15, TM_H6000 = 16, TM_T83III = 17, TM_T100 = 18;

    private final StringBuilder buffer = new StringBuilder();
    private ReceiveListener listener;

    public Printer(int series, int model, Context context) throws Epos2Exception {
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public void connect(String target, int timeout) throws Epos2Exception {
    }

    public void disconnect() throws Epos2Exception {
    }

    public void beginTransaction() throws Epos2Exception {
    }

    public void endTransaction() throws Epos2Exception {
    }

    public void clearCommandBuffer() {
        buffer.setLength(0);
    }

    public void addText(String text) throws Epos2Exception {
        buffer.append(text);
    }

    public void addTextAlign(int align) throws Epos2Exception {
    }

    public void addTextFont(int font) throws Epos2Exception {
    }

    public void addTextSize(int width, int height) throws Epos2Exception {
    }

    public void addTextStyle(int reverse, int underline, int bold, int color) throws Epos2Exception {
    }

    public void addImage(Bitmap bitmap, int x, int y, int width, int height, int color, int mode,
                         int halftone, double brightness, int compress) throws Epos2Exception {
        DeviceLog.images.add(bitmap);
        buffer.append("[image ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).append(']');
    }

    public void addCut(int type) throws Epos2Exception {
        buffer.append("[cut]");
    }

    public void addPulse(int drawer, int time) throws Epos2Exception {
        buffer.append("[drawer]");
    }

    public void sendData(int timeout) throws Epos2Exception {
        DeviceLog.add("epson", buffer.toString());
        buffer.setLength(0);
        // The listener is called at once on the caller's thread, unlike the real SDK, which sends
        // asynchronously and calls back later.
        if (listener != null) {
            listener.onPtrReceive(this, 0, new PrinterStatusInfo(), "");
        }
    }
}
