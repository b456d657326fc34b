package com.rentevik.softpoint.pojo;

/**
 * Receipt footer. Nothing reads its contents, so no field is kept.
 */
public class ReceiptFooter {
}
