package app.core;

public abstract class TypeIndex {
    /**
     * Maps a Terrain's index to a case number 1 to 10. Keys not listed stay 0.
     */
    public static final int[] SWITCH_MAP;

    static {
        // Sized by Terrain.VALUES so every index is in range. Each assignment has its own try,
        // so a missing constant leaves only its slot at 0.
        SWITCH_MAP = new int[Terrain.VALUES.clone().length];
        try {
            SWITCH_MAP[Terrain.FIRST.index] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[Terrain.FIFTH.index] = 5;
        } catch (NoSuchFieldError e2) {
        }
        try {
            SWITCH_MAP[Terrain.FOURTH.index] = 4;
        } catch (NoSuchFieldError e3) {
        }
        try {
            SWITCH_MAP[Terrain.SEVENTH.index] = 7;
        } catch (NoSuchFieldError e4) {
        }
        try {
            SWITCH_MAP[Terrain.NINTH.index] = 9;
        } catch (NoSuchFieldError e5) {
        }
        try {
            SWITCH_MAP[Terrain.THIRD.index] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            SWITCH_MAP[Terrain.EIGHTH.index] = 8;
        } catch (NoSuchFieldError e7) {
        }
        try {
            SWITCH_MAP[Terrain.TENTH.index] = 10;
        } catch (NoSuchFieldError e8) {
        }
        try {
            SWITCH_MAP[Terrain.SECOND.index] = 2;
        } catch (NoSuchFieldError e9) {
        }
        try {
            SWITCH_MAP[Terrain.SIXTH.index] = 6;
        } catch (NoSuchFieldError e10) {
        }
    }
}
