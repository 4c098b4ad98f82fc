/*
 * Four sign states; SIZE holds their count, 4.
 */
package app.core;

public enum Sign {

    NEG, NEG_ZERO, POS_ZERO, POS;

    public static final int SIZE;

    static {
        int i = values().length;
        SIZE = i;
    }
}
