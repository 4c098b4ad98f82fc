/*
 * Holds one untyped object in a public, mutable field.
 */
package app.core;

public class StringListView {
    public Object payload;
}
