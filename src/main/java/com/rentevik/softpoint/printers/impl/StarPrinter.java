/*
 * Builds a receipt for a Star printer as one StarIO command buffer and sends it all at once. The
 * constructor picks an emulation from the model name and a port string from the connection type.
 * connect opens the port and creates the builder. Alignment, styling, text, bitmaps, cuts and
 * drawer pulses are only appended to that builder. disconnect ends the document, writes the buffer
 * and releases the port. Every append method uses the builder created by connect, so connect must
 * come first. Style flags and size multipliers are kept in fields between calls, and printText
 * applies and undoes them around each text.
 */
package com.rentevik.softpoint.printers.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.rentevik.softpoint.printers.ConnectionType;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterAlignment;
import com.rentevik.softpoint.printers.PrinterListener;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public class StarPrinter implements IPrinter {

    /**
     * Used to turn both text and the closing paper feed into bytes.
     */
    private Charset encoding = StandardCharsets.UTF_8;
    //here we choose which character codes we use

    private boolean mBold, mUnderline, isDifColor;

    /**
     * Opened by connect and released by disconnect, whether the write succeeds or fails.
     */
    private StarIOPort port = null;

    /**
     * Created fresh on each successful connect and written to the port only in disconnect.
     */
    private ICommandBuilder builder;
    /**
     * Set by setAlignment and reset by printText; no other method in this class reads it.
     */
    private ICommandBuilder.AlignmentPosition mAlignment;

    private ICommandBuilder.FontStyleType mFontStyle = ICommandBuilder.FontStyleType.A;
    /**
     * Horizontal and vertical multipliers from setFontSize; they stay in effect for every later
     * printText until changed.
     */
    private int mWidth = 1;
    /**
     * Font chosen by setFontStyle (0 for A, 1 for B), read by getTextLength.
     */
    private int mFont;
    private int mHeight = 1;

    private static final byte[] colorOn = {0x1B, 0x72, 0x01};
    private static final byte[] colorOff = {0x1B, 0x72, 0x00};

    private String starPortSettings;
    private StarIoExt.Emulation emulation;

    private Context starContext;

    /**
     * Only stores settings; nothing talks to the printer until connect.
     */
    public StarPrinter(ConnectionType connectionType, String portName, String modelName, Context context, int printerWidth) {
        starPortSettings = connectionType.name();
        starContext = context;

        Timber.d("Star printer: model to hit switch statement is " + modelName);

        // Model names are matched exactly, case included.
        switch (modelName) {
            case "SK1-V211":
            case "SK1-V311":
            case "SK1-211":
            case "SK1-221":
            case "SK1-311":
            case "SK1-321":
            case "SM-L200":
            case "SM-L300":
            case "mPOP":
            case "mC-Print2":
            case "mC-Print3":
                emulation = StarIoExt.Emulation.StarPRNT;
                break;
            case "TSP100IIIBI":
            case "TSP100GT":
            case "TSP100U":
            case "TSP100IIIU":
            case "TSP100IIIW":
            case "TSP100ECO":
            case "TSP100LAN":
                emulation = StarIoExt.Emulation.StarGraphic;
                break;
            case "TUP500":
            case "TSP650II":
            case "TSP700II":
            case "TSP800II":
            case "FVP10":
            case "TSP650IISK":
                emulation = StarIoExt.Emulation.StarLine;
                break;
            case "SM-T300":
            case "SM-S210i":
            case "SM-S220i":
            case "SM-T300i":
            case "SM-T400i":
                emulation = StarIoExt.Emulation.EscPosMobile;
                break;
            case "SP700":
            case "BSC10":
                emulation = StarIoExt.Emulation.StarDotImpact;
                break;
            case "SR700":
                Timber.d("Star printer: hit the sr700 block");
                emulation = StarIoExt.Emulation.StarDotImpact;
                break;
            default:
                // Any model not listed, including an empty name, falls back to the EscPos
                // emulation.
                emulation = StarIoExt.Emulation.EscPos;
                break;
        }

        Timber.d("Star printer emulation set to " + emulation);

        //prefix the port name according to the connection type
        switch (starPortSettings) {
            // For example, NETWORK with port name p gives "TCP:p"; any connection type other than
            // these three leaves the bare enum name.
            case "NETWORK":
                starPortSettings = "TCP:" + portName;
                break;
            case "USB":
                starPortSettings = "USB:" + portName;
                break;
            case "BLUETOOTH":
                starPortSettings = "BT:" + portName;
                break;
        }
    }

    @Override
    public boolean connect(PrinterListener onCompleteListener) {

        if (emulation == null) {
            //we use an older default emulation here to prevent errors if a non-printer uses this
            emulation = StarIoExt.Emulation.EscPos;
        }

        try {
            Timber.d("Star print port setting " + starPortSettings);
            // Waits up to 15000 ms for the port to open.
            port = StarIOPort.getPort(starPortSettings, String.valueOf(emulation), 15000, starContext); //15 seconds
        } catch (StarIOPortException e) {
            Timber.d("Star printer port exception: " + e.getMessage() + " " + e.getErrorCode());
            // Error -100 triggers one release and a second getPort, but the method still returns
            // false and creates no builder, so the caller has to connect again before appending.
            if (e.getErrorCode() == -100) {
                //attempt to release the port and try again
                try {
                    StarIOPort.releasePort(port);
                } catch (StarIOPortException starIOPortException) {
                    System.out.println("star printer io port exection releasing port : " + e.getMessage() + " " + e.getErrorCode());
                } finally {
                    try {
                        port = StarIOPort.getPort(starPortSettings, String.valueOf(emulation), 15000, starContext);
                    } catch (StarIOPortException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            return false;
        }

        //This creates the builder when we connect, not when we append.
        //This also means we have to call beginDoc here and end doc when print is done.
        builder = StarIoExt.createCommandBuilder(emulation);
        // The document begins here, which is why disconnect must end it before the buffer is
        // written.
        builder.beginDocument();
        builder.appendCodePage(ICommandBuilder.CodePageType.CP998);
        builder.appendInternational(ICommandBuilder.InternationalType.USA);
        builder.appendCharacterSpace(0);
        Timber.d("Star printer connect: finished");
        return true;
    }

    @Override
    public boolean disconnect() {
        try {
            // Four line feeds move the last printed line past the cutter before the document
            // closes.
            builder.append("\n\n\n\n".getBytes(encoding)); //feed paper before the document ends
            builder.endDocument();
            Timber.d("Star printer: disconnect called");
            Timber.d("Star print in try");
            Timber.d("Star print in connectedInterface now try to write");
            // The whole receipt, including any cuts and drawer pulses appended earlier, goes out
            // in this one write.
            port.writePort(builder.getCommands(), 0, builder.getCommands().length);
            builder.endPageMode();
            // Waits half a second after the write before releasing the port.
            Thread.sleep(500);

            StarIOPort.releasePort(port);

        } catch (StarIOPortException e) {
            // Either exception type releases the port and returns false, so the buffered receipt
            // is not printed.
            Timber.d("Star printer: caught ioportexception in disconnect --> " + e.getCause() + " " + e.getMessage());
            e.printStackTrace();
            releasePortQuietly();
            return false;
        } catch (Exception e) {
            Timber.d("Star printer: caught general exception in disconnect " + e.getLocalizedMessage() + e.getCause());
            e.printStackTrace();
            releasePortQuietly();
            return false;
        }
        return true;
    }

    /**
     * Release failures are only logged, so error paths in disconnect still return false normally.
     */
    private void releasePortQuietly() {
        if (port == null)
            return;
        try {
            StarIOPort.releasePort(port);
        } catch (StarIOPortException e) {
            Timber.d("Star printer: could not release port " + e.getMessage());
        }
    }

    /**
     * Takes effect at the next printText; a width of 2 also changes the line length reported by
     * getTextLength.
     */
    @Override
    public void setFontSize(int width, int height) { //this actually just multiplies the size of the set font by x or y (or both)
        Timber.d("Star print set FONT SIZE called with height: " + height + " and width: " + width);

        mWidth = width;
        mHeight = height;
    }

    @Override
    public void printText(String text, PrinterListener onCompleteListener) {
        Timber.d("Star print Text passed is " + text);
        // Invert is appended before every text while the last setFontStyle asked for it, and
        // undone after the text.
        builder.appendInvert(isDifColor);
        Timber.d("Star printer color should be changed");

        //scale font
        if (mWidth > 1 || mHeight > 1)
            builder.appendMultiple(mWidth, mHeight);

        Timber.d("starappending text: " + text);
        // Text is encoded as UTF-8 bytes before it is appended.
        builder.append(text.getBytes(encoding));

        //if emphasis is true turn off the bold
        if (mBold) {
            // Emphasis and underline are switched on once by setFontStyle and off after this text,
            // so they cover only the next printText, while scaling and invert are applied again on
            // each call.
            Timber.d("starappending emphasis undo");
            builder.appendEmphasis(false);
        }
        //unscale font
        if (mHeight > 1 || mWidth > 1) {
            Timber.d("starappending multiple undo");
            builder.appendMultiple(1, 1);
        }
        //if underline true turn off underline
        if (mUnderline) {
            Timber.d("starappending underline undo");
            builder.appendUnderLine(false);
        }

        //undo color change if needed
        if (isDifColor) {
            Timber.d("starappending invert undo");
            builder.appendInvert(false);
        }

        //reset alignment to center
        mAlignment = ICommandBuilder.AlignmentPosition.Center;

        // Success means the text was appended to the buffer; nothing is printed until disconnect.
        if (onCompleteListener != null)
            onCompleteListener.onSuccess("Success");
    }

    @Override
    public void setAlignment(PrinterAlignment alignment) {
        Timber.d("Star print ALIGNMENT CALLED, alignment: " + alignment);
        // A null alignment, or a call made before connect, throws inside the try and is only
        // logged.
        try {
            switch (alignment) {
                case LEFT:
                    mAlignment = ICommandBuilder.AlignmentPosition.Left;
                    builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);
                    break;
                case CENTER:
                    mAlignment = ICommandBuilder.AlignmentPosition.Center;
                    builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);
                    break;
                case RIGHT:
                    mAlignment = ICommandBuilder.AlignmentPosition.Right;
                    builder.appendAlignment(ICommandBuilder.AlignmentPosition.Right);
                    break;
                default:
                    //leave it at whatever it already is
                    break;
            }
        } catch (Exception e) {
            Timber.d("Star printer: alignment exception: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void setFontStyle(boolean invertColor, boolean underline, boolean emphasis, int fontSize, int fontLine) {
        Timber.d("Star print FONT STYLE CALLED,  reverse: " + invertColor + " and underline: " +
                underline + "and bold : " + emphasis + " font: " + fontSize + " color: " + fontLine);

        try {
            mFont = fontSize; //kept for getTextLength
            // Values other than 0 or 1 print in font A, and mFont is set to 0 so getTextLength
            // gives the A length.
            if (fontSize == 0) {
                mFontStyle = ICommandBuilder.FontStyleType.A;
                Timber.d("starappending font a");
                builder.appendFontStyle(mFontStyle);
            } else if (fontSize == 1) {
                mFontStyle = ICommandBuilder.FontStyleType.B;
                Timber.d("starappending font b");
                builder.appendFontStyle(mFontStyle);
            } else {
                mFont = 0;
                mFontStyle = ICommandBuilder.FontStyleType.A;
                Timber.d("starappending font a");
                builder.appendFontStyle(mFontStyle);
            }

            // Emphasis and underline commands are appended only when they are true; passing false
            // appends nothing, and printText switches them off after the next text.
            mBold = emphasis;
            if (emphasis) {
                builder.appendEmphasis(true);
            }

            mUnderline = underline;
            if (underline) {
                builder.appendUnderLine(true);
            }

            // Invert is not appended here; only a fontLine of 1 sets it, and printText applies it.
            isDifColor = fontLine == 1;
            Timber.d("starappending invert " + isDifColor);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void printBitmap(Bitmap bitmap, PrinterListener onCompleteListener) {
        Timber.d(">>>>>>>>>>>>STAR PRINT BITMAP CALLED");
        // The bitmap is followed by a partial cut with feed; both print when disconnect writes the
        // buffer.
        builder.appendBitmap(bitmap, true);
        //automatically cutting after a bitmap
        cutPaper(null); //don't call the listener
        // The listener hears "NYI" as soon as the commands are appended.
        if (onCompleteListener != null) {
            // The listener gets onSuccess for the call.
            onCompleteListener.onSuccess("NYI");
        }
    }

    @Override
    public void printBitmapBarcode(Bitmap bitmap, PrinterListener onCompleteListener) {
        Timber.d(">>>>>>>>>>>>STAR PRINT BITMAP CALLED");
        builder.appendBitmap(bitmap, true);
        //automatically cutting after a bitmap
        cutPaper(null); //don't call the listener
        if (onCompleteListener != null) {
            onCompleteListener.onSuccess("NYI");
        }
    }

    @Override
    public void transactionPrint(int flag) {
    }

    @Override
    public void cutPaper(PrinterListener onCompleteListener) {
        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        if (onCompleteListener != null)
            onCompleteListener.onSuccess("Success");
    }

    @Override
    public void openCashdrawer(PrinterListener onCompleteListener) {
        // The drawer pulse on channel 1 is only appended and fires when disconnect writes the
        // buffer.
        builder.appendPeripheral(ICommandBuilder.PeripheralChannel.No1);
        if (onCompleteListener != null)
            onCompleteListener.onSuccess("NYI");
    }

    @Override
    public int getTextLength() {
        int charLength;

        // mFont is never 2 after setFontStyle, so font C's length is reached only if mFont was set
        // some other way.
        switch (mFont) {
            case 1:
                charLength = getBCharLength();
                break;
            case 2:
                charLength = getCCharLength();
                break;
            case 0:
            default:
                charLength = getACharLength();
                break;
        }

        //double width halves the characters per line, minus a margin
        if (mWidth != 1) {
            // Only a width of exactly 2 changes the result: font A gives 40 / 2 - 3 = 17, and
            // widths 3 or more keep the unscaled length.
            if (mWidth == 2) {
                charLength = charLength / 2;
                charLength -= 3;
            }
        }

        return charLength;
    }

    /**
     * Fonts A and B both report 40 characters per line and font C reports 53.
     */
    @Override
    public int getACharLength() {
        return 40;
    }

    @Override
    public int getBCharLength() { //get length for font 2
        return 40;
    }

    @Override
    public int getCCharLength() { //get length for font 3
        return 53;
    }
}
