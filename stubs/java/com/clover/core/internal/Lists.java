package com.clover.core.internal;

import java.util.ArrayList;

/**
 * Stand-in for the payment platform's core Lists helper (platform library, not on any registry),
 * as Calc uses it.
 */
public final class Lists {
    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }
}
