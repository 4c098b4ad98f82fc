/*
 * Two shared static ints that stay zero until something assigns them.
 */
package app.core;

public class FrameSizes {
    public static int WIDTH;

    public static int HEIGHT;
}
