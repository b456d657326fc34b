/*
 * Callback with no arguments that is run when an event occurs.
 */
package com.rentevik.softpoint.common;

public interface EventListener {
    public void onEvent();
}
