/*
 * A plain holder for one untyped itemClass reference, with no behavior of its own.
 */
package app.core;

public class RankCache2 {
    public Object itemClass;
}
