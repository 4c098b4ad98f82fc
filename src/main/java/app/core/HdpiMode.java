/*
 * A two-valued choice, Logical or Pixels, carrying no further data.
 */
package app.core;

public enum HdpiMode {
   Logical,
   Pixels;
}
