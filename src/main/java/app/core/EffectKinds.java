package app.core;

/**
 * Map kinds by what their maps are made of (MapData builds them): kinds 0 and 1 are the GBA
 * images' 2D tile maps, kinds 2 to 4 the DS images' tile maps (a TileMapView), and a mod's kind
 * a model map.
 */
public final class EffectKinds {

    /** Whether the kind's maps are DS tile maps, so their effect manager is a TileMapView. */
    public static boolean isTileMapKind(byte kind) {
        return kind >= 2 && kind <= 4;
    }

    /** Whether a mount's trail on the kind's maps is the timed 3D effect rather than a 2D icon. */
    public static boolean isTimedKind(byte kind) {
        return MapRules.isRegional(kind);
    }
}
