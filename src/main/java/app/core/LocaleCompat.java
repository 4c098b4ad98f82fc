/*
 * Looks up the default Locale for a display or format category through reflection on
 * Locale.Category, so it still works where that nested enum is absent. The static initializer
 * resolves Locale.getDefault(Category) and the DISPLAY and FORMAT constants once; getLocale then
 * invokes that method, and falls back to Locale.getDefault() when the lookup failed, the category
 * is unknown or the call throws.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public abstract class LocaleCompat {
   public static final Method getDefaultMethod;
   public static final Object displayCategory;
   public static final Object formatCategory;
   public static final boolean available;

   public static Locale getLocale(int category) {
      Object locale;
      // available is true only when both constants were found.
      if (!available) {
         locale = Locale.getDefault();
      } else {
         switch (category) {
            case 0:
               throw null;
            // 1 selects DISPLAY and 2 FORMAT; values other than 0, 1 and 2 reach the null branch
            // below and get Locale.getDefault().
            case 1:
               locale = displayCategory;
               break;
            case 2:
               locale = formatCategory;
               break;
            default:
               locale = null;
         }

         if (locale == null) {
            locale = Locale.getDefault();
         } else {
            try {
               locale = (Locale)getDefaultMethod.invoke(null, locale);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
               locale = Locale.getDefault();
            }
         }
      }

      return (Locale)locale;
   }

   static {
      boolean categoriesFound = false;
      Method getDefault = null;
      Object display = null;
      Object format = null;

      try {
         Class<?> categoryClass = null;
         Class<?>[] nestedClasses = Locale.class.getDeclaredClasses();
         int nestedCount = nestedClasses.length;

         for (int nestedIndex = 0; nestedIndex < nestedCount; ++nestedIndex) {
            Class<?> nestedClass = nestedClasses[nestedIndex];
            // Matches on the binary name, in which a nested class is joined by a dollar sign.
            if (nestedClass.getName().equals("java.util.Locale$Category")) {
               categoryClass = nestedClass;
               break;
            }
         }

         if (categoryClass != null) {
            getDefault = Locale.class.getDeclaredMethod("getDefault", categoryClass);
            // Only checked for existence: a missing setDefault throws NoSuchMethodException, which
            // leaves available false.
            Locale.class.getDeclaredMethod("setDefault", categoryClass, Locale.class);
            Method nameMethod = categoryClass.getMethod("name");
            Object[] enumConstants = categoryClass.getEnumConstants();
            int length = enumConstants.length;

            for(int i = 0; i < length; ++i) {
               Object category = enumConstants[i];
               String name = (String)nameMethod.invoke(category);
               if (name.equals("DISPLAY")) {
                  display = category;
               } else if (name.equals("FORMAT")) {
                  format = category;
               }
            }

            categoriesFound = display != null && format != null;
         }
      } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | SecurityException e) {
         // Locale.Category is not usable; getLocale falls back to Locale.getDefault()
      } finally {
         // The finally block assigns every static final exactly once, whether or not reflection
         // succeeded.
         available = categoriesFound;
         getDefaultMethod = getDefault;
         displayCategory = display;
         formatCategory = format;
      }

   }
}
