package com.rentevik.softpoint;

/** Build settings, filled in by Maven from the pom's properties (as Gradle's buildConfigField would). */
public final class BuildConfig {
    public static final String APPLICATION_ID = "${android.package}";
    /** The API servers the app fails over between: the pom's api.host, host names that resolve to this machine. */
    public static final String[] API_HOST = "${api.host}".split(",");

    private BuildConfig() {
    }
}
