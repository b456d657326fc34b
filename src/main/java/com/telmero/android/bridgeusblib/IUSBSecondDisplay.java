/*
 * Callback interface for the customer display's USB link, receiving connection status and bytes
 * read from the device.
 */
package com.telmero.android.bridgeusblib;

public interface IUSBSecondDisplay {

    void onConnectionStatus(USB_CONNECTION_STATUS connectionStatus);

    void onReceivedData(byte[] receivedData);
}
