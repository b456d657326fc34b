package com.dravalor.jpos.request;

/**
 * Stand-in for the vendor jpos library's BlockingReadStatus (device SDK, not on any registry): a
 * read from the port with a time limit; the stand-in device never answers, so 0 bytes are read.
 */
public class BlockingReadStatus {

    public BlockingReadStatus(int timeout) {
    }

    public int readData(byte[] buffer) {
        return 0;
    }
}
