package com.starmicronics.starioextension;

import android.graphics.Bitmap;

import com.rentevik.stubs.DeviceLog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Star Micronics StarIO Extension SDK's StarIoExt (device SDK, not on any
 * registry): its command builder keeps the text appended, "[image WxH]", "[cut]" and "[drawer]"
 * marks in place of the printer's commands (the bitmaps go to DeviceLog.images); styling is not
 * kept.
 */
public class StarIoExt {

    public enum Emulation { StarPRNT, StarGraphic, StarLine, EscPosMobile, StarDotImpact, EscPos }

    /**
     * The emulation is ignored in this stub. The StarIO Extension builder emits printer command
     * bytes for the chosen emulation, not text and marks.
     */
    public static ICommandBuilder createCommandBuilder(Emulation emulation) {
        return new Builder();
    }

    private static class Builder implements ICommandBuilder {
        private final ByteArrayOutputStream commands = new ByteArrayOutputStream();

        private void mark(String text) {
            append(text.getBytes(StandardCharsets.ISO_8859_1));
        }

        @Override public void beginDocument() { }
        @Override public void endDocument() { }
        @Override public void endPageMode() { }
        @Override public void append(byte[] data) { commands.write(data, 0, data.length); }
        @Override public void appendAlignment(AlignmentPosition position) { }
        @Override public void appendCharacterSpace(int space) { }
        @Override public void appendCodePage(CodePageType codePage) { }
        @Override public void appendCutPaper(CutPaperAction action) { mark("[cut]"); }
        @Override public void appendEmphasis(boolean emphasis) { }
        @Override public void appendFontStyle(FontStyleType fontStyle) { }
        @Override public void appendInternational(InternationalType international) { }
        @Override public void appendInvert(boolean invert) { }
        @Override public void appendMultiple(int width, int height) { }
        @Override public void appendPeripheral(PeripheralChannel channel) { mark("[drawer]"); }
        @Override public void appendUnderLine(boolean underline) { }
        @Override public byte[] getCommands() { return commands.toByteArray(); }

        @Override
        public void appendBitmap(Bitmap bitmap, boolean diffusion) {
            DeviceLog.images.add(bitmap);
            mark("[image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
        }
    }
}
