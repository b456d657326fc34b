package com.dravalor.port.android;

/**
 * Stand-in for the vendor port library's WiFiPortConnection (device SDK, not on any registry).
 */
public class WiFiPortConnection extends DeviceConnection {
}
