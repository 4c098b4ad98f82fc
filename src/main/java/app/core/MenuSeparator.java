/*
 * An empty marker type with no state or behaviour of its own.
 */
package app.core;

public class MenuSeparator {
}
