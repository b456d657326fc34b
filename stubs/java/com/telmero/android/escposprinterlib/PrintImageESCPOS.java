package com.telmero.android.escposprinterlib;

import android.graphics.Bitmap;

import com.rentevik.stubs.DeviceLog;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ESC/POS printer library's PrintImageESCPOS (vendor library, not on any
 * registry): an image goes as one chunk, an "[image WxH]" mark; the bitmap itself goes to
 * DeviceLog.images.
 */
public class PrintImageESCPOS {

    public static Bitmap prepareImage(Bitmap bitmap, boolean prepared) {
        return bitmap;
    }

    public static boolean checkPreparedImage(Bitmap bitmap) {
        return bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static int getChunkCount(int imageHeight) {
        return 1;
    }

    public static byte[] getChunkEscPosData(Bitmap bitmap, int chunkIndex) {
        DeviceLog.images.add(bitmap);
        return ("[image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]").getBytes(StandardCharsets.ISO_8859_1);
    }
}
