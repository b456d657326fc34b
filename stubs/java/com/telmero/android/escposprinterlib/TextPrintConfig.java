package com.telmero.android.escposprinterlib;

/**
 * Stand-in for the ESC/POS printer library's TextPrintConfig (vendor library, not on any registry):
 * the text settings the app names.
 */
public class TextPrintConfig {
    public enum ALIGNMENT { }

    public enum BOLD { }

    public enum CHARACTER_FONT { }

    public enum HEIGHT { }

    public enum UNDERLINE { }

    public enum WIDTH { }
}
