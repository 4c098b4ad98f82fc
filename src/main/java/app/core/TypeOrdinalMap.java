package app.core;

/**
 * Synthetic utility class for switch-case on enum Priority3 on JVM
 */
public abstract class TypeOrdinalMap {

    /**
     * Maps Priority3 ordinals 0-2 to case numbers 1-3. Any later ordinals stay 0.
     */
    public static final int[] typeOrdinals = new int[Priority3.values().length];

    static {
        try {
            typeOrdinals[0] = 1;
        } catch (NoSuchFieldError _ex) {
        }
        try {
            typeOrdinals[1] = 2;
        } catch (NoSuchFieldError _ex) {
        }
        try {
            typeOrdinals[2] = 3;
        } catch (NoSuchFieldError _ex) {
        }
    }
}
