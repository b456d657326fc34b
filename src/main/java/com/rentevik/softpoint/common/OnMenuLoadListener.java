/*
 * Tells the caller whether a menu load succeeded or failed.
 */
package com.rentevik.softpoint.common;

public interface OnMenuLoadListener {
    void onSuccess();
    void onFailure();
}
