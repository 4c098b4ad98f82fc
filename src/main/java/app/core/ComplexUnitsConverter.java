/*
 * Splits one quantity across a chain of units, giving whole counts for every unit but the last,
 * which keeps the fraction. buildConverters must run first: it sorts units in reverse
 * ItemComparator order and builds one ConverterStep per unit, the first converting from baseUnit
 * and each later one from the unit before it. convert runs the chain, floors each intermediate
 * result into a count, passes the remainder on, can round the last value through Base and carry
 * overflow upward, then places each Measure at its unit's slotIndex.
 */
package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ComplexUnitsConverter {
  /**
   * Slightly above one, so a value just short of an integer through binary rounding still floors
   * to it: 2.9999999999999996 times this becomes just above 3.
   */
  public static final BigDecimal ONE_PLUS_ULP = BigDecimal.valueOf(1L)
    .add(BigDecimal.valueOf(Math.ulp(1.0)));

  public ArrayList units;
  public ArrayList unitsConverters;
  public MeasureUnitImpl baseUnit;

  public final ItemSlots convert(
    BigDecimal value,
    Base base
  ) {
    BigInteger sign = BigInteger.ONE;
    // Only with several units is the sign stripped and reapplied at the end; a single unit keeps
    // its negative value.
    BigDecimal absValue =
      value.compareTo(BigDecimal.ZERO) < 0 && unitsConverters.size() > 1 ?
        value.abs(): value;
    // Identity check: abs() was chosen only in the negative case.
    if (absValue != value) {
      value = absValue;
      sign = sign.negate();
    }

    ArrayList output = new ArrayList(unitsConverters.size() - 1);
    // No loop condition; the break after the last converter ends it, leaving that unit's
    // fractional value in value.
    for (
      int i = 0, n = unitsConverters.size();
      ;
      ++i
    ) {
      value = ((ConverterStep) unitsConverters.get(i)).convert(value);
      if (i < n - 1) {
        // For example 5.75 records 5 and carries 0.75 to the next step.
        BigInteger intValue =
          value.multiply(ONE_PLUS_ULP)
            .setScale(0, RoundingMode.FLOOR)
            .toBigInteger();
        output.add(intValue);

        // Subtraction clips negative values to zero. This can happen because of
        // ulp-scale multiplication.
        value = value.subtract(BigDecimal.valueOf(intValue.longValue()));
        if (value.compareTo(BigDecimal.ZERO) == -1) {
          value = BigDecimal.ZERO;
        }
      } else {
        break;
      }
    }

    // Rounding of the smallest unit may carry over into the larger units.
    if (base != null) {
      DigitBuffer helper = new DigitBuffer(value);
      base.applyUnits(helper);
      value = helper.getValue();
      if (output.size() != 0) {
        // Maps the rounded smallest value back to the next larger unit; a whole part above zero is
        // taken out of value and added to that unit's count.
        int indexSmall = unitsConverters.size() - 1;
        BigDecimal subValueBig = ((ConverterStep) unitsConverters.get(indexSmall)).convertTo(value);
        BigDecimal subValueSmall =
          subValueBig
            .multiply(ONE_PLUS_ULP)
            .setScale(0, RoundingMode.FLOOR);
        if (subValueSmall.compareTo(BigDecimal.ZERO) > 0) {
          value = value.subtract(((ConverterStep) unitsConverters.get(indexSmall)).convert(
            subValueSmall));

          indexSmall -= 1;

          output.set(indexSmall, ((BigInteger) output.get(indexSmall)).add(
            subValueSmall.toBigInteger()));
          // Carries move upward: each count is mapped into the unit above, its whole part is
          // subtracted here and added there, stopping at the first unit with nothing to carry.
          for (int i = indexSmall; i > 0; --i) {
            subValueBig = ((ConverterStep) unitsConverters.get(i)).convertTo(
              BigDecimal.valueOf(((BigInteger) output.get(i)).longValue()));
            subValueSmall = subValueBig.multiply(ONE_PLUS_ULP)
              .setScale(0, RoundingMode.FLOOR);

            if (subValueSmall.compareTo(BigDecimal.ZERO) <= 0) {
              break;
            }
            output.set(i, ((BigInteger) output.get(i)).subtract(
              ((ConverterStep) unitsConverters.get(i)).convert(
                subValueSmall).toBigInteger()));

            output.set(i - 1, ((BigInteger) output.get(i - 1)).add(
              subValueSmall.toBigInteger()));
          }
        }
      }
    }

    // Filled with nulls so each Measure can be set at its unit's slotIndex instead of in chain
    // order.
    ArrayList result = new ArrayList(unitsConverters.size());
    for (int i = 0; i < unitsConverters.size(); ++i) {
      result.add(null);
    }
    int resultIndex = -1;
    for (
      int i = 0, n = unitsConverters.size();
      i < n;
      ++i
    ) {
      if (i < n - 1) {
        resultIndex = ((IndexedEntry) units.get(i)).slotIndex;
        result.set(resultIndex, new Measure(
          ((BigInteger) output.get(i)).multiply(sign),
          ((IndexedEntry) units.get(i)).slotItem.toMeasureUnit()));
      } else {
        resultIndex = ((IndexedEntry) units.get(i)).slotIndex;
        result.set(resultIndex, new Measure(
          value.multiply(BigDecimal.valueOf(sign.longValue())),
          ((IndexedEntry) units.get(i)).slotItem.toMeasureUnit()));
        break;
      }
    }

    // resultIndex ends as the slot of the last unit in the chain.
    return new ItemSlots(resultIndex, result);
  }

  public final void buildConverters(DataHub c) {
    Comparator itemComparator = Collections.reverseOrder(new ItemComparator(c));

    Collections.sort(units, itemComparator);

    unitsConverters = new ArrayList();
    for (int i = 0, n = units.size(); i < n; ++i) {
      // The first step converts from baseUnit; each later step converts from the previous unit,
      // which is why units must be sorted first.
      unitsConverters.add(
        i == 0 ?
        (new ConverterStep(baseUnit, ((IndexedEntry) units.get(i)).slotItem, c)):
        (new ConverterStep(((IndexedEntry) units.get(i - 1)).slotItem, ((IndexedEntry) units.get(i)).slotItem, c)));
    }
  }

  @Override public final String toString() {
    return "ComplexUnitsConverter [unitsConverters_=" + unitsConverters + ", units_=" + units + "]";
  }
}
