/*
 * Shows a dialog that turns a menu item's barcode into a CODE_128 bitmap and prints that many
 * labels on a network receipt printer, with the count typed on an on-screen keypad. onCreateView
 * builds the printer and bitmap, then init wires the buttons and GetNumericResult wires the
 * keypad, which collects up to two digits and toggles the submit button through Submit. Submitting
 * parses the shown count and hands the printing to a background thread, and the dialog closes at
 * once. The item, bitmap and printer fields are shared by the view setup and by the printer
 * listeners that run later.
 */
package com.rentevik.softpoint.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.printers.ConnectionType;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterAlignment;
import com.rentevik.softpoint.printers.PrinterListener;
import com.rentevik.softpoint.printers.impl.CitizenPrinter;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

public class PrintBarcodeFragment extends DialogFragment {

    TextView txtItems, menuTitle, txtItemName;
    Button btnSubmit, btnClose;
    ImageButton btnBack;
    ImageView imgBarcode;
    SessionManager sm;
    /**
     * Item whose name, price and barcode are printed; null when the framework rebuilt the dialog
     * through the no-arg constructor.
     */
    ItemsPojo item;
    /**
     * Barcode image made once in onCreateView and reused for every label; stays null if encoding
     * fails or the item has no barcode.
     */
    Bitmap bitmap;
    /**
     * Printer created per dialog in onCreateView; the print thread checks it for null before
     * connecting.
     */
    IPrinter printer;


    /**
     * Normal way to open the dialog, holding the item to print and the session manager passed in
     * by the caller.
     */
    public PrintBarcodeFragment(ItemsPojo item, SessionManager sm) {
        this.item = item;
        this.sm = sm;
    }

