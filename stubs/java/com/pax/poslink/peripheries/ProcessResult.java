package com.pax.poslink.peripheries;

/**
 * Stand-in for the PAX POSLink SDK's ProcessResult (device SDK, not on any registry): the outcome
 * of a peripheral job.
 */
public class ProcessResult {
    private final String code;
    private final String message;

    public ProcessResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
