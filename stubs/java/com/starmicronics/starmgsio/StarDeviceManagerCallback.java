package com.starmicronics.starmgsio;

/**
 * Stand-in for the Star Micronics StarMgsIO SDK's StarDeviceManagerCallback (device SDK, not on any
 * registry): told of each scale a scan finds.
 */
public interface StarDeviceManagerCallback {
    void onDiscoverScale(ConnectionInfo connectionInfo);
}
