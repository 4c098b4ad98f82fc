/*
 * Builds a static table with one slot per ActionType value, mapping ordinals 0 to 6 to case
 * numbers 1 to 7 for use in a switch. Slots that are never assigned stay 0, and each assignment is
 * wrapped to ignore NoSuchFieldError.
 */
package app.core;

public abstract class WireTypeMap {
    /**
     * Switch lookup table indexed by {@link ActionType} ordinal.
     */
    public static final int[] wireTypeOrdinals =
            new int[((ActionType[]) ActionType.VALUES.clone()).length];

    static {
        try {
            wireTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ActionType type = ActionType.NONE;
            wireTypeOrdinals[1] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ActionType type = ActionType.NONE;
            wireTypeOrdinals[2] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ActionType type = ActionType.NONE;
            wireTypeOrdinals[3] = 4;
        } catch (NoSuchFieldError ex) {
        }
        // Ordinals 4 and 5 are crossed: ordinal 5 maps to 5 and ordinal 4 maps to 6, so these
        // numbers don't follow ordinal order.
        try {
            ActionType type = ActionType.NONE;
            wireTypeOrdinals[5] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ActionType type = ActionType.NONE;
            wireTypeOrdinals[4] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            ActionType type = ActionType.NONE;
            wireTypeOrdinals[6] = 7;
        } catch (NoSuchFieldError ex) {
        }
    }
}
