package com.calvotro.sdk.v1.printer;

/**
 * Stand-in for the payment platform SDK's Printer (platform SDK, not on any registry): a printer the
 * platform knows; without the platform there are none.
 */
public class Printer {
}
