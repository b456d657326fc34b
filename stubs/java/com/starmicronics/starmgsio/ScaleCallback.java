package com.starmicronics.starmgsio;

/**
 * Stand-in for the Star Micronics StarMgsIO SDK's ScaleCallback (device SDK, not on any registry):
 * connection, reading and setting results of a scale.
 */
public abstract class ScaleCallback {

    public void onConnect(Scale scale, int connectionLevel) {
    }

    public void onReadScaleData(Scale scale, ScaleData data) {
    }

    public void onUpdateSetting(Scale scale, ScaleSetting setting, int result) {
    }
}
