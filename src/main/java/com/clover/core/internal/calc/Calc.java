package com.clover.core.internal.calc;

import com.clover.core.internal.Lists;
import com.clover.core.internal.Maps;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A class for performing order-level business logic calculations. These calculations rely on the
 * non-fixed decimal precision of {@link Decimal} for accuracy and gracefully handle certain error
 * and edge cases.
 * The {@link Validator} is used to read the order and line item values used by most calculations.
 *
 */
public final class Calc {
    public static final Decimal HUNDRED = new Decimal(100L);

    public Calc(Order order) {
      this(order, null);
    }

    public Calc(Order order, Logger logger) {
        Objects.requireNonNull(order, "order cannot be null");
        // Defaults to a logger that discards warnings, so callers never need a null check.
        this.log = (logger == null) ? new NoLog() : logger;
        this.order = order;
        this.validator = new Validator(order, log);
    }

    /**
     * Returns the price without modification multiplied by the quantity, with any split applied and
     * rounded to the nearest cent.
     *
     * @param lineItem
     * @return
     */
    public Price getExtendedPrice(final LineItem lineItem) {
      Price price = validator.getPrice(lineItem);
      Decimal unitQuantity = validator.getUnitQuantity(lineItem);
      // A split percent of 50 becomes a ratio of 0.5000000.
      Decimal splitRatio = divideFixedScale(validator.getSplitPercent(lineItem), HUNDRED);
      return price.multiply(unitQuantity).multiply(splitRatio).round();
    }

    /**
     * Performs extended price calculation and applies the modification if it exists
     *
     * @param lineItem Input line item
     * @return Modified extended price
     */
    public Price getPriceWithModifications(final LineItem lineItem) {
      return getPrice(lineItem, true, false);
    }

    /**
     * Performs extended price calculation and applies the modification and all discounts if
     * they exist
     *
     * @param lineItem Input line item
     * @return Modified extended price with discounts applied
     */
    public Price getPriceWithModificationsAndDiscounts(final LineItem lineItem) {
      return getPrice(lineItem, true, true);
    }

    /**
     * Helper method to perform extended price calculation and optionally apply the modification
     * and/or all discounts if they exist
     *
     * @param lineItem Input line item
     * @param useModifications true to apply the modification
     * @param useDiscounts true to apply discounts
     * @return Modified extended price with optional modifications and discounts
     */
    private Price getPrice(
        final LineItem lineItem,
        final boolean useModifications,
        final boolean useDiscounts) {
      Price extendedPrice = getExtendedPrice(lineItem);
      // A negative extended price is returned as is, and modifications and discounts are skipped.
      if (extendedPrice.isLessThan(Price.ZERO)) {
        return extendedPrice;
      }

      Decimal splitRatio = divideFixedScale(validator.getSplitPercent(lineItem), HUNDRED);
      Price price = extendedPrice;

      if (useModifications) {
        // The modification is scaled by the split ratio, like the base price, before rounding.
        Price modification = validator.getModification(lineItem).multiply(splitRatio).round();
        price = price.add(modification);
      }

      Price discountTotal = Price.ZERO;
      if (useDiscounts) {
        discountTotal = validator.getLineAmountDiscount(lineItem).multiply(splitRatio).round();
        for (Decimal percentDiscount : validator.getLinePercentDiscounts(lineItem)) {
          // Each percent discount is taken from the same modified price, without compounding. For
          // example, 100 with 10% and 20% discounts gives 10 + 20 = 30.
          Price discount = price.multiply(divideFixedScale(percentDiscount, HUNDRED)).round();
          discountTotal = discountTotal.add(discount);
        }

        // Discounts larger than the price clamp the result to zero rather than going negative.
        if (discountTotal.isGreaterThan(price)) {
          return Price.ZERO;
        }
      }

      return price.subtract(discountTotal);
    }

    public Price getLineSubtotalBeforeRefunds() {
        return getLineSubtotal(true);
    }

    public Price getLineSubtotal() {
        return getLineSubtotal(false);
    }

