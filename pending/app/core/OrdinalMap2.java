package app.core;

public abstract class OrdinalMap2 {

    /**
     * One slot per CodedFlag value. Slots not assigned below stay 0.
     */
    public static final int[] ORDINAL_MAP = new int[CodedFlag.VALUES.clone().length];
    static {
        // A missing constant raises NoSuchFieldError. It is caught so class initialisation still
        // succeeds.
        try {
            ORDINAL_MAP[CodedFlag.ZERO.index] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[CodedFlag.ONE.index] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
