package app.core;

/**
 * Facts about the tile rule layers of TileRuleTable: layers 0 and 1 are the ground layers, whose
 * units are wildcards (register marks its units so too); layers 2 to 4 and 10 are not.
 */
public final class TileLayers {
    public static boolean isWildcard(byte layer) {
        return layer == 0 || layer == 1;
    }
}
