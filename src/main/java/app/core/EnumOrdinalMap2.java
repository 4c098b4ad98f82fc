/*
 * Builds a static table that maps the ids of three AnimationType constants to the values 1, 2 and
 * 3. The table is sized to the count of AnimationType.ALL.
 */
package app.core;

public abstract class EnumOrdinalMap2 {
    public static final int[] ordinals;

    static {
        // Indexed by AnimationType id. Ids not assigned below stay 0.
        ordinals = new int[AnimationType.ALL.clone().length];

        // Each store sits in its own try, so a constant that is missing at run time raises
        // NoSuchFieldError and skips only its own entry.
        try {
            EnumOrdinalMap2.ordinals[AnimationType.TYPE_105.id] = 1;
        } catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            EnumOrdinalMap2.ordinals[AnimationType.TYPE_104.id] = 2;
        } catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumOrdinalMap2.ordinals[AnimationType.TYPE_108.id] = 3;
        } catch (final NoSuchFieldError noSuchFieldError3) {}
    }
}
