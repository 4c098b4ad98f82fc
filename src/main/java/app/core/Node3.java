/*
 * Holds final depth, owner, weight, flags and children fields, plus three shared ElementComparator
 * instances built with 11, 12 and 13. The children array is stored as given.
 */
package app.core;

public final class Node3 {

    public static final ElementComparator BRIGHT_TAG = new ElementComparator(11);
    public static final ElementComparator MID_TAG = new ElementComparator(12);
    public static final ElementComparator DARK_TAG = new ElementComparator(13);

    public final ByteBundle[] children;
    public final EpisodeType owner;
    public final int depth, weight, flags;

    public Node3(final int depth, final EpisodeType owner, final int weight, final int flags,
                  final ByteBundle[] children) {
        this.depth = depth;
        this.weight = weight;
        this.flags = flags;
        this.children = children;
        this.owner = owner;
    }
}
