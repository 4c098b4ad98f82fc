/*
 * Four static Object fields, two of them arrays, with no initial values.
 */
package app.core;

public class AnimationTables {
    public static Object[] codeTable;

    public static Object bufferPoolSmall;

    public static Object[] shiftTable;

    public static Object bufferPoolLarge;
}
