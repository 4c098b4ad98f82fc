/*
 * A plain holder for one untyped info reference, with no behavior of its own.
 */
package app.core;

public class RankEntry {
    public Object info;
}
