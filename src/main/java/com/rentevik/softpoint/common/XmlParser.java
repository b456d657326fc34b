package com.rentevik.softpoint.common;

import android.content.Context;

public class XmlParser {

    /**
     * Keeps the menu response: cached in Utils, written to files/menu.json and its sync date
     * stored. Runs on a worker thread.
     */
    public static void saveMenuToFileSystem(Context context, String menu) {
        // menu goes to Utils.setMenu as it is; any null or empty handling happens there.
        Utils.setMenu(menu, context);
    }
}
