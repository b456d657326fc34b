package com.telmero.android.bridgeusblib;

/**
 * Stand-in for the USB bridge library's USB_CONNECTION_STATUS (vendor library, missing from the
 * tree): the states its device classes report.
 */
public enum USB_CONNECTION_STATUS {
    NOT_READY, READY, ATTACHED, DETACHED, PERMISSION_GRANTED, PERMISSION_DENIED
}
