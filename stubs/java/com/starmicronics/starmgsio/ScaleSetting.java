package com.starmicronics.starmgsio;

/**
 * Stand-in for the Star Micronics StarMgsIO SDK's ScaleSetting (device SDK, not on any registry).
 */
public enum ScaleSetting { ZeroPointAdjustment }
