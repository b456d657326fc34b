/*
 * Server reply adding an array of printer settings to the base fields.
 */
package com.rentevik.softpoint.pojo.network;

import com.rentevik.softpoint.printers.PrinterSettings;

import lombok.Data;

@Data
public class PrinterResponse extends BasicResponse {

    private PrinterSettings[] printers;
}
