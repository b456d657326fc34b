package com.pax.poslink.peripheries;

import android.content.Context;

import com.pax.poslink.entity.ScanResult;

/**
 * Stand-in for the PAX POSLink SDK's POSLinkScanner (device SDK, not on any registry): a scanner
 * with nothing in front of it; a started scan finishes without a read.
 */
public class POSLinkScanner {

    public interface IScanListener {
        void onRead(ScanResult scanResult);

        void onFinish();
    }

    public static POSLinkScanner getPOSLinkScanner(Context context, String name) {
        return new POSLinkScanner();
    }

    public void open() {
    }

    public void start(IScanListener listener) {
        listener.onFinish();
    }

    public void close() {
    }
}
