/*
 * Pairs a response code string with a TransactionDetails message; Lombok @Data supplies its
 * accessors.
 */
package com.rentevik.softpoint.pojo;

import lombok.Data;

@Data
public class TransactionDetailsResponse {

    private String ResponseCode;
    private TransactionDetails ResponseMessage;
}