    private Price getLineSubtotal(boolean suppressRefundedItems) {
        Price itemTotal = getLineSubtotal(order.getLineItems(), suppressRefundedItems);
        // The combo discount is subtracted once at order level, after summing the items.
        return itemTotal.subtract(validator.getComboDiscount());
    }

    public Price getLineSubtotalBeforeRefunds(final Collection<? extends LineItem> lineItems) {
      return getLineSubtotal(lineItems, true);
    }

    public Price getLineSubtotal(final Collection<? extends LineItem> lineItems) {
      return getLineSubtotal(lineItems, false);
    }

    /**
     * Returns the sum of the prices of all line items. Line items marked as exchanged are never
     * included. Line items marked as refunded are only included if suppressRefundedItems is true.
     *
     * @param lineItems
     * @param suppressRefundedItems
     * @return
     */
    private Price getLineSubtotal(
        final Collection<? extends LineItem> lineItems,
        final boolean suppressRefundedItems) {
      if (lineItems == null) {
        return Price.ZERO;
      }

      Price subtotal = Price.ZERO;
      for (LineItem item : lineItems) {
        if (isNotRefundedOrExchanged(item, suppressRefundedItems)) {
          // Each item contributes its price after modifications and line discounts, before any
          // order-level discount.
          Price price = getPriceWithModificationsAndDiscounts(item);
          subtotal = subtotal.add(price);
        }
      }
      return subtotal;
    }

    public Price getLineSubtotalWithoutDiscounts(final Collection<? extends LineItem> lineItems) {
      return getLineSubtotalWithoutDiscounts(lineItems, false);
    }

    private Price getLineSubtotalWithoutDiscounts(final Collection<? extends LineItem> lineItems,
        final boolean suppressRefundedItems) {
      if (lineItems == null) {
        return Price.ZERO;
      }

      Price subtotal = Price.ZERO;
      for (LineItem item : lineItems) {
        if (isNotRefundedOrExchanged(item, suppressRefundedItems)) {
          Price price = getPriceWithModifications(item);
          subtotal = subtotal.add(price);
        }
      }
      return subtotal;
    }


    /**
     * Returns the discount multiplier, taking refund logic into account based on the
     * suppressRefundsInSubtotal parameter.
     *
     * When refunded items are excluded from the subtotal, the order amount and combo discounts are
     * reduced in proportion to the refunded share of the pre-refund subtotal. Percent discounts
     * are applied to the subtotal.
     *
     * @param suppressRefundsInSubtotal
     * @return
     */
    private Decimal getDiscountMultiplier(boolean suppressRefundsInSubtotal) {
      Price subtotal = getLineSubtotal(order.getLineItems(), suppressRefundsInSubtotal);

      // We have no subtotal, therefore no discounts
      if (subtotal.compareTo(Decimal.ZERO) <= 0) {
        return Decimal.ONE;
      }

      Price discountTotal = validator.getOrderAmountDiscount().add(validator.getComboDiscount());
      Price preRefundSubtotal = getLineSubtotalBeforeRefunds(order.getLineItems());
      Price refundSurplus = preRefundSubtotal.subtract(subtotal);
      if (refundSurplus.isGreaterThan(Price.ZERO)) {
        // Order amount and combo discounts shrink in proportion to the refunded share. For
        // example, a pre-refund subtotal of 100, a subtotal of 80 and discounts of 10 give a
        // surplus of 20. That is 20/100 * 10 = 2 removed, leaving 8.
        discountTotal =
            discountTotal.subtract(refundSurplus.divide(preRefundSubtotal).multiply(discountTotal));
      }
      // Percent discounts are taken from the post-refund subtotal and added after the proration,
      // so they are never prorated twice.
      for (Decimal percentDiscount : validator.getOrderPercentDiscounts()) {
        Price discount = subtotal.multiply(divideFixedScale(percentDiscount, HUNDRED)).round();
        discountTotal = discountTotal.add(discount);
      }

      // When discounts exceed the subtotal the multiplier is clamped to zero, so discounted
      // subtotals never go negative.
      if (discountTotal.isGreaterThan(subtotal)) {
        return Decimal.ZERO;
      }

      // The multiplier is the share of the subtotal that survives discounts. For example, a
      // subtotal of 80 with 8 of discounts gives 0.9000000.
      return divideFixedScale(subtotal.subtract(discountTotal), subtotal);
    }

