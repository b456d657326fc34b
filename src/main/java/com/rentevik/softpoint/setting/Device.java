package com.rentevik.softpoint.setting;

/**
 * Lists the payment device kinds, each with a numeric id, a display name and a family label.
 * Lookups by id or by name fall back to NONE when nothing matches, and the family label groups the
 * three PAX variants.
 */
public enum Device {
    NONE(-1, "None", "None"),
    EXADIGM(0, "Exadigm", "Exadigm"),
    PAXMF(1, "PAX_MF", "PAX"),
    PAX(2, "PAX", "PAX"),
    CLOVER(3, "Clover", "Clover"),
    PAXEPX(4, "PAX_EPX", "PAX"),
    AMP(5, "AMP", "AMP"),
    POYNT(6, "Poynt", "Poynt"),
    INGENICO(7, "Ingenico", "Ingenico"),
    SMARTPHONE(8, "SmartPhone", "SmartPhone");

    private final int id;

    private String name;
    private String family;

    Device(int id, String name, String family) {
        this.id = id;
        this.name = name;
        this.family = family;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Scans every constant in turn; an unknown id such as 9 or -2 returns NONE, the same result as
     * passing -1.
     */
    public static Device fromDeviceId(int id) {
        for (Device device : values()) {
            if (id == device.getId()) {
                return device;
            }
        }
        return NONE;
    }

    /**
     * Matching ignores case, so "pax mf" and "PAX_MF" both give PAXMF; a null name throws a
     * NullPointerException at the first comparison.
     */
    public static Device fromDeviceName(String name) {
        if (name.equalsIgnoreCase("PAX MF") || name.equalsIgnoreCase("PAX_MF")) {
            return PAXMF;
        } else if (name.equalsIgnoreCase("PAX EPX") || name.equalsIgnoreCase("PAX_EPX")) {
            // EPX names are mapped to PAXMF as well
            return PAXMF;
        } else {
            for (Device device : values()) {
                if (name.equalsIgnoreCase(device.getName())) {
                    return device;
                }
            }
        }

        return NONE;
    }

    /**
     * True for PAXMF, PAX and PAXEPX, whose family label is "PAX"; false for every other constant.
     */
    public boolean isPAXFamily() {
        return this.family.equalsIgnoreCase("PAX");
    }
}
