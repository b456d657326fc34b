package com.calvotro.sdk.v1.printer.job;

import android.graphics.Bitmap;

/**
 * Stand-in for the payment platform SDK's ImagePrintJob (platform SDK, not on any registry): a print
 * job of one bitmap.
 */
public class ImagePrintJob extends PrintJob {

    public static class Builder {
        public Builder bitmap(Bitmap bitmap) {
            return this;
        }

        public Builder maxWidth() {
            return this;
        }

        public PrintJob build() {
            return new ImagePrintJob();
        }
    }
}
