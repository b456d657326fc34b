package com.clover.core.internal;

import java.util.HashMap;

/**
 * Stand-in for the payment platform's core Maps helper (platform library, not on any registry), as
 * Calc uses it.
 */
public final class Maps {
    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }
}
