package com.pax.poslink.poslink;

import android.content.Context;

import com.pax.poslink.PosLink;

/**
 * Stand-in for the PAX POSLink SDK's POSLinkCreator (device SDK, not on any registry): hands out a
 * link to the stand-in terminal.
 */
public class POSLinkCreator {
    public static PosLink createPoslink(Context context) {
        return new PosLink();
    }
}
