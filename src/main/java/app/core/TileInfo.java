/*
 * Holds one tile's block array alongside untyped door, behaviour and background data.
 */
package app.core;

public class TileInfo {
    public ArrayBase blocks;

    public Object doors;

    public Object behavior2;

    public Object behavior1;

    public Object background2;

    public Object background1;
}
