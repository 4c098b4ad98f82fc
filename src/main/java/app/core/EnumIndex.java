package app.core;

/** Turns a width code (1 wide, 2 short, 3 narrow) into its position from 0. */
public final class EnumIndex {

    private EnumIndex() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
