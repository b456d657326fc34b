package com.starmicronics.starmgsio;

/**
 * Stand-in for the Star Micronics StarMgsIO SDK's ScaleData (device SDK, not on any registry): one
 * stable reading in kilograms.
 */
public class ScaleData {

    public enum Status { STABLE, ERROR }

    private final double weight;
    private final int decimals;

    ScaleData(double weight, int decimals) {
        this.weight = weight;
        this.decimals = decimals;
    }

    public Status getStatus() {
        return Status.STABLE;
    }

    public double getWeight() {
        return weight;
    }

    public int getNumberOfDecimalPlaces() {
        return decimals;
    }

    public String getUnit() {
        return "kg";
    }
}
