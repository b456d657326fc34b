/*
 * Pairs a payment label with a selection flag; the label is fixed at construction, and only the
 * flag can change afterwards.
 */
package com.rentevik.softpoint.pojo;

public class PaymentType {
    private String payment;
    private boolean selected;

    public PaymentType(String payment, boolean selected) {
        this.payment = payment;
        this.selected = selected;
    }

    public String getPayment() {
        return payment;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
