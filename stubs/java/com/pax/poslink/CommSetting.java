package com.pax.poslink;

/**
 * Stand-in for the PAX POSLink SDK's CommSetting (device SDK, not on any registry): holds the link
 * settings the app sets; the stand-in terminal needs none of them.
 */
public class CommSetting {
    private String type, timeOut, serialPort, baudRate, destIP, destPort, macAddr;
    private boolean enableProxy;

    public void setType(String type) { this.type = type; }
    public void setTimeOut(String timeOut) { this.timeOut = timeOut; }
    public void setSerialPort(String serialPort) { this.serialPort = serialPort; }
    public void setBaudRate(String baudRate) { this.baudRate = baudRate; }
    public void setDestIP(String destIP) { this.destIP = destIP; }
    public void setDestPort(String destPort) { this.destPort = destPort; }
    public void setMacAddr(String macAddr) { this.macAddr = macAddr; }
    public void setEnableProxy(boolean enableProxy) { this.enableProxy = enableProxy; }
}
