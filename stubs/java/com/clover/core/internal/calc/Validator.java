package com.clover.core.internal.calc;

import java.util.Collection;
import java.util.Collections;

/**
 * Stand-in for the payment platform's core Validator (platform library, not on any registry),
 * written from Calc's use: reads the order and line item values, giving the neutral value when one
 * is missing (no discount, quantity one, no split, no service charge) and zero, with a warning, for
 * a negative price on an item that does not allow one.
 */
class Validator {
    private final Calc.Order order;
    private final Calc.Logger log;

    Validator(Calc.Order order, Calc.Logger log) {
        this.order = order;
        this.log = log;
    }

    Price getPrice(Calc.LineItem item) {
        Price price = orZero(item.getPrice());
        if (price.isLessThan(Price.ZERO) && !item.allowNegativePrice()) {
            log.warn("Negative price " + price + " on a line item that does not allow it.  Using 0 instead.");
            return Price.ZERO;
        }
        return price;
    }

    Decimal getUnitQuantity(Calc.LineItem item) {
        return item.getUnitQuantity() == null ? Decimal.ONE : item.getUnitQuantity();
    }

    Decimal getSplitPercent(Calc.LineItem item) {
        return item.getSplitPercent() == null ? Decimal.HUNDRED : item.getSplitPercent();
    }

    Price getModification(Calc.LineItem item) {
        return orZero(item.getModification());
    }

    Price getLineAmountDiscount(Calc.LineItem item) {
        return orZero(item.getAmountDiscount());
    }

    Collection<Decimal> getLinePercentDiscounts(Calc.LineItem item) {
        return orEmpty(item.getPercentDiscounts());
    }

    Price getOrderAmountDiscount() {
        return orZero(order.getAmountDiscount());
    }

    Collection<Decimal> getOrderPercentDiscounts() {
        return orEmpty(order.getPercentDiscounts());
    }

    Price getComboDiscount() {
        return orZero(order.getComboDiscount());
    }

    Decimal getPercentServiceCharge() {
        return order.getPercentServiceCharge() == null ? Decimal.ZERO : order.getPercentServiceCharge();
    }

    private static Price orZero(Price price) {
        return price == null ? Price.ZERO : price;
    }

    private static Collection<Decimal> orEmpty(Collection<Decimal> values) {
        return values == null ? Collections.emptyList() : values;
    }
}
