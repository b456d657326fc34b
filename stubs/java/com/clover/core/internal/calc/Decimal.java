package com.clover.core.internal.calc;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Stand-in for the payment platform's core Decimal (platform library, not on any registry), written
 * from Calc's use: an immutable number with no fixed scale. Plain division keeps 34 significant
 * digits; equal values are equal whatever their scale.
 */
public class Decimal implements Comparable<Decimal> {
    public static final Decimal ZERO = new Decimal(0L);
    public static final Decimal ONE = new Decimal(1L);
    public static final Decimal HUNDRED = new Decimal(100L);

    final BigDecimal value;

    public Decimal(long value) {
        this(BigDecimal.valueOf(value));
    }

    Decimal(BigDecimal value) {
        this.value = value;
    }

    public Decimal add(Decimal other) {
        return new Decimal(value.add(other.value));
    }

    public Decimal divide(Decimal other) {
        return new Decimal(value.divide(other.value, MathContext.DECIMAL128));
    }

    public Decimal divide(Decimal other, int scale, RoundingMode roundingMode) {
        return new Decimal(value.divide(other.value, scale, roundingMode));
    }

    @Override
    public int compareTo(Decimal other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Decimal && value.compareTo(((Decimal) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }
}
