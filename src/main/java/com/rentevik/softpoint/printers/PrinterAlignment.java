/*
 * Horizontal placement of printed text, passed to IPrinter.setAlignment.
 */
package com.rentevik.softpoint.printers;

public enum PrinterAlignment {
    LEFT, CENTER, RIGHT
}
