/*
 * Holds one payment tied to a receipt item as three text fields, two of them readable.
 */
package com.rentevik.softpoint.pojo;

public class ReceiptPayment {

    private String local_code;
    private String payment_code;
    private String record_amount;

    public String getRecord_amount() {
        return record_amount;
    }

    public String getLocal_code() {
        return local_code;
    }
}