    public Decimal getDiscountMultiplier() {
      return getDiscountMultiplier(false);
    }

    public Price getDiscountedSubtotal() {
      return getDiscountedSubtotal(order.getLineItems());
    }

    public Price getDiscountedSubtotal(final Collection<? extends LineItem> lineItems) {
      return getDiscountedSubtotal(lineItems, false, false);
    }

    public Price getDiscountedSubtotalBeforeRefundsFractionalCents(
        final Collection<? extends LineItem> lineItems) {
      return getDiscountedSubtotal(lineItems, true, true);
    }

    /**
     * Returns the total of all discounted line item prices with optional inclusion of refunded line
     * items and optional rounding away of fractional cents.
     *
     * @param lineItems
     * @param suppressRefundedItems
     * @param addFractionalCents
     * @return
     */
    private Price getDiscountedSubtotal(
        final Collection<? extends LineItem> lineItems,
        final boolean suppressRefundedItems,
        final boolean addFractionalCents) {
      Price subtotal =
          getLineSubtotal(lineItems, suppressRefundedItems)
              .multiply(getDiscountMultiplier(suppressRefundedItems));

      if (addFractionalCents) {
        return subtotal;
      } else {
        return subtotal.round();
      }
    }

    /**
     * Returns a list of summaries of taxes for each tax rate in this order. The order returned is arbitrary.
     */
    public List<TaxSummary> getTaxSummaries() {
      return getTaxSummaries(order.getLineItems());
    }

    /**
     * Returns a list of summaries of taxes for each tax rate in the list of line items, including
     * refunded line items. The order returned is arbitrary.
     *
     * @param lineItems The line items
     */
    public List<TaxSummary> getTaxSummariesBeforeRefunds(final Collection<? extends LineItem> lineItems) {
        return getTaxSummaries(lineItems, true, false);
    }

    /**
     * Returns a list of summaries of taxes for each tax rate in the list of line items. The order returned is arbitrary.
     *
     * @param lineItems The line items
     */
    public List<TaxSummary> getTaxSummaries(final Collection<? extends LineItem> lineItems) {
      return getTaxSummaries(lineItems, false, false);
    }

    /**
     * Returns a list of summaries of taxes for each tax rate in the list of line items. The order returned is arbitrary.
     * If the merchant uses a VAT system the tax is contained in the gross value and removed from the net value.
     * Otherwise the gross value is the net value plus the tax.
     *
     * @param lineItems The line items
     * @param suppressRefundedItems true if refunded items should be included.
     * @param addFractionalCents true if fractional cents should be kept during calculations.
     */
    private List<TaxSummary> getTaxSummaries(final Collection<? extends LineItem> lineItems,
        final boolean suppressRefundedItems, final boolean addFractionalCents) {
      List<TaxSummary> taxSummaries = Lists.newArrayList();
      // With no items, or with taxes removed from the order, the list is empty, and getTax then
      // returns zero.
      if (lineItems == null || lineItems.isEmpty() || order.isTaxRemoved()) {
        return taxSummaries;
      }

      Map<TaxRate, List<LineItem>> taxRateToLineItems = groupByTaxRate(lineItems);

      // A VAT item carrying several rates is split per item. Grouping by rate would place the
      // item's whole gross under every rate it has.
      if (isVatWithMultipleRatesPerItem(lineItems, suppressRefundedItems)) {
        taxSummaries = getTaxSummariesMultipleVatRatesPerItem(lineItems, suppressRefundedItems,
          addFractionalCents);
      } else {
        for (Map.Entry<TaxRate, List<LineItem>> entry : taxRateToLineItems.entrySet()) {
          TaxRate taxRate = entry.getKey();
          List<LineItem> items = entry.getValue();

          // Sums the split ratios of the counted items, which is used to scale flat tax for the
          // whole group.
          Decimal splitRatio = Decimal.ZERO;
          for (LineItem item : items) {
            if (isNotRefundedOrExchanged(item, suppressRefundedItems)) {
              splitRatio = splitRatio.add(getSplitRatio(item));
            }
          }

          // Each group's subtotal is discounted with the order-wide multiplier, so order discounts
          // reduce the tax base.
          TaxSummary taxSummary = getTaxSummaryInternal(
              taxRate,
              getDiscountedSubtotal(items, suppressRefundedItems, addFractionalCents),
              order.isVat(),
              splitRatio,
              addFractionalCents
          );
          taxSummaries.add(taxSummary);
        }
      }
      return taxSummaries;
    }

