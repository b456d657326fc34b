/*
 * Mutable static int settings for printing: result codes 1000 to 1002, a print mode and a port.
 */
package com.rentevik.softpoint.common;

public class PrinterHelper {
    public static int POS_SUCCESS = 1000;
    public static int ERR_PROCESSING = 1001;
    public static int ERR_PARAM = 1002;
    public static int PRINT_MODE = 0;
    public static int PORT = 1;
}
