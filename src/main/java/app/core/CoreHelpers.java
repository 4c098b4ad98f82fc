/*
 * Chooses a shared helper instance once, when the class loads, and adds static formatters. One
 * renders a timestamp as an ISO-8601 UTC string; the other renders an object's public fields as
 * Name(field='value',...). INSTANCE is a CoreHelpersImpl when that class can be instantiated
 * reflectively, and the base class otherwise. The base class answers listFor with an empty list
 * and findEntry with DEFAULT_VERSION.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CoreHelpers {
   public static final FieldMatcher DEFAULT_VERSION = new FieldMatcher(2, 0, 2);
   public static final CoreHelpers INSTANCE;

   static {
      CoreHelpers helpers;
      try {
         helpers = (CoreHelpers)CoreHelpersImpl.class.newInstance();
      } catch (Throwable e) {
         // Any failure, including a class that cannot load, falls back to these default answers.
         helpers = new CoreHelpers();
      }

      INSTANCE = helpers;
   }

   public static String formatIso8601(long millis) {
      // Long.MAX_VALUE and Long.MIN_VALUE yield null, which toReflectiveString treats as a field
      // to skip.
      if (millis != 9223372036854775807L && millis != -9223372036854775808L) {
         int[] fields = GregorianFields.computeFields(millis, null);
         int rest = fields[5];
         int hours = rest / 3600000;
         rest %= 3600000;
         int minutes = rest / '\uea60';
         rest %= '\uea60';
         int seconds = rest / 1000;
         rest %= 1000;
         // The month field is zero-based, hence the +1; a null Locale means no localization is
         // applied.
         return String.format((Locale)null, "%04d-%02d-%02dT%02d:%02d:%02d.%03dZ", fields[0], fields[1] + 1, fields[2], hours, minutes, seconds, rest);
      } else {
         return null;
      }
   }

   public static String toReflectiveString(Object object) {
      StringBuilder builder = new StringBuilder();

      // A failure while reading fields ends the loop quietly and keeps the fields already
      // appended.
      try {
         for (Field field : object.getClass().getFields()) {
            Object value = field.get(object);
            if (value != null) {
               String text;
               if (value instanceof Date) {
                  text = formatIso8601(((Date)value).getTime());
               } else if (value instanceof Long) {
                  // Every Long field is printed as a timestamp, not as a number.
                  text = formatIso8601((Long)value);
               } else {
                  text = String.valueOf(value);
               }

               if (text != null) {
                  if (builder.length() > 0) {
                     builder.append(",");
                  }

                  builder.append(field.getName());
                  builder.append("='");
                  builder.append(text);
                  builder.append("'");
               }
            }
         }
      } catch (Throwable e) {
      }

      // The class-name prefix goes in after the loop, so the comma check above sees only field
      // text.
      builder.insert(0, object.getClass().getSimpleName().concat("("));
      builder.append(")");
      return builder.toString();
   }

   public List listFor(ConfigEntry2 entry) {
      return Collections.emptyList();
   }

   public FieldMatcher findEntry(String name, PaymentMode mode) {
      return DEFAULT_VERSION;
   }
}
