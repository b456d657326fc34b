package com.dravalor.port.android;

/**
 * Stand-in for the vendor port library's USBPortConnection (device SDK, not on any registry).
 */
public class USBPortConnection extends DeviceConnection {
}