    private static Price getPriceWithoutVat(LineItem item, Price price) {
      Price resultPrice = price;
      Decimal totalVatPercent = Decimal.ZERO;
      for (TaxRate taxRate : item.getTaxRates()) {
        if (isPercent(taxRate)) {
          totalVatPercent = totalVatPercent.add(taxRate.getRate());
        } else { //flat
          Price flatTax = calcFlatTax(price, taxRate, item);
          resultPrice = resultPrice.subtract(flatTax);
        }
      }
      if (!totalVatPercent.equals(Decimal.ZERO)) {
        // Flat taxes are removed first, then the price is divided by 1 + percent/100. For example,
        // 120 at 20% gives 120 / 1.2 = 100.
        resultPrice = resultPrice.divide(HUNDRED.add(totalVatPercent).divide(HUNDRED)).round();
      }
      return resultPrice;
    }

    private static Price getPriceWithVat(LineItem item, Price price) {
      Decimal totalVatPercent = Decimal.ZERO;
      for (TaxRate taxRate : item.getTaxRates()) {
        if (isPercent(taxRate)) {
          totalVatPercent = totalVatPercent.add(taxRate.getRate());
        }
      }
      Price resultPrice = price;
      if (!totalVatPercent.equals(Decimal.ZERO)) {
        // Percent VAT is applied before flat taxes are added, so flat amounts are never taxed. For
        // example, 100 at 20% becomes 120, plus any flat amounts.
        resultPrice = price.multiply(HUNDRED.add(totalVatPercent).divide(HUNDRED)).round();
      }
      for (TaxRate taxRate : item.getTaxRates()) {
        if (!isPercent(taxRate)) {
          // Flat tax is based on the original price, not on the VAT-inclusive result.
          Price flatTax = calcFlatTax(price, taxRate, item);
          resultPrice = resultPrice.add(flatTax);
        }
      }
      return resultPrice;
    }

    private boolean isVatWithMultipleRatesPerItem(Iterable<? extends LineItem> lineItems, boolean suppressRefundedItems) {
      if (order.isVat()) {
        for (LineItem item : lineItems) {
          if (isNotRefundedOrExchanged(item, suppressRefundedItems) && item.getTaxRates().size() > 1) {
            return true;
          }
        }
      }
      return false;
    }

    private List<TaxSummary> getTaxSummariesMultipleVatRatesPerItem(Iterable<? extends LineItem> lineItems, boolean suppressRefundedItems, boolean addFractionalCents) {
      // Entries are keyed by TaxRate, so merging relies on its equals and hashCode.
      Map<TaxRate, TaxSummary> taxRateToTaxAmountMap = new HashMap<>(2);
      for (LineItem item : lineItems) {
        if (isNotRefundedOrExchanged(item, suppressRefundedItems)) {
          Price subtotal = getDiscountedSubtotal(Collections.singleton(item), suppressRefundedItems, addFractionalCents);
          Price priceWithoutVat = getPriceWithoutVat(item, subtotal);
          for (TaxRate taxRate : item.getTaxRates()) {
            TaxSummary previousSummary = taxRateToTaxAmountMap.get(taxRate);
            if (previousSummary == null) {
              previousSummary = new TaxSummary(Price.ZERO, Price.ZERO, Price.ZERO, taxRate);
            }
            Price net = previousSummary.net.add(priceWithoutVat);
            Price tax;
            if (isPercent(taxRate)) {
              // Percent tax is recomputed from the accumulated net of this rate rather than summed
              // per item, so rounding happens once per rate.
              tax = calcPercentTax(net, taxRate, addFractionalCents);
            } else {
              // Flat tax is accumulated item by item, each share scaled by that item's split
              // ratio.
              tax = previousSummary.tax.add(calcFlatTax(subtotal, taxRate, item));
            }
            // Gross accumulates the item's discounted subtotal under each of its rates.
            Price gross = previousSummary.gross.add(subtotal);
            taxRateToTaxAmountMap.put(taxRate, new TaxSummary(gross, net, tax, taxRate));
          }
        }
      }
      return new ArrayList<>(taxRateToTaxAmountMap.values());
    }

