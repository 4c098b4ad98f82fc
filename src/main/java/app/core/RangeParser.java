/*
 * Parses text as a double and clamps it to optional lower and upper bounds, where an empty bound
 * string means no bound. Any failure is rethrown as FieldValueException.
 */
package app.core;

import java.lang.reflect.Field;

public final class RangeParser implements FieldResolver {
  /**
   * Shared instance; the parser keeps no state.
   */
  public static final RangeParser PARSER = new RangeParser();

  @Override
  public final Object resolve(String text, Field field, String min, String max) {
    try {
      double value = Double.parseDouble(text);
      if(!min.isEmpty()) {
         double lower = Double.parseDouble(min);
         value = Math.max(lower, value);
      }

      // The upper bound is applied last, so it wins when the bounds cross: text "1", min "5", max
      // "3" gives 5, then 3.
      if(!max.isEmpty()) {
         double upper = Double.parseDouble(max);
         value = Math.min(upper, value);
      }

      return Double.valueOf(value);
    } catch (Exception e) {
      throw new FieldValueException(e);
    }
  }
}
