package com.calvotro.sdk.v3.order;

/**
 * Stand-in for the payment platform SDK's Order (platform SDK, not on any registry).
 */
public class Order {

    /** The platform's id of the order; orders of this stand-in never reach the platform. */
    public String getId() {
        return null;
    }
}
