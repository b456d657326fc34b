package com.pax.poslink;

/**
 * Stand-in for the PAX POSLink SDK's BatchRequest (device SDK, not on any registry): the
 * store-and-forward upload and delete requests.
 */
public class BatchRequest {
    public String TransType = "";
    public String SAFIndicator = "";

    public String ParseTransType(String name) {
        return name;
    }
}
