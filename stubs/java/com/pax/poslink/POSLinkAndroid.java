package com.pax.poslink;

import android.content.Context;

/**
 * Stand-in for the PAX POSLink SDK's POSLinkAndroid (device SDK, not on any registry): the
 * stand-in terminal needs no set-up.
 */
public class POSLinkAndroid {
    public static void init(Context context, CommSetting commSetting) {
    }
}
