package com.pax.poslink.entity;

/**
 * Stand-in for the PAX POSLink SDK's ScanResult (device SDK, not on any registry): the text a scan
 * read.
 */
public class ScanResult {
    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
