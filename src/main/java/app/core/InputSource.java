/*
 * Enumerates the two input kinds, keyboard and scroll.
 */
package app.core;

public enum InputSource {
    keyboard,
    scroll
}
