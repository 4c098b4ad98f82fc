/*
 * Four quarter constants with indices 0 to 3, listed in order in VALUES, which has to be declared
 * after them.
 */
package app.core;

public final class Quarter {
    public final int index;

    public Quarter(int index) {
        this.index = index;
    }

    public static final Quarter FIRST = new Quarter(0);
    public static final Quarter SECOND = new Quarter(1);
    public static final Quarter THIRD = new Quarter(2);
    public static final Quarter FOURTH = new Quarter(3);

    public static final Quarter[] VALUES = new Quarter[]{FIRST, SECOND, THIRD, FOURTH};
}
