package com.pax.neptunelite.api;

import android.content.Context;

/**
 * Stand-in for the PAX NeptuneLite API's NeptuneLiteUser (device SDK, not on any registry): the
 * terminal's system bars and power key; the switches change nothing here.
 */
public class NeptuneLiteUser {
    private static final NeptuneLiteUser instance = new NeptuneLiteUser();

    public static NeptuneLiteUser getInstance() {
        return instance;
    }

    public Dal getDal(Context context) {
        return new Dal();
    }

    public static class Dal {
        public Sys getSys() {
            return new Sys();
        }
    }

    public static class Sys {
        public void enableNavigationBar(boolean enable) {
        }

        public void enableStatusBar(boolean enable) {
        }

        public void enablePowerKey(boolean enable) {
        }
    }
}
