/*
 * An empty class with no declared fields, constructors or methods.
 */
package app.core;

public class ItemSource {
}
