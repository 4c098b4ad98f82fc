/*
 * Holds three tables that turn an enum's ordinal into a small case number, so code can switch on
 * the number instead of the enum. Each table is sized to its enum's value count and filled once in
 * a static block. Ordinals that are not set keep 0, which matches no case.
 */
package app.core;

/**
 * Lookup tables from enum ordinals to switch case numbers.
 */
public abstract class EnumOrdinalMaps {

    /**
     * Ordinals 4 and 15 are never set and stay 0. Writing index 17 needs ElementKind to have at
     * least 18 values, or class loading fails.
     */
    public static final int[] elementKindMap = new int[ElementKind.values().length];

    static {
        try {
            // Case numbers run from 1 to 16 in the order they are assigned, not in ordinal order:
            // ordinal 1 gets 6 and ordinal 16 gets 9.
            elementKindMap[0] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[2] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[3] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[5] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[6] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[1] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[7] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[8] = 8;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[16] = 9;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[9] = 10;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[10] = 11;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[11] = 12;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[13] = 13;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[12] = 14;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[14] = 15;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            elementKindMap[17] = 16;
        } catch (NoSuchFieldError noSuchFieldError) {}

    }

    public static final int[] viewModeMap;

    static {
        // Only ordinals 1 and 2 are mapped, and they are swapped: ordinal 2 gives case 1 and
        // ordinal 1 gives case 2, while ordinal 0 stays 0.
        viewModeMap = new int[ViewMode.VALUES.length];

        try {
            viewModeMap[2] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            viewModeMap[1] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {}

    }

    public static final int[] edgeTypeMap;

    static {
        // Ordinal 0 stays 0 and ordinal 1 gives 1, while ordinals 2 and 3 are swapped, giving 3
        // and 2.
        edgeTypeMap = new int[EdgeType.values().length];

        try {
            edgeTypeMap[1] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            edgeTypeMap[3] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {}

        try {
            edgeTypeMap[2] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {}

    }
}
