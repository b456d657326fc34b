package com.calvotro.sdk.v3.order;

/**
 * Stand-in for the payment platform SDK's Order (platform SDK, not on any registry).
 */
public class Order {
}
