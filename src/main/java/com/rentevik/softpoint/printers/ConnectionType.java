/*
 * How a printer is reached: over the network, by Bluetooth or by USB.
 */
package com.rentevik.softpoint.printers;

public enum ConnectionType {
    NETWORK, BLUETOOTH, USB
}
