/*
 * Two mutable static ints, both 0 until some code assigns them.
 */
package app.core;

public class BattleMode {
    public static int MODE_TWO;

    public static int MODE_ONE;
}
