/*
 * Placement array with short count and capacity fields, plus one shared empty array.
 */
package app.core;

public final class PathList {

    public static final NpcPlacement[] EMPTY;

    static {
        EMPTY = new NpcPlacement[0];
    }

    public short count;
    public NpcPlacement[] items;
    public short capacity;
}
