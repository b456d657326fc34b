package com.telmero.android.bridgeusblib;

import android.util.Log;

/**
 * Stand-in for the USB bridge library's Util (vendor library, missing from the tree): error logging
 * under the library's tag.
 */
public class Util {
    public static void logError(String message) {
        Log.e("MYDEBUG", message);
    }
}
