package app.core;

import java.lang.reflect.Field;

public final class ShortRangeParser implements FieldResolver {
   public static final ShortRangeParser INSTANCE = new ShortRangeParser();

   /**
    * Decodes value with Short.decode (decimal, 0x/# hex or leading-0 octal) and clamps it to min,
    * then max; an empty bound is skipped. Any failure, including out-of-range input, becomes
    * FieldValueException. For example, "0x20" with max "16" gives 16.
    */
   @Override
   public final Object resolve(String value, Field field, String min, String max) {
      try {
         short parsed = Short.decode(value);
         short clamped = parsed;
         if (!min.isEmpty()) {
            clamped = (short)Math.max(Short.decode(min), parsed);
         }

         parsed = clamped;
         if (!max.isEmpty()) {
            parsed = (short)Math.min(Short.decode(max), clamped);
         }

         return parsed;
      } catch (Exception e) {
         throw new FieldValueException(e);
      }
   }
}
