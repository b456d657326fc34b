/*
 * Holds one partial refund as eight string fields; Lombok @Data generates getters, setters,
 * equals, hashCode and toString for them.
 */
package com.rentevik.softpoint.pojo;

import lombok.Data;

@Data
public class PartialRefunds {
    private String aio_refunded_transactions_id;
    private String aio_integrated_payments_id;
    private String aio_nonintegrated_payments_id;
    private String pay_type;
    private String amount;
    private String transactionNo;
    private String employee;
    private String aio_device_id;
}