    /**
     * Used by the framework when it recreates the dialog; the item is then unset, so the dialog
     * closes and the user opens it again.
     */
    public PrintBarcodeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the view is added to the dialog, so the window shows no title bar above
        // the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_barcode_print, container,
                false);
        // A dialog restored without its item cannot print anything, so it closes itself; the
        // inflated view is still returned because onCreateView must return one.
        if (item == null) {
            dismiss();
            return v;
        }
        // The printer is built here but not connected; printBarcodes connects it on a background
        // thread.
        printer = new CitizenPrinter(ConnectionType.NETWORK, "10.10.50.233", "9100");

        try {
            // Encodes the barcode at a 500 by 300 pixel size; a WriterException leaves bitmap null
            // and the dialog still opens.
            bitmap = encodeAsBitmap(item.getBarcode(), BarcodeFormat.CODE_128, 500, 300);
        } catch (WriterException e) {
            e.toString();
        }

        init(v);

        return v;

    }


    /**
     * Binds the dialog views, points the quantity field at its hint, and routes back and close to
     * dismiss and submit to printBarcodes before wiring the keypad.
     */
    private void init(View view) {
        txtItems = (TextView) view.findViewById(R.id.dialog_resultCountText);
        menuTitle = (TextView) view.findViewById(R.id.menu_popup_title);
        menuTitle.setVisibility(View.GONE);
        txtItems.setHint(getString(R.string.label_quantity));
        txtItems.setGravity(Gravity.CENTER);
        txtItems.setTextSize(22);
        txtItemName = (TextView) view.findViewById(R.id.txtItemName);
        // Safe to read item here because onCreateView returns before init when item is null.
        txtItemName.setText(item.getName());

        btnBack = (ImageButton) view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> dismiss());
        btnClose = (Button) view.findViewById(R.id.dialog_managerPin_btnClose);
        btnClose.setOnClickListener(v -> dismiss());
        btnSubmit = (Button) view.findViewById(R.id.count_submit);
        btnSubmit.setOnClickListener(v -> {
            printBarcodes();
        });

        GetNumericResult(view);
    }

    /**
     * Switches the submit button between enabled (orange with white text) and disabled (gray);
     * only the keypad handlers call it, so its state changes only as digits are typed or removed.
     */
    private void Submit(boolean res) {
        if (res) {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundColor(getResources().getColor(
                    R.color.orange));
            btnSubmit.setTextColor(getResources().getColor(
                    R.color.white));
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setTextColor(getResources().getColor(
                    R.color.gray));
            btnSubmit.setBackgroundColor(getResources()
                    .getColor(R.color.gray_pressed));
        }
    }

    /**
     * Wires the digit keys and the two erase keys to one StringBuilder captured by every listener,
     * so all of them edit the same typed count.
     */
    private void GetNumericResult(View v) {
        StringBuilder str = new StringBuilder();
        TextView t1;
        TextView t2;
        TextView t3;
        TextView t4;
        TextView t5;
        TextView t6;
        TextView t7;
        TextView t8;
        TextView t9;
        TextView t0;
        TextView delete;
        LinearLayout back;

        t0 = (TextView) v.findViewById(R.id.count_key_0);
        t1 = (TextView) v.findViewById(R.id.count_key_1);
        t2 = (TextView) v.findViewById(R.id.count_key_2);
        t3 = (TextView) v.findViewById(R.id.count_key_3);
        t4 = (TextView) v.findViewById(R.id.count_key_4);
        t5 = (TextView) v.findViewById(R.id.count_key_5);
        t6 = (TextView) v.findViewById(R.id.count_key_6);
        t7 = (TextView) v.findViewById(R.id.count_key_7);
        t8 = (TextView) v.findViewById(R.id.count_key_8);
        t9 = (TextView) v.findViewById(R.id.count_key_9);
        delete = (TextView) v.findViewById(R.id.count_key_backspace);
        back = (LinearLayout) v.findViewById(R.id.back_space);


        t0.setOnClickListener(view -> {
            // Caps the count at two digits, so the largest amount is 99; extra presses are
            // ignored. A leading zero is kept, so "0" then "5" shows "05", which later parses as
            // 5.
            if (str.toString().length() < 2) {
                str.append("0");
                txtItems.setText(str.toString());
                Submit(true);
            }

        });

        t1.setOnClickListener(view -> {
            if (str.toString().length() < 2) {
                str.append("1");
                txtItems.setText(str.toString());
                Submit(true);
            }

        });

        t2.setOnClickListener(view -> {
            if (str.toString().length() < 2) {
                str.append("2");
                txtItems.setText(str.toString());
                Submit(true);
            }
        });
        t3.setOnClickListener(view -> {
            if (str.toString().length() < 2) {
                str.append("3");
                txtItems.setText(str.toString());
                Submit(true);
            }

        });
        t4.setOnClickListener(view -> {
            if (str.toString().length() < 2) {
                str.append("4");
                txtItems.setText(str.toString());
                Submit(true);
            }

        });
        t5.setOnClickListener(view -> {
            if (str.toString().length() < 2) {
                str.append("5");
                txtItems.setText(str.toString());
                Submit(true);
            }

        });
        t6.setOnClickListener(view -> {
            if (str.toString().length() < 2) {
                str.append("6");
                txtItems.setText(str.toString());
                Submit(true);
            }

        });
        t7.setOnClickListener(view -> {
            if (str.toString().length() < 2) {
                str.append("7");
                txtItems.setText(str.toString());
                Submit(true);
            }

        });
        t8.setOnClickListener(view -> {
            if (str.toString().length() < 2) {
                str.append("8");
                txtItems.setText(str.toString());
                Submit(true);
            }

        });
        t9.setOnClickListener(view -> {
            if (str.toString().length() < 2) {
                str.append("9");
                txtItems.setText(str.toString());
                Submit(true);

            }

        });
        // Removes the last digit; when nothing is left, the quantity label text goes back into the
        // field and submit is disabled so that text is never parsed.
        back.setOnClickListener(view -> {
            if (str.toString().length() == 0) {
                txtItems.setText(getResources().getString(R.string.label_quantity));
                Submit(false);
            } else {
                str.deleteCharAt(str.toString().length() - 1);
                if (str.toString().length() == 0) {
                    txtItems.setText(getResources().getString(R.string.label_quantity));
                    Submit(false);
                } else {
                    txtItems.setText(str.toString());
                }
            }

        });
        // Same behavior as the back_space layout above, attached to the backspace key itself.
        delete.setOnClickListener(view -> {
            if (str.toString().length() == 0) {
                txtItems.setText(getResources().getString(R.string.label_quantity));
                Submit(false);
            } else {
                str.deleteCharAt(str.toString().length() - 1);
                if (str.toString().length() == 0) {
                    txtItems.setText(getResources().getString(R.string.label_quantity));
                    Submit(false);
                } else {
                    txtItems.setText(str.toString());
                }
            }

        });
    }

    /**
     * Reads the count, starts printing on a separate thread when the device reports a network
     * connection, and always dismisses the dialog afterward.
     */
    private void printBarcodes() {
        try {
            // Throws NumberFormatException if the field holds the label text instead of digits;
            // the outer catch logs it and the dialog still closes.
            final int amount = Integer.valueOf(txtItems.getText().toString());

            //handle network printing operation within a new nested handler
            final Handler nestedPriceChangeReceiptHandler = new Handler(Looper.getMainLooper());

            // Network printing cannot run on the main thread, so connecting and sending the labels
            // happen here; the thread pauses 500 ms before connecting.
            final Thread receiptThread = new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (printer != null) {
                    Timber.d(">>>>>>>PRINTING BARCODE FROM INSIDE NESTED CONDITIONAL THAT AMOUNT == i + 1");
                    if (printer.connect(null)) {
                        printer.setAlignment(PrinterAlignment.CENTER);

                        int i = 0;
                        // The comparison uses i before the increment, so the body runs amount
                        // times with i from 1 to amount; for amount 3, i takes 1 and 2 in the else
                        // branch and 3 in the last-label branch. An amount of 0 prints nothing.
                        while (amount > i++) {

                            // Only the last label disconnects the printer after cutting; earlier
                            // labels leave the connection open for the next one.
                            if ((i == amount)) {
                                // Each label is chained through listeners: the name and price
                                // line, then on success the barcode image, then on its success the
                                // barcode text and a paper cut.
                                printer.printText(item.getName() + " $" + item.getPrice(), new PrinterListener() {
                                    @Override
                                    public void onSuccess(String message) {

                                        Timber.d(">>>>>>>print text succeeded now print bitmap");
                                        printer.printBitmapBarcode(bitmap, new PrinterListener() {
                                            @Override
                                            public void onSuccess(String message) {
                                                Timber.d(">>>>>>>>>>>>>PRINTING BARCODE PRINT BARCODE METHOD LISTENER ON SUCCESS");
                                                printer.printText(item.getBarcode(), null);
                                                printer.cutPaper(null);
                                                printer.disconnect();
                                            }

                                            @Override
                                            public void onError(int errorCode, String message) {
                                                Timber.d("PRINTING ERROR: " + message);
                                            }

                                            @Override
                                            public void onReceiptPrintComplete(String receipt) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int errorCode, String message) {

                                    }

                                    @Override
                                    public void onReceiptPrintComplete(String receipt) {

                                    }
                                });

                            } else {
                                Timber.d(">>>>>>>>PRINTING BARCODE OUTSIDE OF CONDITIONAL");
                                printer.printText(item.getName() + " $" + item.getPrice(), new PrinterListener() {
                                    @Override
                                    public void onSuccess(String message) {
                                        printer.printBitmapBarcode(bitmap, new PrinterListener() {
                                            @Override
                                            public void onSuccess(String message) {
                                                printer.printText(item.getBarcode(), null);
                                                printer.cutPaper(null);
                                            }

                                            @Override
                                            public void onError(int errorCode, String message) {

                                            }

                                            @Override
                                            public void onReceiptPrintComplete(String receipt) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int errorCode, String message) {

                                    }

                                    @Override
                                    public void onReceiptPrintComplete(String receipt) {

                                    }
                                });
                            }
                        }
                    } else {
                        Timber.d("Failed to connect the printer");
                    }
                } else {
                    Timber.d("Failed to find a printer");
                }

            });


            // Without a network connection the thread is never started and nothing prints, though
            // the dialog still closes.
            if (SoftPointApplication.haveNetworkConnection()) {
                try {
                    // Posts the thread's start to the main looper, so start happens on a later
                    // pass of the main message loop while the printing itself runs on the new
                    // thread.
                    nestedPriceChangeReceiptHandler.post(receiptThread::start);
                } catch (Exception e) {
                    Timber.w(e, "Failed to print receipt");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, including a failed parse, so the dialog never stays open after
        // submit.
        dismiss();
    }

    /**
     * Renders text as a barcode image in the given format and size, returning null for null text
     * or a format the writer rejects.
     */
    private Bitmap encodeAsBitmap(String str, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        if (str == null) {
            return null;
        }
        // Hints stay null unless the text needs UTF-8, and the writer then uses its default
        // character set.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(str);
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            // The writer may return a matrix wider than requested if the barcode needs more
            // modules; the pixel loop below uses the matrix's own width and height.
            result = writer.encode(str, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        // Pixels are laid out row by row, so the pixel at column x of row y sits at index y *
        // width + x; with width 500 the first pixel of row 2 is index 1000.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // set modules are black, the rest white
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns "UTF-8" as soon as any character is above 0xFF, since those cannot be held in a
     * single-byte character set; for text like "Café" every character fits and null is returned.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

}
