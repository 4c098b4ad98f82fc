package app.core;

/**
 * Rules that depend on a map's kind.
 */
public final class MapRules {

    /**
     * A kind is regional when its maps come from a DS image (kinds other than the two standard ROM
     * kinds): such a map is told apart by its id bytes, and its entity layers match in groups of
     * three.
     */
    public static boolean isRegional(byte kind) {
        return !Message2.isStandardType(kind);
    }
}
