package app.core;

/**
 * The 3D map's frame statistics for the debug view: stats.cacheTime, the time spent filling the
 * map's caches, starts again at 0 when the map changes (Map3DRenderer.loadMap).
 */
public final class Diagnostics {
    public static final Diagnostics instance = new Diagnostics();

    public final Stats stats = new Stats();

    /** The counters the debug view reads. */
    public static final class Stats {
        /** Time spent filling the map's caches since the map was loaded, in milliseconds. */
        public long cacheTime;
    }
}
