/*
 * Holds process-wide mutable settings as static fields with default values; any code can read or
 * overwrite them, and a change is seen everywhere.
 */
package app.core;

public class GameConfig {
    public static float scaleA = 0.05f;
    public static boolean enabledFlagA = true;
    public static int limitA = 250000;
    /**
     * ratioA has no initializer and starts at 0.0.
     */
    public static double ratioA;
    public static boolean enabledFlagB = false;
    public static boolean enabledFlagC = true;
    public static boolean flagD = false;
    public static short thresholdA = 1000;
    public static byte levelA = 5;
    public static boolean flagE = false;
    public static short thresholdB = 15000;
    public static byte levelB = 75;
    public static short capA = 100;
    public static short thresholdC = 25000;
    /**
     * These arrays start empty rather than null, so length checks and loops work before anything
     * fills them.
     */
    public static short[] listA = new short[0];
    public static short[] listB = new short[0];
    public static byte[] bytesA = new byte[0];
    public static short[] listC = new short[0];
    public static short[] listD = new short[0];
    public static boolean flagF = true;
    public static short valueA = 0;
    public static short valueB = 0;
    public static ShortByteMap settingsA = new ShortByteMap();
}
