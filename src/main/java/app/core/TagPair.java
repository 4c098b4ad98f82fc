/*
 * A mutable pair of two strings, both null until assigned.
 */
package app.core;

public final class TagPair {
    public String first;
    public String second;
}
