package app.core;

public abstract class TypeIndex {
    /**
     * Maps a Terrain key to a case number 1 to 10. Keys not listed stay 0.
     */
    public static final int[] SWITCH_MAP;

    static {
        // Sized by Terrain.VALUES so every key indexes in range. Each assignment has its own try,
        // so a missing constant leaves only its slot at 0.
        SWITCH_MAP = new int[Terrain.VALUES.clone().length];
        try {
            SWITCH_MAP[Terrain.FIRST.key] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[Terrain.FIFTH.key] = 5;
        } catch (NoSuchFieldError e2) {
        }
        try {
            SWITCH_MAP[Terrain.FOURTH.key] = 4;
        } catch (NoSuchFieldError e3) {
        }
        try {
            SWITCH_MAP[Terrain.SEVENTH.key] = 7;
        } catch (NoSuchFieldError e4) {
        }
        try {
            SWITCH_MAP[Terrain.NINTH.key] = 9;
        } catch (NoSuchFieldError e5) {
        }
        try {
            SWITCH_MAP[Terrain.THIRD.key] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            SWITCH_MAP[Terrain.EIGHTH.key] = 8;
        } catch (NoSuchFieldError e7) {
        }
        try {
            SWITCH_MAP[Terrain.TENTH.key] = 10;
        } catch (NoSuchFieldError e8) {
        }
        try {
            SWITCH_MAP[Terrain.SECOND.key] = 2;
        } catch (NoSuchFieldError e9) {
        }
        try {
            SWITCH_MAP[Terrain.SIXTH.key] = 6;
        } catch (NoSuchFieldError e10) {
        }
    }
}
