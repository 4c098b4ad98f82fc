/*
 * Holds two static fields, ZERO and THREE, starting as null and 0.
 */
package app.core;

public class IconMode {
    public static IconMode ZERO;

    public static int THREE;
}
