package com.pax.poslink.peripheries;

import android.content.Context;

import com.rentevik.stubs.DeviceLog;

/**
 * Stand-in for the PAX POSLink SDK's POSLinkCashDrawer (device SDK, not on any registry): opening
 * is recorded in DeviceLog as "pax: [drawer]".
 */
public class POSLinkCashDrawer {
    private static final POSLinkCashDrawer instance = new POSLinkCashDrawer();

    public static POSLinkCashDrawer getInstance(Context context) {
        return instance;
    }

    public void open() {
        DeviceLog.add("pax", "[drawer]");
    }
}
