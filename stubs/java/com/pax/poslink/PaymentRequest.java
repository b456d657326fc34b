package com.pax.poslink;

/**
 * Stand-in for the PAX POSLink SDK's PaymentRequest (device SDK, not on any registry): the fields
 * the app fills in; amounts are whole cents as text.
 */
public class PaymentRequest {
    public String TenderType = "";
    public String TransType = "";
    public String Amount = "";
    public String TipAmt = "";
    public String ECRRefNum = "";
    public String OrigRefNum = "";
    public String InvNum = "";
    public String ExtData = "";

    public String ParseTenderType(String name) {
        return name;
    }

    public String ParseTransType(String name) {
        return name;
    }
}
