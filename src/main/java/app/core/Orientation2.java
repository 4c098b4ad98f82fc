/*
 * Two orientation values, landscape and portrait, in that declaration order.
 */
package app.core;

public enum Orientation2 {
    Landscape,
    Portrait
}
