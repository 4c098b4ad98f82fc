/*
 * Declares a public class with no fields, constructors or methods, so it holds no state.
 */
package app.core;

public class MultiMode {
}
