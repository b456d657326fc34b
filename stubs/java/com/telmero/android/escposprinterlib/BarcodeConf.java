package com.telmero.android.escposprinterlib;

/**
 * Stand-in for the ESC/POS printer library's BarcodeConf (vendor library, not on any registry): the
 * barcode settings the app names.
 */
public class BarcodeConf {
    public enum BARCODE_HEIGHT { MEDIUM }

    public enum BARCODE_HORIZONTAL_SIZE { WIDTH_0250_MM }

    public enum CHARACTER_PRINT_POSITION { UNDER_BARCODE }

    public enum CHARACTER_TYPEFACE { FONT_A_12X24 }

    public enum BARCODE_TYPE { }

    public enum QR_MODE { }
}
