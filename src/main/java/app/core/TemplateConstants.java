/*
 * Sets DEFAULT_INDEX to zero when the class loads.
 */
package app.core;

import java.util.regex.Pattern;

public abstract class TemplateConstants {

   public static final int DEFAULT_INDEX;

   static {
      DEFAULT_INDEX = 0;
      Pattern.compile("\\$\\{(.*?)\\}");
   }
}
