/*
 * Receives the row position of a tapped refund payment.
 */
package com.rentevik.softpoint.activity.recycleradapters;

public interface RefundClickCallback {
    void paymentClicked(int position);
}
