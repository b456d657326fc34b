package com.rentevik.stubs;

import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Shared by the device stand-ins in stubs/java (printers, customer displays, cash drawers, scale,
 * payment terminal): what they were sent, for a test or the start to read, and the settings a
 * test (or the start's card: action) may make. Not part of any SDK.
 */
public final class DeviceLog {

    /** One entry per text, command or image a device got, as "device: text". */
    public static final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    /** Every bitmap a stand-in printer was sent. */
    public static final List<Bitmap> images = Collections.synchronizedList(new ArrayList<>());
    /** Set by a test: the payment terminal declines sales, adjusts and voids with this text; null approves. */
    public static volatile String decline;
    /** Set by a test: the payment terminal approves a sale for at most this many cents (a partial approval); null approves it all. */
    public static volatile Long approveAtMost;
    /** Set by a test: the weight the stand-in scale reports. */
    public static volatile double scaleWeight = 1.0;

    private DeviceLog() {
    }

    public static void add(String device, String text) {
        lines.add(device + ": " + text);
        Timber.tag("DeviceLog").i("%s: %s", device, text);
    }

    /** Bytes are kept as ISO-8859-1 text, so printed words stay readable. */
    public static void add(String device, byte[] data) {
        add(device, new String(data, StandardCharsets.ISO_8859_1));
    }

    public static void add(String device, Bitmap image) {
        images.add(image);
        add(device, "[image " + image.getWidth() + "x" + image.getHeight() + "]");
    }

    /** All lines joined with newlines. */
    public static String text() {
        synchronized (lines) {
            return String.join("\n", lines);
        }
    }

    public static void clear() {
        lines.clear();
        images.clear();
        decline = null;
        approveAtMost = null;
        scaleWeight = 1.0;
    }
}
