/*
 * Holds two attribute id arrays, one for toggle buttons and one for navigation menu items.
 */
package app.core;

public abstract class ThemeAttrs {
   public static final int[] toggleButtonAttrs = new int[]{2130969155, 2130969522};
   public static final int[] navigationMenuItemAttrs = new int[]{16842931, 2130969167, 2130969168, 2130969169, 2130969214, 2130969223, 2130969224};
}