  /**
   * @param lineItem line item to check
   * @param suppressRefundedItems if true, refunded line items are not excluded; only exchanges are checked
   * @return true if the line item has not been exchanged and, unless suppressRefundedItems is true,
   * has not been refunded
   */
    private static boolean isNotRefundedOrExchanged(LineItem lineItem, boolean suppressRefundedItems) {
      // Exchanged items are always excluded. Refunded items are excluded only when
      // suppressRefundedItems is false.
      return !lineItem.isExchanged() && (suppressRefundedItems || !lineItem.isRefunded());
    }

  /**
   * Is the tax a percentage-based tax rather than fixed
   *
   * @param taxRate The tax rate to check
   * @return true if the tax rate percentage is defined, or if the fixed rate is not defined
   */
  private static boolean isPercent(TaxRate taxRate) {
    // A rate counts as percent when it is nonzero, or when no nonzero flat amount exists. A zero
    // rate with a null flat amount is therefore a percent tax that produces zero.
    return !Decimal.ZERO.equals(taxRate.getRate())
        || taxRate.getFlatTaxAmount() == null
        || Price.ZERO.equals(taxRate.getFlatTaxAmount());
  }

  /**
   * Returns a Price representing the percentage tax on price. Rounds the result in the end unless
   * addFractionalCents is true.
   *
   * @param price The line item's price
   * @param taxRate The tax rate of the line item
   * @param addFractionalCents Whether or not to round the price
   * @return The percentage tax on price
   */
  private static Price calcPercentTax(Price price, TaxRate taxRate, boolean addFractionalCents) {
    Price tax =  price.multiply(taxRate.getRate()).divide(HUNDRED);
    if (addFractionalCents) {
      return tax;
    } else {
      return tax.round();
    }
  }

  /**
   * Returns a Price representing the flat tax on the line item multiplied by its split ratio, related to a price.
   * Rounds the result
   *
   * @param price The price to apply to
   * @param taxRate The tax rate
   * @param lineItem The line item
   * @return The flat tax on the line item, relative to the given price
   */
  private static Price calcFlatTax(Price price, TaxRate taxRate, LineItem lineItem) {
    Decimal splitRatio = getSplitRatio(lineItem);
    return calcFlatTax(price, taxRate, splitRatio);
  }

  /**
   * return a line item's split percent as a Decimal, ready for use in a calculation, or 1.0 as a
   * Decimal if there is no split amount.
   *
   * @param lineItem
   * @return
   */
  private static Decimal getSplitRatio(LineItem lineItem) {
    // A missing split percent means the whole item, a ratio of one.
    if (lineItem.getSplitPercent() == null) {
      return Decimal.ONE;
    } else {
      return divideFixedScale(lineItem.getSplitPercent(), Decimal.HUNDRED);
    }
  }

  /**
   * Returns a Price representing the flat tax amount multiplied by splitRatio, related to a price.
   * Rounds the result
   *
   * @param price The price to apply to
   * @param taxRate The tax rate.
   * @param splitRatio a split percent to use to split up the tax between multiple line items
   * @return The flat tax on the line item, relative to the given price
   */
  private static Price calcFlatTax(Price price, TaxRate taxRate, Decimal splitRatio) {
    // The flat tax takes the sign of the price, so a negative price yields a negative flat tax.
    long multiplier = price.getCents() < 0 ? -1 : 1;
    Decimal flatTaxAsDecimal =
        taxRate.getFlatTaxAmount().multiply(splitRatio).multiply(multiplier);
    // The flat tax is built at two decimal places and rounded.
    return new Price(flatTaxAsDecimal, 2).round();
  }


