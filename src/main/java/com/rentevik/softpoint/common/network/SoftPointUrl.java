/*
 * Uninstantiable holder class, since its only constructor is private.
 */
package com.rentevik.softpoint.common.network;

public final class SoftPointUrl {
    private SoftPointUrl() {
    }
}
