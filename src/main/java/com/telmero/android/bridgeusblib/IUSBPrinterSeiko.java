/*
 * Callback interface that receives the printer's USB connection status.
 */
package com.telmero.android.bridgeusblib;

public interface IUSBPrinterSeiko {
    void onConnectionStatus(USB_CONNECTION_STATUS connectionStatus);
}
