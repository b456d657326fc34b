package com.telmero.usbdisplaypresentationlib;

/**
 * Stand-in for the USB presentation display library's CustomerDisplayGraphic (vendor library, not on
 * any registry): the graphic customer display; the app only asks for it.
 */
public class CustomerDisplayGraphic {
    private static final CustomerDisplayGraphic instance = new CustomerDisplayGraphic();

    public static CustomerDisplayGraphic getInstance() {
        return instance;
    }
}
