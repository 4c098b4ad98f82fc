/*
 * Decodes text with Integer.decode (decimal, 0x hex or leading-zero octal) and clamps it between
 * the optional min and max texts, skipping a bound whose text is empty. Any failure is rethrown
 * wrapped in FieldValueException.
 */
package app.core;

import java.lang.reflect.Field;

public final class IntRangeParser implements FieldResolver {
   public static final IntRangeParser INSTANCE = new IntRangeParser();

   @Override
   public final Object resolve(String text, Field field, String minText, String maxText) {
      try {
         int value = Integer.decode(text);
         if (!minText.isEmpty()) {
            value = Math.max(Integer.decode(minText), value);
         }

         if (!maxText.isEmpty()) {
            value = Math.min(Integer.decode(maxText), value);
         }

         return value;
      } catch (Exception e) {
         throw new FieldValueException(e);
      }
   }
}
