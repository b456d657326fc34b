package com.pax.poslink.peripheries;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;

import com.rentevik.stubs.DeviceLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the PAX POSLink SDK's POSLinkPrinter (device SDK, not on any registry): the
 * terminal's printer. What it prints goes to DeviceLog under "pax" and every job succeeds.
 */
public class POSLinkPrinter {

    /** Printable width in dots for the terminal models the app names, and for the device it runs on. */
    public static class RecommendWidth {
        public static final Map<String, Integer> MODEL_MAP_RECOMMEND_WIDTH = new HashMap<>();

        static {
            MODEL_MAP_RECOMMEND_WIDTH.put("E500", 450);
            MODEL_MAP_RECOMMEND_WIDTH.put("E700", 450);
            MODEL_MAP_RECOMMEND_WIDTH.put("E800", 450);
            MODEL_MAP_RECOMMEND_WIDTH.putIfAbsent(Build.MODEL, 450);
        }
    }

    public interface PrintListener {
        void onSuccess();

        void onError(ProcessResult result);
    }

    /** Builds the text of a print job; alignment codes such as "\L" stay in the text. */
    public static class PrintDataFormatter {
        private final StringBuilder data = new StringBuilder();

        public PrintDataFormatter addContent(String content) {
            data.append(content);
            return this;
        }

        public PrintDataFormatter addBigFont() {
            return this;
        }

        public PrintDataFormatter addInvert() {
            return this;
        }

        public void clear() {
            data.setLength(0);
        }

        public String build() {
            return data.toString();
        }
    }

    private static final POSLinkPrinter instance = new POSLinkPrinter();

    public static POSLinkPrinter getInstance(Context context) {
        return instance;
    }

    public int getRecommendWidth() {
        Integer width = RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL);
        return width == null ? 450 : width;
    }

    public void setTypeFace(Typeface typeface) {
    }

    public void print(String data, int copies, PrintListener listener, boolean[] cut) {
        DeviceLog.add("pax", data);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void print(Bitmap bitmap, PrintListener listener) {
        DeviceLog.add("pax", bitmap);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void cutPaper(int mode) {
        DeviceLog.add("pax", "[cut]");
    }
}
