package app.core;

/**
 * The map headers of the standard maps, by group and entry, and per map type the loader that reads
 * a header's attributes. The ROM's header tables are not read in this build, so the table stands
 * empty: a lookup finds no header.
 */
public final class MapHeaderTable {
    public static final MapHeaderTable INSTANCE = new MapHeaderTable();

    /** headers[group][entry]; a missing group or entry is null. */
    public MapHeader[][] headers = new MapHeader[0][];
    /** Per map type, where its attributes come from. */
    public Source[] sources = new Source[0];

    /** Reads one map's attributes by its header's id. */
    public interface Loader {
        MapAttributes load(short id);
    }

    /** A map type's attribute source. */
    public static final class Source {
        public Loader loader;
    }
}
