/*
 * Mutable holder of six public int fields and one byte kind.
 */
package app.core;

public final class Metrics {

    public int depth;
    public byte kind;
    public int startOffset;
    public int endOffset;
    public int count;
    public int stride;
    public int limit;


}
