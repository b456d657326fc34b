/*
 * Callback that receives a measured width and height.
 */
package com.rentevik.softpoint.common;

public interface HeightListener {
    public void calculateHeight(int width, int height);
}
