package app.core;

/**
 * The nine location paths ModeIndexMaps.INDEX_TO_LOC_PATH is sized to (it writes indices 1 to 8).
 * The code names none of them, so they are named by index.
 */
public enum LocPath {
    PATH_0,
    PATH_1,
    PATH_2,
    PATH_3,
    PATH_4,
    PATH_5,
    PATH_6,
    PATH_7,
    PATH_8;

    public static final LocPath[] VALUES = values();
}
