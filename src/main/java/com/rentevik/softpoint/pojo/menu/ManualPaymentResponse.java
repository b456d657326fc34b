package com.rentevik.softpoint.pojo.menu;

/**
 * Answer to a manual card payment; integrated_payments_id names the payment for its receipt.
 */
public class ManualPaymentResponse {

    /**
     * A public field with no accessor; it is read directly.
     */
    public String integrated_payments_id;
}
