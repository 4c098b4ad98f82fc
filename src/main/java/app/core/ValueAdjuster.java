/*
 * A class with no members besides the implicit no-argument constructor.
 */
package app.core;

public class ValueAdjuster {
}
