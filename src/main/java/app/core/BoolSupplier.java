/*
 * Callback whose run method takes no arguments and returns a boolean.
 */
package app.core;

public interface BoolSupplier {
   boolean run();
}
