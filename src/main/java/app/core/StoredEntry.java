/*
 * Holds a single mutable template reference of any type, null initially.
 */
package app.core;

public class StoredEntry {
    public Object template;
}
