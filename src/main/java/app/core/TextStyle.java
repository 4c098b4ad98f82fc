/*
 * Declares one mutable static Object field, standard, which starts out null.
 */
package app.core;

public class TextStyle {
    public static Object standard;
}
