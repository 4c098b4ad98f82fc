/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package app.core;

public class RowLayout {
}
