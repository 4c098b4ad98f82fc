/*
 * Passes through to Typeface.create with an explicit weight and italic flag.
 */
package app.core;

import android.graphics.Typeface;

public abstract class TypefaceHelper {

   public static Typeface createTypeface(Typeface typeface, int weight, boolean italic) {
      return Typeface.create(typeface, weight, italic);
   }
}
