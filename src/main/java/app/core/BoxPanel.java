/*
 * Declares no fields, constructors or methods, so an instance carries no state.
 */
package app.core;

public class BoxPanel {
}
