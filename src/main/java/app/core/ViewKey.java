/*
 * Declares no fields or methods, so each instance carries no state.
 */
package app.core;

public class ViewKey {
}
