/*
 * Wraps a printer name with an id, and toString returns just that name.
 */
package com.rentevik.softpoint.pojo.menu;

import lombok.Data;

@Data
public class PrintersPojo {

    private String id;
    private String printer;

    public PrintersPojo(String printer){
        this.printer = printer;
    }

    @Override
    public String toString() {
        return getPrinter();
    }
}
