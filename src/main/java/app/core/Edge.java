/*
 * Box sides plus an absolute placement; only TOP and BOTTOM are vertical.
 */
package app.core;

public enum Edge {
    TOP(true),
    LEFT(false),
    RIGHT(false),
    BOTTOM(true),
    ABSOLUTE(false);

    public final boolean vertical;

    Edge(boolean isVertical) {
        vertical = isVertical;
    }
}
