/*
 * Holds one payment listed on a receipt: type name, amount, local code, payer first and last name
 * and a GC_balance value, all strings exposed only through getters.
 */
package com.rentevik.softpoint.pojo;

public class ReceiptPayments {

    private String GC_balance;
    private String payment_type_name;
    /**
     * Every field is text, so amounts such as record_amount must be parsed before any arithmetic.
     */
    private String record_amount;
    private String local_code;
    private String first_name;
    private String last_name;

    public String getPayment_type_name() {
        return payment_type_name;
    }

    public String getRecord_amount() {
        return record_amount;
    }

    public String getLocal_code() {
        return local_code;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getGC_balance() {
        return GC_balance;
    }
}
