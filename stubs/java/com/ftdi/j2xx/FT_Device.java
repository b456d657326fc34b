package com.ftdi.j2xx;

import com.rentevik.stubs.DeviceLog;

/**
 * Stand-in for the FTDI D2XX driver's FT_Device (device SDK, not on any registry): an open serial
 * port; what is written goes to DeviceLog under "serial", nothing is ever received.
 */
public class FT_Device {
    private boolean open = true;

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }

    public boolean setBitMode(byte mask, byte mode) {
        return true;
    }

    public boolean setBaudRate(int baudRate) {
        return true;
    }

    public boolean setDataCharacteristics(byte dataBits, byte stopBits, byte parity) {
        return true;
    }

    public boolean setFlowControl(short flowControl, byte xon, byte xoff) {
        return true;
    }

    public int write(byte[] data) {
        DeviceLog.add("serial", data);
        return data.length;
    }

    /**
     * Always 0; D2XX reports bytes waiting to be read.
     */
    public int getQueueStatus() {
        return 0;
    }

    public int read(byte[] data, int length) {
        return 0;
    }
}
