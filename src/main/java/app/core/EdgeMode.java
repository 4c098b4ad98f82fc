/*
 * Three choices of edge: both, top or bottom.
 */
package app.core;

public enum EdgeMode {
    both,
    top,
    bottom
}
