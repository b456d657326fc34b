package com.telmero.android.bridgeusblib;

import android.content.Context;

import com.rentevik.stubs.DeviceLog;

/**
 * Stand-in for the USB bridge library's USBPrinterSeiko (device driver, missing from the tree): a
 * USB printer that is ready once init is called; written bytes go to DeviceLog under "seiko".
 */
class USBPrinterSeiko {
    private static final USBPrinterSeiko instance = new USBPrinterSeiko();

    private USB_CONNECTION_STATUS status = USB_CONNECTION_STATUS.NOT_READY;
    private IUSBPrinterSeiko listener;

    static USBPrinterSeiko getInstance() {
        return instance;
    }

    void init(Context context, IUSBPrinterSeiko listener) {
        this.listener = listener;
        setStatus(USB_CONNECTION_STATUS.READY);
    }

    void retryToConnect(Context context) {
        setStatus(USB_CONNECTION_STATUS.READY);
    }

    void terminate(Context context) {
        setStatus(USB_CONNECTION_STATUS.NOT_READY);
        listener = null;
    }

    USB_CONNECTION_STATUS getConnectionStatus() {
        return status;
    }

    boolean writeData(byte[] data) {
        if (status != USB_CONNECTION_STATUS.READY) {
            return false;
        }
        DeviceLog.add("seiko", data);
        return true;
    }

    private void setStatus(USB_CONNECTION_STATUS status) {
        this.status = status;
        if (listener != null) {
            listener.onConnectionStatus(status);
        }
    }
}
