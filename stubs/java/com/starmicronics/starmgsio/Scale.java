package com.starmicronics.starmgsio;

import android.os.Handler;
import android.os.Looper;

import com.rentevik.stubs.DeviceLog;

/**
 * Stand-in for the Star Micronics StarMgsIO SDK's Scale (device SDK, not on any registry): connects
 * and then reports one reading of DeviceLog.scaleWeight (2 decimals), both on the main thread.
 */
public class Scale {
    /** connection level of a successful connect */
    static final int CONNECT_SUCCESS = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void connect(ScaleCallback callback) {
        handler.post(() -> {
            callback.onConnect(this, CONNECT_SUCCESS);
            callback.onReadScaleData(this, new ScaleData(DeviceLog.scaleWeight, 2));
        });
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
    }
}
