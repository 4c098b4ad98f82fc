/*
 * Plain mutable holder for a key, a label and an ArrayMap value.
 */
package app.core;

public final class TaggedRecord {
    public String key;
    public ArrayMap value;
    public String label;
}
