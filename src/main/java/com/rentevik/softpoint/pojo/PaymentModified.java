/*
 * Holds one line of a modified payment (id, quantity, name, price, type and original amount as
 * strings) with no setters, a two-decimal price formatter and a toString that lists all six
 * fields.
 */
package com.rentevik.softpoint.pojo;

import java.util.Locale;

public class PaymentModified {
    private String id;
    private String quantity;
    private String name;
    private String price;
    private String type;
    private String original_amount;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Locale.US forces a dot as decimal separator: "5" gives "5.00" and "3.456" gives "3.46". A
     * null price throws NullPointerException and a non-numeric one NumberFormatException.
     */
    public String getPriceFormatted() {
        return String.format(Locale.US, "%.2f", Double.parseDouble(price));
    }

    public String getOriginal_amount() {
        return original_amount;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PaymentModified{" +
                "id='" + id + '\'' +
                ", quantity='" + quantity + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", type='" + type + '\'' +
                ", original_amount='" + original_amount + '\'' +
                '}';
    }
}
