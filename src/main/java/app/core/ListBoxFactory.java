/*
 * An empty class: it declares no fields, methods or constructors.
 */
package app.core;

public class ListBoxFactory {
}
