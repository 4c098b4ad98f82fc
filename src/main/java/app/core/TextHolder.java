/*
 * Mutable holder for one String, text; it has no methods or checks.
 */
package app.core;

public final class TextHolder {
   public String text;
}
