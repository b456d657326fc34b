package com.pax.poslink.peripheries;

import android.content.Context;

/**
 * Stand-in for the PAX POSLink SDK's POSLinkScannerHw (device SDK, not on any registry): the
 * hardware scan key; opening does nothing here.
 */
public class POSLinkScannerHw {
    private static final POSLinkScannerHw instance = new POSLinkScannerHw();

    public static POSLinkScannerHw getInstance(Context context) {
        return instance;
    }

    public void scanOpen() {
    }
}
