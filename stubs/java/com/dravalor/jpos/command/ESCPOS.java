package com.dravalor.jpos.command;

/**
 * Stand-in for the vendor jpos library's ESCPOS command set (device SDK, not on any registry): the
 * one command the app builds.
 */
public class ESCPOS {

    /** DLE EOT n: real-time status request of kind n. */
    public byte[] DLE_EOT(int n) {
        return new byte[]{0x10, 0x04, (byte) n};
    }
}
