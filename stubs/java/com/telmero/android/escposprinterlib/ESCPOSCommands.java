package com.telmero.android.escposprinterlib;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ESC/POS printer library's ESCPOSCommands (vendor library, not on any registry):
 * the stand-in printer keeps text, so text is sent as is, cut and drawer as "[cut]" and "[drawer]"
 * marks, and the styling and barcode settings as nothing.
 */
public class ESCPOSCommands {
    public static final byte[] LINE_FEED = {'\n'};
    /**
     * Cut and drawer are the text marks "[cut]" and "[drawer]" here, not ESC/POS command bytes;
     * both cuts match.
     */
    public static final byte[] FULL_CUT = mark("[cut]");
    public static final byte[] PARTIAL_CUT = mark("[cut]");
    public static final byte[] OPEN_CASH_DRAWER = mark("[drawer]");
    private static final byte[] NONE = {};

    private static byte[] mark(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static byte[] getPrintTextData(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] getPrintBarcodeData(String data, BarcodeConf.BARCODE_TYPE type) {
        return mark("[barcode " + data + "]");
    }

    public static byte[] getPrintBarcodeQR(String data, BarcodeConf.QR_MODE mode) {
        return mark("[qr " + data + "]");
    }

    public static byte[] getAlignment(TextPrintConfig.ALIGNMENT alignment) {
        return NONE;
    }

    public static byte[] getTextPrintMode(TextPrintConfig.CHARACTER_FONT font, TextPrintConfig.BOLD bold,
                                          TextPrintConfig.HEIGHT height, TextPrintConfig.WIDTH width) {
        return NONE;
    }

    public static byte[] getTextPrintUnderline(TextPrintConfig.UNDERLINE underline) {
        return NONE;
    }

    public static byte[] getBarcodeConfigHeight(BarcodeConf.BARCODE_HEIGHT height) {
        return NONE;
    }

    public static byte[] getBarcodeConfigHorizontalSize(BarcodeConf.BARCODE_HORIZONTAL_SIZE size) {
        return NONE;
    }

    public static byte[] getBarcodeConfigCharacterPrintPosition(BarcodeConf.CHARACTER_PRINT_POSITION position) {
        return NONE;
    }

    public static byte[] getBarcodeConfigCharacterTypeface(BarcodeConf.CHARACTER_TYPEFACE typeface) {
        return NONE;
    }
}
