/*
 * An empty class with no fields, methods or declared constructors.
 */
package app.core;

public class ListingPanel {
}
