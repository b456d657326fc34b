package com.rentevik.softpoint.printers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.FutureTask;

/**
 * A receipt printer. Text calls between connect and disconnect make up one print job; the
 * formats in printers.format drive it.
 */
public interface IPrinter {

    boolean connect(PrinterListener listener);

    boolean disconnect();

    void setAlignment(PrinterAlignment alignment);

    void setFontStyle(boolean reverse, boolean underline, boolean bold, int font, int color);

    void setFontSize(int width, int height);

    void printText(String text, PrinterListener listener);

    /**
     * Left text and right text on one line, padded to the line length.
     */
    default void printText(String left, String right, PrinterListener listener) {
        // There is always at least one space, so the two sides never run together; longer text
        // overflows the line. With 48 columns, "Total" and "12.50" get 38 spaces.
        int pad = Math.max(1, getTextLength() - left.length() - right.length());
        printText(left + " ".repeat(pad) + right, listener);
    }

    /**
     * A line of dashes across the paper.
     */
    default void printHRule(PrinterListener listener) {
        // The width follows the current font and size, so set those first.
        printText("-".repeat(getTextLength()), listener);
    }

    /**
     * Characters per line for the current font and size.
     */
    int getTextLength();

    int getACharLength();

    int getBCharLength();

    int getCCharLength();

    void openCashdrawer(PrinterListener listener);

    void printBitmap(Bitmap bmp, PrinterListener listener);

    void printBitmapBarcode(Bitmap bmp, PrinterListener listener);

    /**
     * Draws the page loaded in the WebView into a bitmap (on the main thread, where a WebView may
     * be touched) and prints it as an image.
     */
    default void printView(WebView view, PrinterListener listener) {
        FutureTask<Bitmap> capture = new FutureTask<>(() -> {
            // 576 dots is a full 80 mm line, for a view that was never laid out
            int width = view.getWidth() > 0 ? view.getWidth() : 576;
            // Content height is scaled by density into view pixels: 1000 at density 2 gives 2000.
            int height = Math.max(view.getHeight(), (int) (view.getContentHeight() * view.getResources().getDisplayMetrics().density));
            // createBitmap rejects a zero height, which an empty page would produce.
            height = Math.max(1, height);
            // the view takes the page's full size, so all of the page is drawn
            view.layout(0, 0, width, height);
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bmp;
        });
        // On the main thread the task runs directly. Posting it and then waiting on the same
        // thread would never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            capture.run();
        } else {
            new Handler(Looper.getMainLooper()).post(capture);
        }
        try {
            // get blocks until the capture has run. An exception thrown inside it arrives here
            // wrapped in an ExecutionException.
            printBitmap(capture.get(), listener);
        } catch (Exception e) {
            // With no listener, a failed capture is dropped without notice.
            if (listener != null)
                listener.onError(-11006, "Failed to draw the receipt: " + e.getMessage());
        }
    }

    void cutPaper(PrinterListener listener);

    void transactionPrint(int control);
}