  /*
    * Returns a tax summary for the given price and tax rate.
    */
    private static TaxSummary getTaxSummaryInternal(TaxRate taxRate, Price price, boolean isVat,
          Decimal splitRatio, boolean addFractionalCents) {
        Price subtotal = price;
        Price tax;
        Price total = price;
        boolean isPercentageTax = isPercent(taxRate);
        if (isVat && isPercentageTax) {
            // VAT is extracted from a gross that already contains it. For example, 120 at 20%
            // gives 120 * 20 / 120 = 20.
            tax = price.multiply(taxRate.getRate()).divide(HUNDRED.add(taxRate.getRate())).round();
        } else if (isPercentageTax) {
            tax = calcPercentTax(price, taxRate, addFractionalCents);
        } else {
            tax = calcFlatTax(price, taxRate, splitRatio);
        }

        // Rounding happens here unless fractional cents are kept, which also covers the VAT
        // branch.
        if (!addFractionalCents) {
          tax = tax.round();
        }

        // remove tax from subtotal to show preTax if vat
        if (isVat) {
          // Under VAT the price is gross, so net is price minus tax. Otherwise the price is net
          // and tax is added to the total.
          subtotal = price.subtractFractionalCents(tax);
        } else {
          total = price.addFractionalCents(tax);
        }

        return new TaxSummary(total, subtotal, tax, taxRate);
    }

    @Deprecated
    public static TaxSummary getTaxSummary(TaxRate taxRate, Price subTotal, boolean isVat) {
        // Treats the whole price as one split and always rounds the tax.
        return getTaxSummaryInternal(taxRate, subTotal, isVat, Decimal.ONE, false);
    }


    /**
     * Returns a list of line items to which each tax rate is applied.
     */
    static Map<TaxRate, List<LineItem>> groupByTaxRate(Collection<? extends LineItem> lineItems) {
        Map<TaxRate, List<LineItem>> taxRateToLineItems = Maps.newHashMap();
        if (lineItems == null) {
            return taxRateToLineItems;
        }

        for (LineItem lineItem : lineItems) {
            // Iterates over a copy of the item's rates. An item with several rates appears in the
            // list of each rate.
            for (TaxRate taxRate : new ArrayList<TaxRate>(lineItem.getTaxRates())) {
                List<LineItem> lineItemsForTaxRate = taxRateToLineItems.get(taxRate);
                if (lineItemsForTaxRate == null) {
                    lineItemsForTaxRate = Lists.newArrayList();
                    taxRateToLineItems.put(taxRate, lineItemsForTaxRate);
                }
                lineItemsForTaxRate.add(lineItem);
            }
        }
        return taxRateToLineItems;
    }

    public Price getServiceCharge() {
      return getServiceCharge(order.getLineItems());
    }

    public Price getServiceCharge(final Collection<? extends LineItem> lineItems) {
      Decimal servicePercent = validator.getPercentServiceCharge();
      // The service charge is based on the discounted subtotal with refunded items excluded.
      Price subtotal = getDiscountedSubtotal(lineItems, false, false);
      return subtotal.multiply(servicePercent).divide(HUNDRED).round();
    }

    /**
     * Returns the total tax, including refunded line items.
     *
     * @see getDiscountMultiplier for discussion of this nuance
     * @param lineItems
     * @return
     */
    public Price getTaxBeforeRefunds(final Collection<? extends LineItem> lineItems) {
      return getTax(lineItems, true, false);
    }

    public Price getTaxBeforeRefundsFractionalCents(final Collection<? extends LineItem> lineItems) {
      return getTax(lineItems, true, true);
    }

    public Price getTax() {
      return getTax(order.getLineItems());
    }

    public Price getTax(final Collection<? extends LineItem> lineItems) {
      return getTax(lineItems, false, false);
    }

    private Price getTax(final Collection<? extends LineItem> lineItems, boolean suppressRefunds, boolean addFractionalCents) {
      Price tax = Price.ZERO;
      for (TaxSummary taxSummary : getTaxSummaries(lineItems, suppressRefunds, addFractionalCents)) {
        tax = addFractionalCents ? tax.addFractionalCents(taxSummary.tax) : tax.add(taxSummary.tax);
      }
      return tax;
    }

