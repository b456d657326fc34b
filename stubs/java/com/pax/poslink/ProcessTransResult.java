package com.pax.poslink;

/**
 * Stand-in for the PAX POSLink SDK's ProcessTransResult (device SDK, not on any registry): whether
 * the link call itself went through.
 */
public class ProcessTransResult {
    public enum ProcessTransResultCode { OK, ERROR }

    public ProcessTransResultCode Code = ProcessTransResultCode.OK;
    public String Msg = "OK";
}
