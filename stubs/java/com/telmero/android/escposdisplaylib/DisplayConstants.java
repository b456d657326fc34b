package com.telmero.android.escposdisplaylib;

/**
 * Stand-in for the ESC/POS display library's DisplayConstants (vendor library, not on any
 * registry): the display settings the app names.
 */
public class DisplayConstants {
    public enum NUMBER_OF_LINES { TWELVE }

    public enum CHARS_PER_LINE { THIRTY }

    public enum FONT_SIZE { SIZE_24 }

    public enum COLOR { COLOR1, COLOR5 }
}