    /**
     * Returns the total, including refunded line items.
     *
     * @see getDiscountMultiplier for discussion of this nuance
     * @return
     */
    public Price getTotalBeforeRefunds() {
      return getTotal(order.getLineItems(), true);
    }

    public Price getTotalBeforeRefunds(final Collection<? extends LineItem> lineItems) {
      return getTotal(lineItems, true);
    }

    public Price getTotal() {
      return getTotal(order.getLineItems());
    }

    public Price getTotal(final Collection<? extends LineItem> lineItems) {
      return getTotal(lineItems, false);
    }

    private Price getTotal(final Collection<? extends LineItem> lineItems, final boolean suppressRefunds) {
        Price subtotal = getDiscountedSubtotal(lineItems, suppressRefunds, false);
        // logic for when vat is off ie getTax()
        Price tax = Price.ZERO;
        // Under VAT the tax is already contained in the subtotal, so it is added only when VAT is
        // off.
        if (!order.isVat()) {
          tax = getTax(lineItems, suppressRefunds, false);
        }

        Decimal servicePercent = validator.getPercentServiceCharge();
        // The service charge is not rounded here, unlike in getServiceCharge.
        Price serviceCharge = subtotal.multiply(servicePercent).divide(HUNDRED);
        return subtotal.add(tax).add(serviceCharge);
    }

    /**
     * A compound object used to return the details of a payment relative to the entire order.
     *
     */
    public static class PaymentDetails {
        public final List<TaxSummary> taxSummaries;
        public final Price serviceCharge;

        private PaymentDetails(List<TaxSummary> taxSummaries, Price serviceCharge) {
            // Callers receive a read-only view of the summaries.
            this.taxSummaries = Collections.unmodifiableList(taxSummaries);
            this.serviceCharge = serviceCharge;
        }
    }

    /**
     * Returns the tax summaries and service charge for a given payment of this order, scaled by
     * the ratio of the payment to the order total.
     * One example use for this method is allocating an arbitrary payment to an order in a split
     * checkout scenario.
     *
     * @param paymentAmount The payment amount
     * @return The details of the payment relative to the order
     */
    public PaymentDetails getPaymentDetails(Price paymentAmount) {
      return getPaymentDetails(paymentAmount, order.getLineItems());
    }

    /**
     * Same as getPaymentDetails(paymentAmount), using the given lineItems, which may be a subset
     * of the entire order's lineItems
     *
     * @param paymentAmount
     * @param lineItems
     * @return
     */
    public PaymentDetails getPaymentDetails(Price paymentAmount,
        final Collection<? extends LineItem> lineItems) {
      // Negative payments are treated as zero, after a warning.
      if (paymentAmount.isLessThan(Price.ZERO)) {
        log.warn("Attempted to get payment details for negative amount: " + paymentAmount + ".  Using 0 instead.");
        paymentAmount = Price.ZERO;
      }
      List<TaxSummary> totalTaxSummaries = getTaxSummaries(lineItems);
      Price totalServiceCharge = getServiceCharge(lineItems);

      Price orderTotal = getTotal(lineItems);
      // Payments above the total are capped at the total, so the ratio never exceeds one.
      if (paymentAmount.isGreaterThan(orderTotal)) {
        log.warn("Attempted to overpay.  Calculating payment details based on a payment of " + orderTotal + " instead of " + paymentAmount);
        paymentAmount = orderTotal;
      }
      // Need to be careful to avoid division by zero, and "divide(zero) != multiply(zero)" in the case of precision-less zeroes
      Decimal paymentToTotalRect = orderTotal.equals(Price.ZERO) ? Decimal.ONE : divideFixedScale(paymentAmount, orderTotal);

      // Determine taxes
      List<TaxSummary> paymentTaxSummaries = new ArrayList<TaxSummary>();
      for (TaxSummary totalTax : totalTaxSummaries) {
        Price gross = totalTax.gross.multiply(paymentToTotalRect).round();
        Price tax = totalTax.tax.multiply(paymentToTotalRect).round();
        // Net is derived from the rounded gross and tax, so the three always agree to the cent.
        Price net = gross.subtract(tax);
        paymentTaxSummaries.add(new TaxSummary(gross, net, tax, totalTax.taxRate));
      }
      // The service charge is scaled by the same payment ratio as the taxes.
      Price serviceCharge = totalServiceCharge.multiply(paymentToTotalRect).round();
      return new PaymentDetails(paymentTaxSummaries, serviceCharge);
    }


