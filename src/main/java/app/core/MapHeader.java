package app.core;

/**
 * One map's entry in the map header table: the id its loader reads the map's attributes by.
 */
public final class MapHeader {
    public final short id;

    public MapHeader(short id) {
        this.id = id;
    }
}
