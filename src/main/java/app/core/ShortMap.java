/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package app.core;

public class ShortMap {
}