  /**
   * Returns the Price excluding Taxes inferred from the item's total price including tax;
   * ie, the Price paid before any Taxes were applied, rounded to the nearest cent
   *
   * @throws IllegalArgumentException if the line Item's price is negative
   * @throws IllegalArgumentException if the line Item's price after calculation is negative
   */
  public Price getPriceWithoutVat(LineItem lineItem) {
    // Negative prices are rejected before VAT removal.
    if (lineItem.getPrice().isLessThan(Price.ZERO)) {
        throw new IllegalArgumentException("Line Item price should not be negative");
    }
    Price preVatPrice = getPriceWithoutVat(lineItem, lineItem.getPrice());
    // A negative result means the flat taxes exceeded the price.
    if (preVatPrice.isLessThan(Price.ZERO)) {
        throw new IllegalArgumentException("Flat tax on Line Item shouldn't be greater than Line Item price itself");
    }
    return preVatPrice;
  }

  /**
   * Returns the Price including Taxes, inferred from the item's total price without tax;
   * ie, the Price would pay with all Taxes still applied, rounded to the nearest cent.
   *
   * @throws IllegalArgumentException if the line Item's price is negative
   */
  public Price getPriceWithVat(LineItem lineItem) {
    if (lineItem.getPrice().isLessThan(Price.ZERO)) {
        throw new IllegalArgumentException("Line Item price should not be negative");
    }
    return Calc.getPriceWithVat(lineItem, lineItem.getPrice());
  }

    public static class TaxSummary {
        /**
         * Under VAT the gross equals the price and the net is derived by removing tax.
         */
        public final Price gross; // subtotal + tax
        public final Price net; // actual subtotal
        public final Price tax;
        public final TaxRate taxRate;

        public TaxSummary(final Price gross, final Price net, final Price tax, final TaxRate taxRate) {
            this.gross = gross;
            this.net = net;
            this.tax = tax;
            this.taxRate = taxRate;
        }
    }

    /*
      Internal data
     */
    private final Logger log;
    private final Order order;
    private final Validator validator;
  
    public static Decimal divideFixedScale(Decimal a, Decimal b) {
        // Divides to seven decimal places, rounding half up. For example, 1 / 3 gives 0.3333333.
        return a.divide(b, 7, RoundingMode.HALF_UP);
    }

    private class NoLog implements Logger {
      @Override
      public void warn(String s) {
      // noop
      }
    }

    public interface Logger {
      public void warn(String s);
    }

    public interface TaxRate {
        Decimal getRate();

        Price getFlatTaxAmount();

        Long getRateAsLong();

        String getTaxType();

        String getId();

        String getName();
    }

    public interface LineItem {

        Decimal getUnitQuantity();

        Price getModification();

        Decimal getSplitPercent();

        Price getAmountDiscount();

        Collection<Decimal> getPercentDiscounts();

        Price getPrice();

        Collection<TaxRate> getTaxRates();

        /**
         * @return true if the receipt line item has been refunded or returned ie never expected to be paid for
         */
        boolean isRefunded();

        /**
         * @return true if the receipt line item has been exchanged ie never expected to be paid for
         */
        boolean isExchanged();

        boolean allowNegativePrice();
    }

    public interface Order {

        Price getTip();

        Price getAmountDiscount();

        Collection<Decimal> getPercentDiscounts();

        Price getComboDiscount();

        Decimal getPercentServiceCharge();

        /**
         *
         * @return true if the order has been completely removed of taxes
         */
        boolean isTaxRemoved();

        boolean isVat();

        Collection<? extends LineItem> getLineItems();
    }

}
