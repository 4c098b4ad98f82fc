package app.core;

/**
 * Arithmetic of the constraint layout's group sizes.
 */
public final class LayoutMath {
   /** (whole - part) times total, plus offset: the end share of a biased gap, offset for rounding. */
   public static float complementProduct(float whole, float part, float total, float offset) {
      return (whole - part) * total + offset;
   }
}
