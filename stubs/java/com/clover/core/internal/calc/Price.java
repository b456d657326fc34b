package com.clover.core.internal.calc;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Stand-in for the payment platform's core Price (platform library, not on any registry), written
 * from Calc's use: an amount in cents that may carry fractional cents until round(). add and
 * subtract give whole cents; the ...FractionalCents forms keep the fraction. Halves round away
 * from zero.
 */
public class Price extends Decimal {
    public static final Price ZERO = new Price(BigDecimal.ZERO);

    /** cents, kept at the given number of decimal places */
    public Price(Decimal cents, int scale) {
        this(cents.value.setScale(scale, RoundingMode.HALF_UP));
    }

    Price(BigDecimal cents) {
        super(cents);
    }

    public long getCents() {
        return value.setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    public Price round() {
        return new Price(value.setScale(0, RoundingMode.HALF_UP));
    }

    public Price add(Price other) {
        return addFractionalCents(other).round();
    }

    public Price addFractionalCents(Price other) {
        return new Price(value.add(other.value));
    }

    public Price subtract(Price other) {
        return subtractFractionalCents(other).round();
    }

    public Price subtractFractionalCents(Price other) {
        return new Price(value.subtract(other.value));
    }

    public Price multiply(Decimal factor) {
        return new Price(value.multiply(factor.value));
    }

    public Price multiply(long factor) {
        return new Price(value.multiply(BigDecimal.valueOf(factor)));
    }

    @Override
    public Price divide(Decimal divisor) {
        return new Price(value.divide(divisor.value, MathContext.DECIMAL128));
    }

    public boolean isLessThan(Price other) {
        return compareTo(other) < 0;
    }

    public boolean isGreaterThan(Price other) {
        return compareTo(other) > 0;
    }
}
