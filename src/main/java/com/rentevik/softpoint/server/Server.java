/*
 * Holds static connection settings: API path fragments and version segments as constants, a shared
 * wait value, and ordered lists of base addresses for each external service. The private
 * constructor keeps the class from being instantiated.
 */
package com.rentevik.softpoint.server;

import java.util.Arrays;
import java.util.List;

public final class Server {

    /**
     * Public, static and non-final, so any code can change this value at runtime for every user of
     * the class.
     */
    public static long failoverWaitBetweenCalls = 500;

    public static final String dps_internal = "DPS/internal/";

    public static final String bpanel = "/Panels/BusinessPanel/";

    public static final String owner = "SoftPoint";

    public static final String quickVerDP = "DPS/version/061/api/";

    @Deprecated
    public static final String quickVerDP1 = "DPS/version/052/api/";

    public static final String quickVerSP = "v061/";

    public static final String versionSp = "APIAPPS/SoftPoint/v061/";

    public static final String tappointVer = "DPS/internal/TapPoint/";

    public static final String softPointUrl = "https://lb.vendorcloud.example:2351/";

    /**
     * Each host list comes from Arrays.asList and so has a fixed size: set works, but add or
     * remove throws UnsupportedOperationException; the fields are non-final, so a whole new list
     * can replace one.
     */
    public static List<String> host_sp = Arrays.asList("https://lb.vendorcloud.example:2351/",
            "https://vendor.example");

    public static List<String> host_clover = Arrays.asList("https://www.calvotro.com",
            "https://checkip.amazonaws.com");

    public static List<String> host_pos_agent = Arrays.asList("https://connect.omnivore.io:443");

    public static List<String> host_prism_pay = Arrays.asList("203.0.113.10:443",
            "203.0.113.11:443");

    public static List<String> host_exadigm = Arrays.asList("https://xtms.exadigm.com:6643",
            "https://tms.exadigm.com:443");

    public static List<String> host_prism_pay_first_mile = Arrays.asList("203.0.113.10:443",
            "203.0.113.11:443");

    public static List<String> host_prism_pay_mf = Arrays.asList("203.0.113.10:443");

    public static List<String> host_pax = Arrays.asList(
            "203.0.113.20:443",
            "203.0.113.21:3000",
            "203.0.113.22:9080");

    private Server() {
    }

}
