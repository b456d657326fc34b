package com.starmicronics.starmgsio;

/**
 * Stand-in for the Star Micronics StarMgsIO SDK's ConnectionInfo (device SDK, not on any registry):
 * name and Bluetooth address of a scale.
 */
public class ConnectionInfo {
    private final String deviceName;
    private final String macAddress;

    ConnectionInfo(String deviceName, String macAddress) {
        this.deviceName = deviceName;
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public static class Builder {
        private String macAddress;

        public Builder setBleInfo(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public ConnectionInfo build() {
            return new ConnectionInfo(StarDeviceManager.SCALE_NAME, macAddress);
        }
    }
}
