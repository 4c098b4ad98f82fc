package app.core;

public class TierRules {
    /** Whether a tier is the one asked for: the same tier. */
    public static boolean matches(Object tier, Object wanted) {
        return tier == wanted;
    }
}
