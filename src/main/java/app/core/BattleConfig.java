/*
 * One mutable static, fullHpTime, which stays 0 until some code assigns it.
 */
package app.core;

public class BattleConfig {
    public static int fullHpTime;
}
