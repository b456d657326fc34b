package com.starmicronics.starmgsio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Star Micronics StarMgsIO SDK's StarDeviceManager (device SDK, not on any
 * registry): a scan finds one scale, reported on the main thread after the caller returns.
 */
public class StarDeviceManager {
    static final String SCALE_NAME = "Scale";
    static final String SCALE_ADDRESS = "00:11:22:33:44:55";

    private final Handler handler = new Handler(Looper.getMainLooper());

    public StarDeviceManager(Context context) {
    }

    public void scanForScales(StarDeviceManagerCallback callback) {
        handler.post(() -> callback.onDiscoverScale(new ConnectionInfo(SCALE_NAME, SCALE_ADDRESS)));
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
    }

    public Scale createScale(ConnectionInfo connectionInfo) {
        return new Scale();
    }
}
