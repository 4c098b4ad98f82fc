/*
 * Fills a table once, at class load, that maps each CategoryKind ordinal to a case number one
 * higher, so ordinal 0 gives 1 and ordinal 10 gives 11.
 */
package app.core;

/** Switch lookup table indexed by CategoryKind ordinal. */
public abstract class CodeMap {
    public static final int[] ORDINAL_MAP;

    static {
        // The table is sized from CategoryKind.values, so any ordinal past 10 keeps the default 0;
        // at least 11 values are needed, because the catches take only NoSuchFieldError.
        ORDINAL_MAP = new int[CategoryKind.values.length];
        try { ORDINAL_MAP[0] = 1; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[1] = 2; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[2] = 3; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[3] = 4; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[4] = 5; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[5] = 6; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[6] = 7; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[7] = 8; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[8] = 9; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[9] = 10; } catch (NoSuchFieldError _ex) {}
        try { ORDINAL_MAP[10] = 11; } catch (NoSuchFieldError _ex) {}
    }
}
