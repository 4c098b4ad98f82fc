/*
 * Single-method callback that answers a yes or no test on a boolean value.
 */
package app.core;

public interface BoolCheck {
   boolean test(boolean value);
}
