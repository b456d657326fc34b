package com.starmicronics.starioextension;

import android.graphics.Bitmap;

/**
 * Stand-in for the Star Micronics StarIO Extension SDK's ICommandBuilder (device SDK, not on any
 * registry): collects a print job; see StarIoExt for what the stand-in puts in it.
 */
public interface ICommandBuilder {

    enum AlignmentPosition { Left, Center, Right }

    enum CodePageType { CP998 }

    enum CutPaperAction { PartialCutWithFeed }

    enum FontStyleType { A, B }

    enum InternationalType { USA }

    enum PeripheralChannel { No1 }

    void beginDocument();

    void endDocument();

    void endPageMode();

    void append(byte[] data);

    void appendAlignment(AlignmentPosition position);

    void appendBitmap(Bitmap bitmap, boolean diffusion);

    void appendCharacterSpace(int space);

    void appendCodePage(CodePageType codePage);

    void appendCutPaper(CutPaperAction action);

    void appendEmphasis(boolean emphasis);

    void appendFontStyle(FontStyleType fontStyle);

    void appendInternational(InternationalType international);

    void appendInvert(boolean invert);

    void appendMultiple(int width, int height);

    void appendPeripheral(PeripheralChannel channel);

    void appendUnderLine(boolean underline);

    byte[] getCommands();
}
