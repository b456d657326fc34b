package com.pax.poslink;

/**
 * Stand-in for the PAX POSLink SDK's ReportRequest (device SDK, not on any registry): the
 * store-and-forward summary and local detail (by ECRRefNum) reports.
 */
public class ReportRequest {
    public String TransType = "";
    public String EDCType = "";
    public String SAFIndicator = "";
    public String ECRRefNum = "";

    public String ParseTransType(String name) {
        return name;
    }

    public String ParseEDCType(String name) {
        return name;
    }
}
