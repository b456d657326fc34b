package com.telmero.android.escposprinterlib;

/**
 * Stand-in for the ESC/POS printer library's IPrinter (vendor library, not on any registry): the
 * receiver of printer status reports; the stand-in printer sends none.
 */
public interface IPrinter {
}
